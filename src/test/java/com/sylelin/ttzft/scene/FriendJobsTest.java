/*
 * Drives the app's friends scene through the Play host, while a stub game server holds two
 * accounts. One is the player who entered the plaza. The other is a second account registered over
 * a raw plaza socket, which stays open so that account counts as online. Before each test, the
 * player's friendships are removed on both sides, and the player's gold is reset to 100000,
 * pushed, and awaited until the client shows it. Tests change server state only under the server's
 * lock, then check toasts, scene texts, DataManage's friend map and the server's accounts.
 */
package com.sylelin.ttzft.scene;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import MireZa.QPCipher;

import com.orange.entity.Entity;
import com.sylelin.ttzft.entity.dialog.AddFriendDialog;
import com.sylelin.ttzft.entity.dialog.FriendDetialDialog;
import com.sylelin.ttzft.entity.dialog.SendGiftDialog;
import com.sylelin.ttzft.logic.DataManage;
import com.sylelin.ttzft.net.NetDf;
import com.sylelin.ttzft.util.df;

import java.io.IOException;
import java.net.Socket;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import stub.host.Play;
import stub.server.Account;
import stub.server.GameServer;
import stub.server.Wire;

/** The friends scene, with a second player registered on the server by a raw client. */
@RunWith(RobolectricTestRunner.class)
public class FriendJobsTest {
	/**
	 * The app's player and the raw-client player, both fresh for each test.
	 */
	private Account mGuest, mFriend;
	/**
	 * Held open so the second player stays online, and closed after each test.
	 */
	private Socket mFriendSocket;

	@Before
	public void enterPlazaBesideASecondPlayer() throws IOException {
		mGuest = Play.enterPlaza();
		// The nanoTime suffix, kept under ten digits, gives each run a new account name that still
		// fits the 32-byte name slot.
		mFriend = register("friend" + System.nanoTime() % 1000000000L, "好友二");
		synchronized (Play.server()) {
			// The player is removed from each friend's list before the player's own list is
			// cleared, so no friendship from an earlier test survives on either side.
			for (String uid : mGuest.friends) {
				Account other = Play.server().accountByUid(uid);
				if (other != null) {
					other.friends.remove(mGuest.uid());
				}
			}
			mGuest.friends.clear();
			mGuest.treasure().setDwGoldNum(100000);
			Play.server().pushTreasure(mGuest);
		}
		// The push is asynchronous, so the test waits until the client's gold matches.
		assertTrue(Play.waitFor(() -> DataManage.getInstance().getUserInfo().getGold() == 100000, 10000));
	}

	@After
	public void closeSecondPlayer() throws IOException {
		if (mFriendSocket != null) {
			mFriendSocket.close();
		}
	}

	@Test
	public void friendsListShowsTheServersFriends() {
		// The friendship is set on the server only, and opening the scene afterwards lets the
		// client fetch it.
		befriend();
		openFriends();
		assertTrue(DataManage.getInstance().mFriendMap.containsKey(mFriend.uid()));
		// The list is drawn after the map fills, hence the wait for the nickname text.
		assertTrue(Play.waitFor(() -> Play.texts().contains("好友二"), 10000));
	}

	@Test
	public void tappingAFriendsHeadShowsTheDetail() {
		befriend();
		openFriends();
		assertTrue(Play.tap("head_frame"));
		assertTrue(Play.waitFor(() -> dialog(FriendDetialDialog.class) != null, 10000));
		assertTrue(Play.texts().contains("UID:" + mFriend.uid()));
		assertTrue(Play.texts().contains("好友二"));
	}

	@Test
	public void addingAFriendWithFlowersMakesTheFriendshipAndSpendsGold() {
		openFriends();
		assertTrue(Play.tap("btn_comm_tjhy"));
		assertNotNull(dialog(AddFriendDialog.class));
		assertTrue(Play.tap("bg_main_enroll_input"));
		assertTrue(Play.type(mFriend.uid()));
		assertTrue(Play.tap("btn_login_ok")); // with three flowers, ticked by default
		assertTrue(Play.waitFor(() -> Play.toasts().contains("添加好友成功,好友列表刷新中..."), 10000));
		assertTrue(Play.waitFor(() -> DataManage.getInstance().mFriendMap.containsKey(mFriend.uid()), 10000));
		// Three flowers at the flower price each, that is 100000 - 3 * price.
		long gold = 100000 - 3 * df.GIFT_FLWOER_PRICE;
		assertEquals(gold, DataManage.getInstance().getUserInfo().getGold());
		synchronized (Play.server()) {
			assertTrue(mGuest.friends.contains(mFriend.uid()));
			assertTrue(mFriend.friends.contains(mGuest.uid()));
			assertEquals(gold, mGuest.treasure().getDwGoldNum());
			// The friend received the three flowers.
			assertEquals(3, mFriend.gift().getDwFlowerNum());
		}
	}

	@Test
	public void addingAFriendWithoutAUidIsRefusedInTheDialog() {
		openFriends();
		assertTrue(Play.tap("btn_comm_tjhy"));
		assertTrue(Play.tap("btn_login_ok"));
		// Checked at once, with no wait, because the dialog refuses an empty UID by itself and
		// stays open.
		assertTrue(Play.toasts().contains("玩家UID不能为空"));
		assertNotNull(dialog(AddFriendDialog.class));
		// Pumps for a while so that any request has time to reach the server before the check that
		// nothing changed.
		Play.pump(500);
		synchronized (Play.server()) {
			assertTrue(mGuest.friends.isEmpty());
			assertEquals(100000, mGuest.treasure().getDwGoldNum());
		}
	}

	@Test
	public void deletingAFriendFromThePlazaDetailEndsTheFriendship() {
		befriend();
		openDetail();
		assertTrue(Play.tap("btn_comm_schy"));
		assertTrue(Play.waitFor(() -> Play.toasts().contains("删除[" + mFriend.uid() + "]好友成功"), 10000));
		assertFalse(DataManage.getInstance().mFriendMap.containsKey(mFriend.uid()));
		// With the only friend gone, no head frame is left in the list.
		assertTrue(Play.waitFor(() -> Play.find("head_frame") == null, 10000));
		synchronized (Play.server()) {
			assertFalse(mGuest.friends.contains(mFriend.uid()));
			assertFalse(mFriend.friends.contains(mGuest.uid()));
		}
	}

	@Test
	public void sendingFlowersToAFriendSpendsGold() {
		befriend();
		openDetail();
		assertTrue(Play.tap("btn_player_zslw"));
		SendGiftDialog gifts = dialog(SendGiftDialog.class);
		// The flower button is a private field, so it is read by reflection and tapped as an
		// entity.
		Play.tap(ReflectionHelpers.<Entity>getField(gifts, "mBtnFlower"));
		assertTrue(Play.waitFor(() -> Play.toasts().contains("赠送礼物成功"), 10000));
		assertEquals(100000 - df.GIFT_FLWOER_PRICE, DataManage.getInstance().getUserInfo().getGold());
		synchronized (Play.server()) {
			assertEquals(100000 - df.GIFT_FLWOER_PRICE, mGuest.treasure().getDwGoldNum());
			assertEquals(1, mFriend.gift().getDwFlowerNum());
		}
	}

	@Test
	public void sendingAGiftWithoutEnoughGoldIsRefused() {
		synchronized (Play.server()) {
			// Gold is lowered before the friends scene opens, so the gift dialog checks against
			// 1000.
			mGuest.treasure().setDwGoldNum(1000);
			Play.server().pushTreasure(mGuest);
		}
		assertTrue(Play.waitFor(() -> DataManage.getInstance().getUserInfo().getGold() == 1000, 10000));
		befriend();
		openDetail();
		assertTrue(Play.tap("btn_player_zslw"));
		SendGiftDialog gifts = dialog(SendGiftDialog.class);
		Play.tap(ReflectionHelpers.<Entity>getField(gifts, "mBtnShip")); // 500000, not its index 260
		// Refused on the client: the toast is already there and the dialog stays open.
		assertTrue(Play.toasts().contains("金币不够"));
		assertNotNull(dialog(SendGiftDialog.class));
		Play.pump(500);
		synchronized (Play.server()) {
			assertEquals(1000, mGuest.treasure().getDwGoldNum());
			assertEquals(0, mFriend.gift().getDwShipNum());
		}
	}

	@Test
	public void tracingAFriendInThePlazaSaysSo() {
		befriend();
		openFriends();
		assertTrue(Play.tap("btn_comm_zz"));
		// The friend is online only through the raw socket, which keeps them in the plaza.
		assertTrue(Play.waitFor(() -> Play.toasts().contains("好友在大厅逍遥"), 10000));
	}

	/** Registers an account through a raw plaza connection, left open so that the player is online. */
	private Account register(String pName, String pNick) throws IOException {
		// Body fields in order: the account name in 32 bytes, the password in 16, two empty slots
		// of 32 and 12, the nickname in 24, then 12 zero bytes, 128 bytes in all.
		Wire body = new Wire().str(pName, 32).str("123456", 16).str("", 32).str("", 12).str(pNick, 24).zero(12);
		// 8 bytes for the header that setPackInfo writes, with the body written at offset 8.
		byte[] pack = new byte[8 + body.size()];
		QPCipher.setPackInfo(pack, pack.length, 0x2200, 0x2201);
		body.WriteToByteArray(pack, 8);
		// Stored in the field before anything is written, so closeSecondPlayer closes it even if
		// the wait below fails.
		mFriendSocket = new Socket(NetDf.LOGIN_SERVER_IP, GameServer.PLAZA_PORT);
		mFriendSocket.getOutputStream().write(pack);
		// A one-element array so the lambda can set it; when several accounts match, the last one
		// found wins.
		Account[] found = new Account[1];
		assertTrue(Play.waitFor(() -> {
			synchronized (Play.server()) {
				for (Account a : Play.server().accounts) {
					// The account name must match and the account's plaza connection must be
					// non-null.
					if (pName.equals(a.attach().getSzAccount()) && a.plaza != null) {
						found[0] = a;
					}
				}
			}
			return found[0] != null;
		}, 10000));
		return found[0];
	}

	private void befriend() {
		// Both lists change under the server lock, so each side lists the other as a friend.
		synchronized (Play.server()) {
			mGuest.friends.add(mFriend.uid());
			mFriend.friends.add(mGuest.uid());
		}
	}

	private void openFriends() {
		assertTrue(Play.tap("btn_plaza_hy"));
		// Waits until the top scene is a FriendScene and its mbStart field, read by reflection, is
		// true.
		assertTrue(Play.waitFor(() -> Play.top() instanceof FriendScene
				&& ReflectionHelpers.getField(Play.top(), "mbStart").equals(true), 10000));
		Play.pump(100); // the list is attached on the UI thread
	}

	private void openDetail() {
		openFriends();
		assertTrue(Play.tap("head_frame"));
		assertTrue(Play.waitFor(() -> dialog(FriendDetialDialog.class) != null, 10000));
	}

	/** The dialog of this class showing on the top scene, or null. */
	private static <T> T dialog(Class<T> pClass) {
		// Only direct, visible children of the top scene count, so a hidden dialog of the class is
		// skipped and the first match is returned.
		for (Entity e : Play.top().getChildren()) {
			if (pClass.isInstance(e) && e.isVisible()) {
				return pClass.cast(e);
			}
		}
		return null;
	}
}
