/*
 * Exercises the plaza's features under Robolectric, each through the taps a user makes: room
 * entry, sign-in, the gold tiger, redeem codes, red packets, broadcasts, notices, the safe box,
 * settings, help and activities. Before every test the client enters the plaza as a guest. State
 * the server pushes on its own is changed through treasure, which pushes it and waits until the
 * client agrees. State the server sends only at login is changed through relogin, which logs in
 * again. Outcomes are checked three ways: on the server's Account, on the client's Play.user()
 * values, and in toasts matched by prefix with a 10-second wait.
 */
package com.sylelin.ttzft.scene;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.orange.entity.Entity;
import com.sylelin.ttzft.activity.MainActivity;
import com.sylelin.ttzft.activity.R;
import com.sylelin.ttzft.bean.IBroadcast;
import com.sylelin.ttzft.logic.DataManage;
import com.sylelin.ttzft.logic.ZJHLogic;
import com.sylelin.ttzft.net.ErrCode;
import com.sylelin.ttzft.net.NetDf;
import com.sylelin.ttzft.struct.QP_CM_APP_SESSION_S;
import com.sylelin.ttzft.struct.QP_CM_MSG_INFO_S;
import com.sylelin.ttzft.struct.QP_CM_SEND_BROADCAST_S;
import com.sylelin.ttzft.struct.RI_CM_KFMsg;
import com.sylelin.ttzft.util.QPUtil;
import com.sylelin.ttzft.util.SharedPreferencesUtil;

import java.net.Socket;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.function.Consumer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stub.host.Play;
import stub.server.Account;
import stub.server.Conn;
import stub.server.GameServer;

/** The plaza's jobs, each through the taps the user makes. */
@RunWith(RobolectricTestRunner.class)
public class PlazaJobsTest {
	/**
	 * The server account of the guest now in the plaza; relogin replaces it with the account from
	 * the new login.
	 */
	private Account guest;

	@Before
	public void enterPlaza() {
		// Runs before every test, so each starts in the plaza with this guest's account.
		guest = Play.enterPlaza();
	}

	@Test
	public void roomTypeButtonEntersThatTierAndSitsAtATable() {
		// 100000 gold is pushed first, so the cjc tier's gold rule passes.
		treasure(a -> a.treasure().setDwGoldNum(100000));
		assertTrue(Play.tap("btn_plaza_cjc"));
		// Waits for both the game scene and the player's own chair, since the scene can appear
		// before the seat is known.
		assertTrue(Play.waitFor(() -> Play.top() instanceof ZJHScene && ZJHLogic.getInstance().getMyChairInfo() != null, 10000));
		// The table's room index is 0, the same one quick start picks for 150000 gold below.
		assertEquals(0, Play.server().room.tableOf(guest).room.n);
	}

	@Test
	public void roomTypeNeedsTheTiersGold() {
		treasure(a -> a.treasure().setDwGoldNum(100000));
		// 100000 gold is not enough for the zjc tier.
		assertTrue(Play.tap("btn_plaza_zjc"));
		assertTrue(toast(QPUtil.getResSting(R.string.tips_enter_room_less_gold)));
		// waitFor returns false on timeout, so two seconds with no game scene shows the client
		// stayed in the plaza.
		assertFalse(Play.waitFor(() -> Play.top() instanceof ZJHScene, 2000));
	}

	@Test
	public void quickStartPicksTheRoomForTheGold() {
		treasure(a -> a.treasure().setDwGoldNum(150000));
		assertTrue(Play.tap("btn_plaza_ksks"));
		assertTrue(Play.waitFor(() -> Play.top() instanceof ZJHScene && ZJHLogic.getInstance().getMyChairInfo() != null, 10000));
		assertEquals(0, Play.server().room.tableOf(guest).room.n);
	}

	@Test
	public void signInClaimsTheDaysReward() {
		// The sign-in record is reset on the server before logging in again, because the client
		// gets it at login.
		relogin(a -> {
			a.signCount = 0;
			a.signDay = -1;
		});
		long gold = guest.treasure().getDwGoldNum();
		assertTrue(Play.tap("btn_plaza_qd"));
		// All six day buttons must be drawn in the sign-in dialog.
		for (String day : new String[] { "dyt", "dert", "dsant", "dst", "dwt", "dlt" }) // 第一天 .. 第六天
			assertNotNull(Play.find("btn_reward_" + day));
		assertTrue(Play.tap("btn_comm_lqjl"));
		// The first claim pays 1000 gold, seen the same on the server, on the client and in the
		// count the client holds.
		assertTrue(toast("[签到]领取1000金币"));
		assertEquals(1, guest.signCount);
		assertEquals(gold + 1000, guest.treasure().getDwGoldNum());
		assertEquals(gold + 1000, Play.user().getGold());
		assertEquals(1, DataManage.getInstance().mPlayerSign.getnSignedCount());
		assertNotNull(Play.find("btn_comm_mtzl"));
	}

	@Test
	public void fromTheSixthDaySignInWantsTwoCardsFlipped() {
		relogin(a -> {
			// Six days already signed, so the next claim asks for two cards to be flipped first.
			a.signCount = 6;
			a.signDay = -1;
		});
		assertTrue(Play.tap("btn_plaza_qd"));
		assertTrue(Play.tap("btn_comm_lqjl"));
		// The claim without flipped cards is refused and the count stays at 6.
		assertTrue(toast("请先翻开两个奖励牌，再点击领取奖励按钮"));
		assertEquals(6, guest.signCount);
		int flipped = 0;
		// Tries the cards in order and counts only taps that report true, stopping after two.
		for (String card : new String[] { "btn_reward_gold1000", "btn_reward_gold3000", "btn_reward_gold5000",
				"btn_reward_gold10000", "btn_reward_gold20000", "btn_reward_xlb1", "btn_reward_trk1", "btn_reward_gmk1" })
			if (flipped < 2 && Play.tap(card))
				flipped++;
		assertTrue(Play.tap("btn_comm_lqjl"));
		// Only the prefix is checked, since the reward depends on the cards flipped.
		assertTrue(toast("[签到]领取"));
		assertEquals(7, guest.signCount);
	}

	@Test
	public void goldTigerPaysItsLevel() {
		relogin(a -> {
			// With Reserved1 set to 2 the tiger pays 10000 gold, as the toast and both gold values
			// show.
			a.treasure().setReserved1(2);
			a.tigerDay = -1;
		});
		long gold = guest.treasure().getDwGoldNum();
		assertTrue(Play.tap("btn_plaza_jh"));
		assertTrue(Play.tap("btn_reward_lqjb"));
		assertTrue(toast("[金虎]领取10000金币"));
		assertEquals(gold + 10000, guest.treasure().getDwGoldNum());
		assertEquals(gold + 10000, Play.user().getGold());
		// The claim stamps tigerDay with Account.today().
		assertEquals(Account.today(), guest.tigerDay);
	}

	@Test
	public void redeemCodeGivesItsRewardOnce() {
		// Gold and rename cards are recorded first so the reward is checked as a difference.
		long gold = guest.treasure().getDwGoldNum(), cards = guest.property().getDwGMKNum();
		redeem("XINSHOU888");
		assertTrue(toast("[兑换礼物码]获得20000金币 更名卡1张"));
		assertEquals(gold + 20000, guest.treasure().getDwGoldNum());
		assertEquals(cards + 1, guest.property().getDwGMKNum());
		assertEquals(gold + 20000, Play.user().getGold());
		// The same code a second time must be refused with the server's error and pay nothing.
		redeem("XINSHOU888");
		assertTrue(toast(ErrCode.getErrDesc(4192)));
		assertEquals(gold + 20000, guest.treasure().getDwGoldNum());
	}

	@Test
	public void emptyRedeemCodeIsNotSent() {
		assertTrue(Play.tap("btn_plaza_dhm"));
		// The input is tapped but nothing is typed, so the code stays empty.
		assertTrue(Play.tap("big_player_input_dhm"));
		assertTrue(Play.tap("btn_login_ok"));
		// After a second the dialog is still open and no toast was shown, so nothing went to the
		// server.
		Play.pump(1000);
		assertNotNull(Play.find("btn_login_ok"));
		assertTrue(Play.toasts().toString(), Play.toasts().isEmpty());
	}

	@Test
	public void redPacketIsAnnouncedAndGrabbedOnce() {
		long gold = guest.treasure().getDwGoldNum();
		// The server announces a packet of 50000; the plaza then shows its button and the "发放5元红包"
		// text.
		Play.server().redbag(50000);
		assertTrue(Play.waitFor(() -> Play.find("btn_plaza_hb") != null, 10000));
		assertTrue(shows("发放5元红包"));
		assertTrue(Play.tap("btn_plaza_hb"));
		// One grab pays 10000, on the server and on the client.
		assertTrue(toast("在[抢红包]中 抢到10000金币"));
		assertEquals(gold + 10000, guest.treasure().getDwGoldNum());
		assertEquals(gold + 10000, Play.user().getGold());
		// A second grab is refused with the server's error.
		assertTrue(Play.tap("btn_plaza_hb"));
		assertTrue(toast(ErrCode.getErrDesc(4142)));
	}

	@Test
	public void broadcastSpendsASpeakerCard() {
		// Two speaker cards pushed first, so one send leaves one.
		treasure(a -> a.property().setDwGBKNum(2));
		assertTrue(Play.tap("btn_plaza_lb"));
		assertTrue(Play.tap("big_comm_gb_input"));
		assertTrue(Play.type("今晚一起玩"));
		assertTrue(Play.tap("btn_comm_send"));
		// Waits on the client's card count, which falls only after the server accepted the
		// broadcast.
		assertTrue(Play.waitFor(() -> Play.user().getGBK() == 1, 10000));
		assertEquals(1, guest.property().getDwGBKNum());
		// The broadcast dialog closes after the send.
		assertNull(Play.find("btn_comm_send"));
	}

	@Test
	public void broadcastWantsTextAndASpeakerCard() {
		treasure(a -> a.property().setDwGBKNum(0));
		assertTrue(Play.tap("btn_plaza_lb"));
		// Sending with no text is refused before the card count is looked at.
		assertTrue(Play.tap("btn_comm_send"));
		assertTrue(toast("广播信息不能为空"));
		assertTrue(Play.tap("big_comm_gb_input"));
		assertTrue(Play.type("今晚一起玩"));
		assertTrue(Play.tap("btn_comm_send"));
		// With text but no card it is refused too, and the dialog stays open.
		assertTrue(toast("小喇叭不够"));
		assertNotNull(Play.find("btn_comm_send"));
	}

	@Test
	public void systemNoticeRunsInTheTicker() {
		Play.server().notice("今晚十点停服维护");
		// A system notice runs in the ticker prefixed with "[系统]:".
		assertTrue(Play.waitFor(() -> shows("[系统]:今晚十点停服维护"), 10000));
	}

	@Test
	public void safeBoxDepositsAndWithdraws() {
		// 100000 in hand and an empty safe box, pushed and seen by the client first.
		treasure(a -> {
			a.treasure().setDwGoldNum(100000);
			a.treasure().setDwInsureGold(0);
		});
		assertTrue(Play.tap("btn_plaza_bxx"));
		// The first bxx input is the deposit amount.
		Play.tap(Play.all(Play.top(), "big_mail_bxx_input").get(0));
		// Amounts are typed in units of ten thousand: "3" moves 30000, leaving 70000 in hand.
		assertTrue(Play.type("3"));
		assertTrue(Play.tap("btn_mail_cr"));
		assertTrue(toast("成功存入3万金币"));
		assertEquals(70000, guest.treasure().getDwGoldNum());
		assertEquals(30000, guest.treasure().getDwInsureGold());
		// The second bxx input is the withdrawal amount; "1" moves 10000 back: 80000 in hand,
		// 20000 in the box.
		Play.tap(Play.all(Play.top(), "big_mail_bxx_input").get(1));
		assertTrue(Play.type("1"));
		assertTrue(Play.tap("btn_mail_qc"));
		assertTrue(toast("成功取出1万金币"));
		assertEquals(80000, guest.treasure().getDwGoldNum());
		assertEquals(20000, guest.treasure().getDwInsureGold());
		assertEquals(80000, Play.user().getGold());
		assertEquals(20000, Play.user().getInsureGold());
	}

	@Test
	public void safeBoxWithdrawsNoMoreThanItHolds() {
		treasure(a -> {
			a.treasure().setDwGoldNum(100000);
			a.treasure().setDwInsureGold(0);
		});
		assertTrue(Play.tap("btn_plaza_bxx"));
		// Asks for 50000 from an empty box; the refusal leaves the gold in hand at 100000.
		Play.tap(Play.all(Play.top(), "big_mail_bxx_input").get(1));
		assertTrue(Play.type("5"));
		assertTrue(Play.tap("btn_mail_qc"));
		assertTrue(toast("保险箱金币不够"));
		assertEquals(100000, guest.treasure().getDwGoldNum());
	}

	@Test
	public void safeBoxTakesAnEmptyAmountAsNothing() {
		assertTrue(Play.tap("btn_plaza_bxx"));
		// The deposit field is focused but nothing is typed, and the empty amount is read as 0.
		Play.tap(Play.all(Play.top(), "big_mail_bxx_input").get(0));
		assertTrue(Play.tap("btn_mail_cr"));
		assertTrue(toast("存入金币数为0"));
	}

	@Test
	public void settingsSetVolumesAndFilterPlayerBroadcasts() throws Exception {
		assertTrue(Play.tap("btn_plaza_sz"));
		// The first two of these entities are the music and sound bars, in that order.
		List<Entity> bars = Play.all(Play.top(), "bg_frame_unload");
		for (int i = 0; i < 2; i++) {
			Entity bar = bars.get(i);
			// Taps each bar at its vertical middle, across at (1 + 2i) / 4 of its width: a quarter
			// for music, three quarters for sound.
			Play.tap(bar.getSceneX() + bar.getWidth() * (1 + 2 * i) / 4, bar.getSceneY() + bar.getHeight() / 2);
		}
		// The saved volumes are about 25 and 75, with a delta of 2 for rounding from the tap
		// point.
		assertEquals(25, prefs().getPreferencesInt("musicVolume"), 2);
		assertEquals(75, prefs().getPreferencesInt("soundVolume"), 2);

		assertTrue(Play.tap("chk_login_uncheck")); // starts unticked; ticked: player broadcasts hidden
		assertFalse(prefs().getPreferencesBoolean("showBroadCast"));
		// The player broadcast goes first, then a notice; the test waits on the notice, since a
		// hidden broadcast leaves nothing to wait for.
		broadcastFromAnother("有人吗");
		Play.server().notice("欢迎来到大厅");
		assertTrue(Play.waitFor(() -> shows("[系统]:欢迎来到大厅"), 10000));
		assertFalse(listed("有人吗"));

		assertTrue(Play.tap("chk_login_check")); // unticked: shown
		// Unticking sets the shared flag, and the next player broadcast shows in the ticker under
		// the sender's nickname.
		assertTrue(DataManage.getInstance().mShowBroadcast);
		broadcastFromAnother("来一局");
		assertTrue(Play.waitFor(() -> shows("[路人]:来一局"), 10000));
		assertTrue(listed("来一局"));
	}

	@Test
	public void helpShowsRulesServiceLogAndQuestions() {
		// A service-log entry is pushed into the client's log before help opens, so the service
		// tab has something to show.
		RI_CM_KFMsg entry = new RI_CM_KFMsg();
		entry.setmTime("2024-01-01 12:00:00");
		entry.setmContent("在[抢红包]中 抢到88金币");
		DataManage.getInstance().getLog().pushKFMsg(entry);
		assertTrue(Play.tap("btn_plaza_bz"));
		assertTrue(Play.waitFor(() -> Play.top() instanceof HelpScene, 10000));
		assertTrue(Play.tap("btn_comm_zxkf"));
		assertTrue(Play.waitFor(() -> shows("抢到88金币"), 10000));
		// Clearing removes the entry from the screen and empties the log.
		assertTrue(Play.tap("btn_comm_qcjl"));
		assertTrue(Play.waitFor(() -> !shows("抢到88金币"), 10000));
		assertEquals(0, DataManage.getInstance().getLog().getKFMsgCount());
		// The questions tab no longer shows the clear button.
		assertTrue(Play.tap("btn_help_cjwt"));
		assertTrue(Play.waitFor(() -> Play.find("btn_comm_qcjl") == null, 10000));
		assertTrue(Play.tap("btn_mail_return"));
		assertTrue(Play.waitFor(() -> Play.top() instanceof PlazaScene, 10000));
	}

	@Test
	public void activitiesShowTheFirstRechargeOffer() {
		assertTrue(Play.tap("btn_plaza_hd"));
		assertTrue(Play.waitFor(() -> Play.top() instanceof HDScene, 10000));
		assertNotNull(Play.find("big_hd_sp_scyl"));
		assertTrue(Play.tap("btn_mail_return"));
		assertTrue(Play.waitFor(() -> Play.top() instanceof PlazaScene, 10000));
	}

	@Test
	public void privateRoomAndHundredPlayerRoomAreNotOpenYet() {
		// Both buttons toast the same text, so the second is proven by a later index of that text
		// in the toast list.
		String willOpen = QPUtil.getResSting(R.string.tips_func_will_open);
		assertTrue(Play.tap("btn_plaza_src"));
		assertTrue(Play.waitFor(() -> Play.toasts().contains(willOpen), 10000));
		assertTrue(Play.tap("btn_plaza_brc"));
		assertTrue(Play.waitFor(() -> Play.toasts().lastIndexOf(willOpen) > Play.toasts().indexOf(willOpen), 10000));
		assertTrue(Play.top() instanceof PlazaScene);
	}

	// ------------------------------------------------------------------ helpers

	private static SharedPreferencesUtil prefs() {
		// Preferences read through the running MainActivity's context.
		return SharedPreferencesUtil.getInstance(MainActivity.GetInstance().getContext());
	}

	/** Changes the player's treasure or props on the server, which pushes it (0x2008) to the plaza. */
	private void treasure(Consumer<Account> change) {
		// The change and the push happen under the same lock, so the server thread never sends a
		// half-made change.
		synchronized (Play.server()) {
			change.accept(guest);
			Play.server().pushTreasure(guest);
		}
		// Returns only once the client's gold, safe-box gold and speaker cards all match the
		// server's.
		assertTrue(Play.waitFor(() -> Play.user().getGold() == guest.treasure().getDwGoldNum()
				&& Play.user().getInsureGold() == guest.treasure().getDwInsureGold()
				&& Play.user().getGBK() == guest.property().getDwGBKNum(), 10000));
	}

	/** Changes what the server pushes at login, then starts the app and logs in again. */
	private void relogin(Consumer<Account> change) {
		// Changed under the lock, then the app logs in again so the client receives the new
		// values.
		synchronized (Play.server()) {
			change.accept(guest);
		}
		guest = Play.enterPlaza();
	}

	/**
	 * Opens the code dialog, types the code and confirms; it does not wait for the answer.
	 */
	private static void redeem(String code) {
		assertTrue(Play.tap("btn_plaza_dhm"));
		assertTrue(Play.tap("big_player_input_dhm"));
		assertTrue(Play.type(code));
		assertTrue(Play.tap("btn_login_ok"));
	}

	private static boolean toast(String prefix) {
		// True as soon as any toast starts with the prefix, or false after 10 seconds.
		return Play.waitFor(() -> Play.toasts().stream().anyMatch(t -> t.startsWith(prefix)), 10000);
	}

	/** Whether a visible Text of the top scene shows this. */
	private static boolean shows(String text) {
		return Play.texts().stream().anyMatch(t -> t.contains(text));
	}

	private static boolean listed(String content) {
		// Exact match on content among the broadcasts the client keeps listed.
		for (IBroadcast b : DataManage.getInstance().getBroadcastList())
			if (b.getContent().equals(content))
				return true;
		return false;
	}

	/** Another player, on a raw plaza connection of its own, broadcasts; returns once the server answered it. */
	private static void broadcastFromAnother(String content) throws Exception {
		// A second account with its own session, UID and one speaker card, added so the server
		// accepts its broadcast.
		Account other = new Account();
		other.session = "other-player-session";
		other.base().setSzUID("900001");
		other.base().setSzNickName("路人");
		other.property().setDwGBKNum(1);
		synchronized (Play.server()) {
			Play.server().accounts.add(other);
		}
		AtomicBoolean answered = new AtomicBoolean();
		// A raw connection of its own to the plaza port, separate from the app's connection.
		Conn raw = new Conn(new Socket(NetDf.LOGIN_SERVER_IP, GameServer.PLAZA_PORT), new Conn.Handler() {
			@Override
			public void onPacket(Conn c, int main, int sub, byte[] body) {
				// Set from each incoming packet; it becomes true when the reply carries the same
				// command pair that was sent.
				answered.set(main == 0x2600 && sub == 0x2606);
			}

			@Override
			public void onClose(Conn c) {
			}
		});
		try {
			// The request wraps the session and a message holding the sender's UID, nickname and
			// content.
			QP_CM_APP_SESSION_S session = new QP_CM_APP_SESSION_S();
			session.setmStrSession(other.session);
			QP_CM_MSG_INFO_S msg = new QP_CM_MSG_INFO_S();
			msg.setSzUID(other.uid());
			msg.setSzNickName("路人");
			msg.setSzContent(content);
			QP_CM_SEND_BROADCAST_S send = new QP_CM_SEND_BROADCAST_S();
			send.setStSession(session);
			send.setStMgInfo(msg);
			raw.send(0x2600, 0x2606, send);
			assertTrue(Play.waitFor(answered::get, 10000));
		} finally {
			raw.close();
			synchronized (Play.server()) {
				Play.server().accounts.remove(other);
			}
		}
	}
}
