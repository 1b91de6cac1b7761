/*
 * Drives the login scene and the plaza's account dialogs under Robolectric, with taps and typed
 * text sent through Play and answered by a GameServer that runs in the same process. Each test
 * seeds what it needs straight into the server's account list under the server's lock, then
 * launches the app or enters the plaza. It then checks up to three places: the client's DataManage
 * state, the saved preferences, and the server's Account fields. Server answers arrive on other
 * threads, so results are awaited with Play.waitFor polls capped at 10 seconds, or allowed a fixed
 * Play.pump when the expected outcome is that nothing is sent.
 */
package com.sylelin.ttzft.scene;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.content.Intent;
import android.os.Process;

import com.orange.entity.Entity;
import com.sylelin.ttzft.activity.MainActivity;
import com.sylelin.ttzft.activity.R;
import com.sylelin.ttzft.logic.DataManage;
import com.sylelin.ttzft.net.ErrCode;
import com.sylelin.ttzft.util.SharedPreferencesUtil;

import java.io.File;
import java.security.Permission;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowProcess;

import stub.host.Play;
import stub.server.Account;
import stub.server.GameServer;

/** Logging in, registering, the password, the update, exit and the account dialogs. */
@RunWith(RobolectricTestRunner.class)
public class LoginJobsTest {
	/**
	 * Region name shared by the input fields of the register, forgotten-password, change-password
	 * and bind dialogs; fill picks the fields it holds in the order they were attached.
	 */
	private static final String INPUT = "bg_main_enroll_input";
	/**
	 * Counter appended by unique, so two calls that land in the same nanoTime reading still get
	 * different strings; it is static, so it keeps climbing across the tests of this class.
	 */
	private static int sNext;

	@Test
	public void accountLoginEntersThePlazaAndRemembersTheAccount() {
		Account a = account("secret1");
		enterPlazaAs(a);
		assertEquals(a.uid(), DataManage.getInstance().getUserInfo().getUID());
		assertTrue(DataManage.getInstance().mIsAccountLogin);
		// The plaza field is written by the server's thread, so it is read under the same monitor
		// to see its latest value.
		synchronized (Play.server()) {
			assertNotNull(a.plaza);
		}
		// A successful account login saves the name and password in preferences under these keys.
		assertEquals(name(a), pref("usrname"));
		assertEquals("secret1", pref("passwd"));
	}

	@Test
	public void wrongPasswordShowsTheErrorAndStaysOnLogin() {
		Account a = account("secret1");
		login();
		fill("bg_main_input", name(a), "wrong1");
		assertTrue(Play.tap("btn_login"));
		// The expected text comes from ErrCode's description for the server's code, so the check
		// follows ErrCode's wording rather than a literal.
		assertTrue(Play.waitFor(() -> Play.toasts().contains(ErrCode.getErrDesc(4116)), 10000));
		assertTrue(Play.top() instanceof LoginScene);
		// The progress dialog must also be dismissed once the failure comes back.
		assertFalse(((LoginScene) Play.top()).isProcessDialogShow());
	}

	@Test
	public void aFilledFieldTappedAgainKeepsItsText() {
		Account a = account("secret1");
		login();
		fill("bg_main_input", name(a), a.password);
		// Taps the already-filled name field a second time; login must still succeed with the
		// typed name and password.
		Play.tap(Play.all(Play.top(), "bg_main_input").get(0));
		assertTrue(Play.tap("btn_login"));
		assertTrue(Play.waitFor(() -> Play.top() instanceof PlazaScene, 10000));
	}

	@Test
	public void registeringAnAccountEntersThePlaza() {
		// A fresh name on every run, so it cannot clash with an account already held by the shared
		// server.
		String name = "rg" + unique();
		login();
		assertTrue(Play.tap("btn_login_reg"));
		// The texts go into the fields in attach order: account, password, confirmation, phone.
		fill(INPUT, name, "secret1", "secret1", "13800000001");
		assertTrue(Play.tap("btn_login_ok"));
		assertTrue(Play.waitFor(() -> Play.top() instanceof PlazaScene, 10000));
		// The server creates the account, so the test finds it by name; byName skips guests.
		Account a = byName(name);
		assertNotNull(a);
		assertEquals("secret1", a.password);
		assertEquals("13800000001", a.attach().getSzPhone());
		assertEquals(a.uid(), DataManage.getInstance().getUserInfo().getUID());
	}

	@Test
	public void registeringWithATooShortAccountSendsNothing() {
		// Counted before any tap, so an equal count afterwards shows no registration reached the
		// server.
		int before = Play.server().accounts.size();
		login();
		assertTrue(Play.tap("btn_login_reg"));
		fill(INPUT, "ab", "secret1", "secret1", "13800000001");
		assertTrue(Play.tap("btn_login_ok"));
		// With no answer to wait for, a fixed pump gives any stray request time to arrive before
		// the count is compared.
		Play.pump(500);
		assertTrue(Play.toasts().contains(Play.string(R.string.account_un_correspond)));
		assertEquals(before, Play.server().accounts.size());
		// The register dialog is still open after the refusal.
		assertNotNull(Play.find("bg_login_reg"));
	}

	@Test
	public void forgottenPasswordIsToldByPhone() {
		Account a = account("secret9");
		login();
		assertTrue(Play.tap("btn_login_wjmm"));
		fill(INPUT, name(a), a.attach().getSzPhone());
		assertTrue(Play.tap("btn_login_ok"));
		// The toast is the get_pwd_success text with the account's stored password appended, here
		// "secret9".
		assertTrue(Play.waitFor(() -> Play.toasts().contains(Play.string(R.string.get_pwd_success) + "secret9"), 10000));
		// The dialog closes after success.
		assertNull(Play.find("bg_frame_zhmm"));
	}

	@Test
	public void forgottenPasswordNeedsAnElevenDigitPhone() {
		login();
		assertTrue(Play.tap("btn_login_wjmm"));
		// A seven-digit phone is refused by the client itself, so the toast is checked at once,
		// without waiting.
		fill(INPUT, "someone", "1380000");
		assertTrue(Play.tap("btn_login_ok"));
		assertTrue(Play.toasts().contains(Play.string(R.string.phone_len_err)));
		assertNotNull(Play.find("bg_frame_zhmm"));
	}

	@Test
	public void anOldVersionIsOfferedTheUpdateWhichDownloadsAndStartsTheInstaller() {
		GameServer server = Play.server();
		Account a = account("secret1");
		login();
		fill("bg_main_input", name(a), "secret1");
		// Saved so the finally block can put it back and later tests sharing the server see the
		// usual version, even when an assertion fails.
		int version = server.version;
		try {
			synchronized (server) {
				// Integer.MAX_VALUE is higher than any version the client can carry, so the login
				// is always out of date.
				server.version = Integer.MAX_VALUE;
			}
			assertTrue(Play.tap("btn_login"));
			// the stand-in ends an out-of-date login at the update offer: the dialog stays on the login
			assertTrue(Play.waitFor(() -> Play.find("bg_frame_update") != null, 10000));
			// Pumping after the dialog appears shows that the scene does not go on to the plaza.
			Play.pump(1000);
			assertTrue(Play.top() instanceof LoginScene);
			assertTrue(shows("发现新版本:" + Integer.MAX_VALUE));
			assertTrue(Play.tap("btn_login_ok"));
			assertTrue(shows("正在下载新版本..."));
		} finally {
			synchronized (server) {
				server.version = version;
			}
		}
		// The download runs on after the version is restored; the first recorded intent is the
		// installer.
		assertTrue(Play.waitFor(() -> !Play.intents().isEmpty(), 10000));
		Intent installer = Play.intents().get(0);
		assertEquals(Intent.ACTION_VIEW, installer.getAction());
		assertEquals("application/vnd.android.package-archive", installer.getType());
		// The file is taken from the path of the intent's data URI.
		File apk = new File(installer.getData().getPath());
		assertEquals("ywqplft.apk", apk.getName());
		// A non-empty file shows the download wrote something.
		assertTrue(apk.length() > 0);
		assertFalse(Play.toasts().contains("下载新版本失败"));
	}

	@Test
	public void exitOnLoginKillsTheProcess() {
		login();
		Play.back();
		assertNotNull(Play.find("bg_frame_tcyx"));
		// Not killed before the confirm tap, so the kill seen afterwards is tied to that tap.
		assertFalse(ShadowProcess.wasKilled(Process.myPid()));
		assertTrue(Play.tap("btn_login_ok"));
		assertTrue(ShadowProcess.wasKilled(Process.myPid()));
	}

	@Test
	@SuppressWarnings("removal")
	public void exitInThePlazaLeavesAndEndsTheApp() {
		// Play.enterPlaza logs in as a guest and returns that guest's server account.
		Account a = Play.enterPlaza();
		Play.back();
		assertNotNull(Play.find("bg_frame_tcyx"));
		// ExitRefused turns System.exit into a SecurityException, so the JVM running the tests
		// survives; the finally block puts the previous manager back.
		SecurityManager old = System.getSecurityManager();
		System.setSecurityManager(new ExitRefused());
		try {
			Play.tap("btn_login_ok");
			// Reached only if the tap returned without hitting System.exit.
			fail("System.exit was not reached");
		} catch (SecurityException e) {
			// ExitRefused builds the message from the status, so "exit 0" proves exit was called
			// with 0.
			assertEquals("exit 0", e.getMessage());
		} finally {
			System.setSecurityManager(old);
		}
		// The activity was asked to finish before exit was reached.
		assertTrue(MainActivity.GetInstance().isFinishing());
		// The server clears a.plaza once the plaza connection is gone, which happens on its own
		// thread.
		assertTrue(Play.waitFor(() -> {
			synchronized (Play.server()) {
				return a.plaza == null;
			}
		}, 10000));
	}

	@Test
	public void switchingAccountLeavesThePlazaForTheLoginAndTheNextPlayerGetsFreshRankLists() {
		Account a = account("secret1");
		synchronized (Play.server()) {
			// Set under the lock before login, so the server's diamond board reports 7654321 for
			// this account.
			a.treasure().setDwDiamondNum(7654321);
		}
		enterPlazaAs(a);
		assertTrue(diamondBoard().contains("钻石:7654321"));
		// Leaves the rank scene back to the plaza before opening the account dialog.
		assertTrue(Play.tap("btn_mail_return"));
		assertTrue(Play.waitFor(() -> Play.top() instanceof PlazaScene, 10000));
		openAccountDialog();
		assertTrue(shows("您当前的登录账号为：" + name(a)));
		assertTrue(Play.tap("btn_player_qhzh"));
		assertTrue(Play.waitFor(() -> Play.top() instanceof LoginScene, 10000));
		// Switching must drop the plaza connection, seen as the server clearing a.plaza.
		assertTrue(Play.waitFor(() -> {
			synchronized (Play.server()) {
				return a.plaza == null;
			}
		}, 10000));
		// The login scene shows the account name it remembers.
		assertTrue(shows(name(a)));
		synchronized (Play.server()) {
			// Now zero on the server, so the next board can only show 7654321 if the client kept
			// the old list.
			a.treasure().setDwDiamondNum(0);
		}
		assertTrue(Play.tap("btn_login_visitor"));
		assertTrue(Play.waitFor(() -> Play.top() instanceof PlazaScene, 10000));
		assertFalse(diamondBoard().contains("钻石:7654321"));
	}

	@Test
	public void changingThePasswordStoresTheNewOne() {
		Account a = account("secret1");
		enterPlazaAs(a);
		openAccountDialog();
		assertTrue(Play.tap("btn_player_xgmm"));
		// Old password, new password, confirmation.
		fill(INPUT, "secret1", "secret2", "secret2");
		assertTrue(Play.tap("btn_login_ok"));
		assertTrue(Play.waitFor(() -> Play.toasts().contains("修改密码成功"), 10000));
		synchronized (Play.server()) {
			assertEquals("secret2", a.password);
		}
		// The new password replaces both the one held in memory and the one saved in preferences.
		assertEquals("secret2", DataManage.getInstance().mLoginPwd);
		assertEquals("secret2", pref("passwd"));
		// The change-password dialog closes after success.
		assertNull(Play.find("big_plaza_title_xgmm"));
	}

	@Test
	public void changingThePasswordNeedsTheSameConfirmation() {
		Account a = account("secret1");
		enterPlazaAs(a);
		openAccountDialog();
		assertTrue(Play.tap("btn_player_xgmm"));
		// The confirmation differs from the new password.
		fill(INPUT, "secret1", "secret2", "secret3");
		assertTrue(Play.tap("btn_login_ok"));
		// A refusal sends nothing, so a fixed pump stands in for waiting before the server is
		// checked.
		Play.pump(500);
		assertTrue(Play.toasts().contains(Play.string(R.string.pwd_un_confirm)));
		synchronized (Play.server()) {
			assertEquals("secret1", a.password);
		}
		// The dialog stays open after the refusal.
		assertNotNull(Play.find("big_plaza_title_xgmm"));
	}

	@Test
	public void bindingTheGuestMakesItAnAccountAndTheGuestButtonThenRegistersANewGuest() {
		Account g = Play.enterPlaza();
		String name = "bd" + unique();
		openAccountDialog();
		// For a guest the account dialog is the bind dialog: name, password, confirmation, phone.
		fill(INPUT, name, "secret1", "secret1", "13900000002");
		assertTrue(Play.tap("btn_player_wszh"));
		assertTrue(Play.waitFor(() -> Play.toasts().contains("绑定玩家信息成功"), 10000));
		// Binding turns the same server Account into a named account instead of making a new one.
		synchronized (Play.server()) {
			assertFalse(g.guest);
			assertEquals(name, g.attach().getSzAccount());
			assertEquals("secret1", g.password);
		}
		assertTrue(DataManage.getInstance().mIsAccountLogin);
		assertEquals(name, pref("usrname"));
		// the saved guest now answers 4116: the client registers a new guest on a new connection
		login();
		assertTrue(Play.tap("btn_login_visitor"));
		assertTrue(Play.waitFor(() -> Play.top() instanceof PlazaScene, 10000));
		// The account is looked up by the UID the client holds after the second visitor login.
		Account n = Play.server().accountByUid(DataManage.getInstance().getUserInfo().getUID());
		synchronized (Play.server()) {
			assertTrue(n.guest);
			// Compared by identity: the visitor login made a different account from the bound one.
			assertFalse(n == g);
		}
	}

	@Test
	public void bindingTheGuestNeedsAnElevenDigitPhone() {
		Account g = Play.enterPlaza();
		openAccountDialog();
		// A three-digit phone is refused before anything is sent.
		fill(INPUT, "bd" + unique(), "secret1", "secret1", "139");
		assertTrue(Play.tap("btn_player_wszh"));
		Play.pump(500);
		assertTrue(Play.toasts().contains("手机号格式错误"));
		synchronized (Play.server()) {
			assertTrue(g.guest);
		}
	}

	// ------------------------------------------------------------------ helpers

	private static void login() {
		// Starts the app and waits for the login scene; every test begins through here or through
		// Play.enterPlaza.
		Play.launch();
		assertTrue(Play.waitFor(() -> Play.top() instanceof LoginScene, 10000));
	}

	/**
	 * Logs in with the account's name and stored password and waits for the plaza.
	 */
	private static void enterPlazaAs(Account a) {
		login();
		fill("bg_main_input", name(a), a.password);
		assertTrue(Play.tap("btn_login"));
		assertTrue(Play.waitFor(() -> Play.top() instanceof PlazaScene, 10000));
	}

	/** Settings, then account management: ChangeAccountDialog for accounts, BindAccountDialog for guests. */
	private static void openAccountDialog() {
		// Both taps must land; the second opens ChangeAccountDialog or BindAccountDialog,
		// depending on the login.
		assertTrue(Play.tap("btn_plaza_sz"));
		assertTrue(Play.tap("btn_player_zhgl"));
	}

	private static String unique() {
		// The last eight digits of nanoTime followed by the counter: a reading of 123456789012
		// with sNext at 3 gives "567890123".
		return Long.toString(System.nanoTime() % 100000000L) + (sNext++);
	}

	/** A registered account made in the server's state, with its own name and phone. */
	private static Account account(String pwd) {
		// Everything runs under the server's lock, so reading the list size and adding the account
		// happen with no server thread in between.
		GameServer s = Play.server();
		synchronized (s) {
			Account a = new Account();
			// The UID comes from the list size at the call: with three accounts held it is
			// "900003".
			a.base().setSzUID(String.valueOf(900000 + s.accounts.size()));
			a.base().setSzNickName("tester");
			a.attach().setSzAccount("lg" + unique());
			// 1000 + size % 9000 always has four digits, so the phone has eleven: with three
			// accounts it is "13700001003".
			a.attach().setSzPhone("1370000" + (1000 + s.accounts.size() % 9000));
			a.treasure().setDwGoldNum(100000);
			a.password = pwd;
			s.accounts.add(a);
			return a;
		}
	}

	/**
	 * The account fields are shared with the server thread, so they are read under its lock.
	 */
	private static String name(Account a) {
		synchronized (Play.server()) {
			return a.attach().getSzAccount();
		}
	}

	private static Account byName(String name) {
		synchronized (Play.server()) {
			for (Account a : Play.server().accounts) {
				// Guests are skipped; returns null when no named account matches.
				if (!a.guest && a.attach().getSzAccount().equals(name)) {
					return a;
				}
			}
		}
		return null;
	}

	/** Taps the visible input fields made from the region, in the order they were attached, and types into each. */
	private static void fill(String region, String... texts) {
		// Fields are taken from the top scene, so the dialog holding them must already be showing.
		List<Entity> fields = Play.all(Play.top(), region);
		// There must be at least as many fields as texts; extra fields are left untouched.
		assertTrue(fields.size() >= texts.length);
		for (int i = 0; i < texts.length; i++) {
			Play.tap(fields.get(i));
			// Each field is tapped to focus it before typing, and every typing call must report
			// true.
			assertTrue(Play.type(texts[i]));
		}
	}

	/** The rank lists' diamond board, as the server sent it to the player now logged in. */
	private static List<String> diamondBoard() {
		// Opens the rank lists and waits for mCZBRankList before switching tabs, then waits for
		// mZSBRankList, so the returned texts are those drawn after the diamond board arrived.
		assertTrue(Play.tap("btn_plaza_phb"));
		assertTrue(Play.waitFor(() -> DataManage.getInstance().mCZBRankList != null, 10000));
		assertTrue(Play.tap("btn_comm_zsb"));
		assertTrue(Play.waitFor(() -> DataManage.getInstance().mZSBRankList != null, 10000));
		return Play.texts();
	}

	/** Whether a visible Text of the top scene shows this. */
	private static boolean shows(String text) {
		// Substring match over all visible texts of the top scene.
		return Play.texts().stream().anyMatch(t -> t.contains(text));
	}

	/** Stops System.exit at the call, keeping its status; refuses nothing else. */
	@SuppressWarnings("removal")
	static class ExitRefused extends SecurityManager {
		/**
		 * -1 until checkExit records a status.
		 */
		int status = -1;

		/**
		 * Left empty so every other permission check passes, including the one made when the
		 * finally block puts the previous manager back.
		 */
		@Override
		public void checkPermission(Permission p) {
		}

		@Override
		public void checkExit(int pStatus) {
			// Keeps the status, then throws so System.exit returns to the caller as a
			// SecurityException.
			status = pStatus;
			throw new SecurityException("exit " + pStatus);
		}
	}

	private static String pref(String key) {
		// Reads a saved string through the application context's SharedPreferencesUtil.
		return SharedPreferencesUtil.getInstance(RuntimeEnvironment.getApplication()).getPreferencesString(key);
	}
}
