/*
 * Exercises the jobs started from the ZJH table's own controls: moving tables, leaving, chat,
 * player details, kicking, friends, the treasure box and relief gold. Every test seats the account
 * through sit. sit edits the server-side account under the GameServer's lock, pushes it to the
 * client, enters the 初级场 and waits until the client knows another player at the table. Server-side
 * accounts and tables are mostly read inside synchronized (Play.server()) blocks. The client is
 * read through ZJHLogic and the scene tree. tearDown puts back the room's box countdown and closes
 * any raw connection that joinRaw opened.
 */
package com.sylelin.ttzft.scene;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.orange.entity.Entity;
import com.orange.entity.sprite.ButtonSprite;
import com.sylelin.ttzft.bean.ChairBean;
import com.sylelin.ttzft.bean.UserBean;
import com.sylelin.ttzft.logic.DataManage;
import com.sylelin.ttzft.logic.ZJHLogic;
import com.sylelin.ttzft.net.NetDf;
import com.sylelin.ttzft.struct.QP_CM_APP_SESSION_S;
import com.sylelin.ttzft.struct.QP_CM_MSG_INFO_S;
import com.sylelin.ttzft.struct.QP_CM_TABLE_INDEX_S;

import java.io.IOException;
import java.net.Socket;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Consumer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import stub.host.Play;
import stub.server.Account;
import stub.server.Conn;
import stub.server.GameServer;
import stub.server.RoomServer;
import stub.server.ZjhTable;

/** The jobs at the ZJH table, each started from the table's own controls. */
@RunWith(RobolectricTestRunner.class)
public class ZJHTableJobsTest {
	/**
	 * The room's normal treasure-box countdown in seconds. It is written back after the box test
	 * shortens it to 3.
	 */
	private static final int BOX_SECONDS = 60;
	/**
	 * Raw room connection for the second player T16. It stays null in tests that never call
	 * joinRaw.
	 */
	private Conn mRaw;

	@After
	public void tearDown() {
		// Runs even when the box test fails before its own reset, so later tests in the same room
		// still get the full countdown.
		Play.server().room.boxSeconds = BOX_SECONDS;
		if (mRaw != null) {
			mRaw.close();
		}
	}

	@Test
	public void changeTableMovesThePlayerToAnotherTable() {
		// An empty setup keeps the default gold of 10000.
		Account me = sit(a -> { });
		ZjhTable old = room().tableOf(me);
		assertTrue(Play.tap("btn_room_hz"));
		// Waits until the server has moved me, the client's table ID matches the new table and the
		// client knows another player there.
		assertTrue(Play.waitFor(() -> room().tableOf(me) != old
				&& ZJHLogic.getInstance().getmMyTableID() == room().tableOf(me).id && robot() != null, 10000));
		// Client and server must agree on my chair at the new table.
		assertEquals(room().tableOf(me).chairOf(me), ZJHLogic.getInstance().getmMyChairID());
	}

	@Test
	public void leavingTheRoomReturnsToThePlazaAndFreesTheSeat() {
		Account me = sit(a -> { });
		ZjhTable table = room().tableOf(me);
		// Leaving takes two taps: btn_room_tc, then btn_room_fhdt.
		assertTrue(Play.tap("btn_room_tc"));
		assertTrue(Play.tap("btn_room_fhdt"));
		assertTrue(Play.waitFor(() -> Play.top() instanceof PlazaScene && room().tableOf(me) == null, 10000));
		// chairOf gives -1 when the account holds no chair at that table. It is read under the
		// server's lock.
		synchronized (Play.server()) {
			assertEquals(-1, table.chairOf(me));
		}
	}

	@Test
	public void chatEmoteAndQuickPhraseReachTheOthersButNotTheSender() throws IOException {
		Account me = sit(a -> { });
		// The connection's handler adds to this list while the test's wait loop reads it. A
		// copy-on-write list lets both do so without a lock.
		List<QP_CM_MSG_INFO_S> heard = new CopyOnWriteArrayList<>();
		joinRaw(room().tableOf(me), heard);
		// Nothing is sent until the client holds T16's chair info.
		assertTrue(Play.waitFor(() -> ZJHLogic.getInstance().getChairInfo("T16") != null, 10000));

		assertTrue(Play.tap("btn_room_lt"));
		assertTrue(Play.tap("big_comm_gb_input"));
		assertTrue(Play.type("大家好"));
		assertTrue(Play.tap("btn_comm_send"));
		assertTrue(Play.texts().contains("大家好")); // drawn at the sender's own seat
		assertTrue(Play.tap("btn_room_lt"));
		// The emote is sent from button3 of the chat panel.
		assertTrue(Play.tap("button3"));
		assertTrue(Play.tap("btn_room_lt"));
		assertTrue(Play.tap("btn_chat_cyy"));
		// Lets the quick-phrase list lay itself out before its rows are searched.
		Play.pump(100);
		Play.tap(first(Play.top(), "btn_zjh_kjlt")); // the first row; the list scrolls below

		assertTrue(Play.waitFor(() -> heard.size() >= 3, 10000));
		// The extra 500 ms makes the exact count below fail on any fourth message, such as a
		// repeat.
		Play.pump(500);
		assertEquals(3, heard.size());
		// Order matters: the typed text with my UID first, then the emote, then the quick phrase.
		assertEquals("大家好", heard.get(0).getSzContent());
		assertEquals(me.uid(), heard.get(0).getSzUID());
		assertEquals(":/2", heard.get(1).getSzContent());
		assertEquals(":>0", heard.get(2).getSzContent());
		// the server does not send it back: the sender's history holds no chat of its own
		assertTrue(ZJHLogic.getInstance().getRoomChatList().isEmpty());
	}

	@Test
	public void sendingAnEmptyChatIsRefused() {
		sit(a -> { });
		assertTrue(Play.tap("btn_room_lt"));
		assertTrue(Play.tap("big_comm_gb_input"));
		// Lets the input take focus before the empty send.
		Play.pump(100);
		assertTrue(Play.tap("btn_comm_send"));
		assertTrue(Play.toasts().contains("请输入聊天内容"));
		// The send button is still found, so the chat box stayed open after the refusal.
		assertNotNull(Play.find("btn_comm_send"));
	}

	@Test
	public void tappingASeatedPlayerShowsHisDetails() {
		sit(a -> { });
		ChairBean robot = robot();
		tapHead(robot);
		// The details view shows the player's UID with a "UID:" prefix.
		assertTrue(Play.waitFor(() -> Play.texts().contains("UID:" + robot.getUID()), 10000));
		assertNotNull(Play.find("btn_room_tcfj"));
		assertNotNull(Play.find("btn_room_jwhy"));
	}

	// A VIP card bought in the shop gives its first day's growth, above the robot's; the kick card is
	// bought there too, below the 道具 list's box until a drag.
	@Test
	public void kickingTheRobotBetweenHandsAsAVipWithAKickCard() {
		// Starts with no VIP, no remaining days, no growth, no kick cards and 20 diamonds. The
		// shop run then has to buy both the VIP card and the kick card.
		Account me = sit(a -> {
			a.treasure().setEnVipType(0);
			a.treasure().setnVipRemainDays(0);
			a.treasure().setDwGrowNum(0);
			a.treasure().setDwDiamondNum(20);
			a.property().setDwTRKNum(0);
		}, () -> {
			assertTrue(Play.tap("btn_plaza_sc"));
			assertTrue(Play.waitFor(() -> Play.top() instanceof MailScene, 10000));
			assertTrue(Play.tap("btn_mail_dj"));
			Play.tap(Play.all(Play.top(), "btn_mail_gm").get(0)); // 青铜VIP卡: 10 growth a day
			assertTrue(Play.waitFor(() -> Play.user().getGrown() == 10, 10000));
			// Drags the item list from y 400 up to y 100 to reach the kick-card row.
			Play.drag(400, 400, 400, 100);
			// Takes x from a buy button's column and y from 40 below the kick-card icon. This taps
			// the buy button on that icon's row.
			Play.tap(Play.find("btn_mail_gm").getSceneX() + 10, Play.find("big_other_sp_trk").getSceneY() + 40); // 踢人卡
			assertTrue(Play.waitFor(() -> Play.user().getTRK() == 1, 10000));
			assertTrue(Play.tap("btn_mail_return"));
			assertTrue(Play.waitFor(() -> Play.top() instanceof PlazaScene, 10000));
		});
		ZjhTable table = room().tableOf(me);
		ChairBean robot = robot();
		tapHead(robot);
		assertTrue(Play.waitFor(() -> Play.find("btn_room_tcfj") != null, 10000));
		assertTrue(Play.tap("btn_room_tcfj"));
		// Chair, UID and names are taken before the kick, because the client drops the robot's
		// chair info once it leaves.
		int chair = robot.getwChairID();
		String uid = robot.getUID(), toast = "玩家[" + robot.getNickName() + "]被[" + me.base().getSzNickName() + "]踢出房间";
		assertTrue(Play.waitFor(() -> Play.toasts().contains(toast), 10000));
		assertTrue(Play.waitFor(() -> ZJHLogic.getInstance().getChairInfo(uid) == null, 10000));
		synchronized (Play.server()) {
			// The kick both empties the robot's seat and spends the single kick card.
			assertNull(table.players[chair]);
			assertEquals(0, me.property().getDwTRKNum());
		}
	}

	@Test
	public void kickingAPlayerOfTheSameVipIsRefused() {
		// One kick card and no growth, so this VIP standing is not above the robot's and the kick
		// is refused.
		Account me = sit(a -> {
			a.treasure().setEnVipType(0);
			a.treasure().setDwGrowNum(0);
			a.property().setDwTRKNum(1);
		});
		ChairBean robot = robot();
		tapHead(robot);
		assertTrue(Play.waitFor(() -> Play.find("btn_room_tcfj") != null, 10000));
		assertTrue(Play.tap("btn_room_tcfj"));
		assertTrue(Play.toasts().contains("vip等级比对方低，不能踢人"));
		// After half a second the robot is still seated and the card is unspent.
		Play.pump(500);
		synchronized (Play.server()) {
			assertNotNull(room().tableOf(me).players[robot.getwChairID()]);
			assertEquals(1, me.property().getDwTRKNum());
		}
	}

	@Test
	public void addingASeatedPlayerAsFriend() {
		Account me = sit(a -> { });
		ChairBean robot = robot();
		synchronized (Play.server()) {
			// Removes the robot from my friends first, so the later contains check can only pass
			// because of the add.
			me.friends.remove(robot.getUID());
		}
		tapHead(robot);
		assertTrue(Play.waitFor(() -> Play.find("btn_room_jwhy") != null, 10000));
		assertTrue(Play.tap("btn_room_jwhy"));
		assertTrue(Play.waitFor(() -> Play.toasts().contains("添加好友成功"), 10000));
		synchronized (Play.server()) {
			assertTrue(me.friends.contains(robot.getUID()));
		}
	}

	@Test
	public void treasureBoxRefusesBeforeItsCountdownThenOpens() {
		Account me = sit(a -> {
			// Drops my entry from the room's box timers and cuts the countdown to 3 seconds. The
			// box is then locked on the first tap and enables well inside the wait.
			Map<Account, Long> boxAt = ReflectionHelpers.getField(room(), "boxAt");
			boxAt.remove(a);
			room().boxSeconds = 3;
		});
		// Cast to ButtonSprite so its mEnabled field can be read by reflection.
		ButtonSprite box = (ButtonSprite) Play.find("btn_room_gift");
		long gold = gold(me);
		assertTrue(Play.tap("btn_room_gift"));
		Play.pump(500);
		// The early tap leaves the server's gold unchanged and shows no success toast.
		assertEquals(gold, gold(me));
		assertFalse(Play.toasts().contains("打开宝箱获得" + RoomServer.BOX_GOLD + "金币"));

		assertTrue(Play.waitFor(() -> ReflectionHelpers.<Boolean>getField(box, "mEnabled"), 10000));
		// The countdown is restored before the opening tap; tearDown also restores it if the test
		// fails.
		room().boxSeconds = BOX_SECONDS;
		assertTrue(Play.tap("btn_room_gift"));
		assertTrue(Play.waitFor(() -> Play.toasts().contains("打开宝箱获得" + RoomServer.BOX_GOLD + "金币"), 10000));
		// The gold rises by BOX_GOLD on the server, the client shows the same value, and the box
		// is disabled again.
		assertEquals(gold + RoomServer.BOX_GOLD, gold(me));
		assertEquals(gold(me), ZJHLogic.getInstance().getMyChairInfo().getGold());
		assertFalse(ReflectionHelpers.<Boolean>getField(box, "mEnabled"));
	}

	@Test
	public void reliefGoldComesWhenAHandLeavesLessThanTheBaseBet() {
		Account me = sit(a -> {
			a.treasure().setDwGoldNum(150);
			// reliefDay is set to -1 before the hand.
			a.reliefDay = -1;
		});
		assertTrue(Play.tap("btn_room_ready"));
		short mine = ZJHLogic.getInstance().getmMyChairID();
		// The client's status ordinal is compared with the server's PLAY constant, so the two
		// numberings must match.
		assertTrue(Play.waitFor(() -> ZJHLogic.getInstance().getChairStatus(mine).ordinal() == ZjhTable.PLAY, 10000));
		assertTrue(Play.tap("btn_room_fq"));
		// Folding loses the 100 staked: 150 - 100 = 50, under the base bet, so the server adds
		// RELIEF_GOLD and the client must show the same sum.
		assertTrue(Play.waitFor(() -> gold(me) == 50 + RoomServer.RELIEF_GOLD
				&& ZJHLogic.getInstance().getMyChairInfo().getGold() == gold(me), 10000));
		assertTrue(Play.texts().contains("[系统]:今天第1次破产补助已发放撸起袖子继续干吧"));
	}

	// ---- helpers

	private static RoomServer room() {
		return Play.server().room;
	}

	private static long gold(Account a) {
		synchronized (Play.server()) {
			// Server gold is read under the server's lock.
			return a.treasure().getDwGoldNum();
		}
	}

	/**
	 * Enters the plaza, sets the account up on the server (gold 10000 unless the setup says
	 * otherwise), pushes it to the client, enters the 初级场 and waits for the table with its robot.
	 */
	private static Account sit(Consumer<Account> setup) {
		return sit(setup, () -> { });
	}

	/** As sit(setup), with the taps made in the plaza before entering. */
	private static Account sit(Consumer<Account> setup, Runnable inPlaza) {
		Account me = Play.enterPlaza();
		GameServer server = Play.server();
		// Keeps the client's current treasure object. The wait below compares by reference, so it
		// passes even when the pushed values equal the old ones.
		Object before = ((UserBean) DataManage.getInstance().getUserInfo()).getFullInfo().getStTreasure();
		synchronized (server) {
			// The default of 10000 is set before setup runs, so setup can override it.
			me.treasure().setDwGoldNum(10000);
			setup.accept(me);
			server.pushTreasure(me);
		}
		assertTrue(Play.waitFor(() -> ((UserBean) DataManage.getInstance().getUserInfo()).getFullInfo().getStTreasure() != before,
				10000));
		// Plaza taps run only after the push has reached the client, so a shop visit sees the
		// pushed account.
		inPlaza.run();
		assertTrue(Play.tap("btn_plaza_cjc"));
		// Also waits for my chair info and another player, so callers can use robot() at once.
		assertTrue(Play.waitFor(() -> Play.top() instanceof ZJHScene && ZJHLogic.getInstance().getMyChairInfo() != null
				&& robot() != null && Play.find("btn_room_ready") != null, 10000));
		return me;
	}

	/** The other player at my table as the client knows him, or null. */
	private static ChairBean robot() {
		short mine = ZJHLogic.getInstance().getmMyChairID();
		for (short c = 0; c < 5; c++) {
			ChairBean b = ZJHLogic.getInstance().getChairInfo(c);
			// Skips my own chair, empty chairs and chair info with an empty UID.
			if (c != mine && b != null && !b.getUID().isEmpty()) {
				return b;
			}
		}
		return null;
	}

	private static void tapHead(ChairBean player) {
		ZJHScene scene = (ZJHScene) Play.top();
		// getChairIndex turns the server chair into the seat's index in the scene's chair array.
		int index = ZJHLogic.getInstance().getChairIndex(player.getwChairID());
		Play.tap(scene.mZJHChairSceneArray[index].getmRoomHead().getPlayerHead().getmBtnBg());
	}

	/** The visible sprite made from the region that stands highest on the screen. */
	private static Entity first(Entity root, String region) {
		List<Entity> found = Play.all(root, region);
		// Sorts by scene Y, smallest first; get(0) throws on an empty list.
		found.sort((a, b) -> Float.compare(a.getSceneY(), b.getSceneY()));
		return found.get(0);
	}

	/**
	 * A second player, T16, logged into my table by a raw room connection (LOGIN_ROOM: session,
	 * password, net type, table index) and reading it; the chats it hears go to the list.
	 */
	private void joinRaw(ZjhTable table, List<QP_CM_MSG_INFO_S> heard) throws IOException {
		GameServer server = Play.server();
		Account other;
		synchronized (server) {
			// Reuses T16 when the server already knows it. Otherwise T16 is made with a session
			// and added to the server's accounts.
			other = server.accountByUid("T16");
			if (other == null) {
				other = new Account();
				other.base().setSzUID("T16");
				other.base().setSzNickName("旁观者");
				other.session = "session-t16";
				server.accounts.add(other);
			}
		}
		RoomServer.Room room = table.room;
		// Connects to the room's own port at LOGIN_SERVER_IP.
		mRaw = new Conn(new Socket(NetDf.LOGIN_SERVER_IP, room.port), new Conn.Handler() {
			@Override
			public void onPacket(Conn c, int main, int sub, byte[] body) {
				// Only PUSH packets with sub 0x2045 are read as chat messages; all others are
				// ignored.
				if (main == GameServer.PUSH && sub == 0x2045) {
					QP_CM_MSG_INFO_S m = new QP_CM_MSG_INFO_S();
					m.ReadFromByteArray(body, 0);
					heard.add(m);
				}
			}

			@Override
			public void onClose(Conn c) {
			}
		});
		QP_CM_APP_SESSION_S session = new QP_CM_APP_SESSION_S();
		session.setmStrSession(other.session);
		QP_CM_TABLE_INDEX_S at = new QP_CM_TABLE_INDEX_S();
		at.setwTableID((short) table.id);
		// The session is written from offset 0 and the table index from offset 108 of the 120-byte
		// LOGIN_ROOM body.
		byte[] login = new byte[120];
		session.WriteToByteArray(login, 0);
		at.WriteToByteArray(login, 108);
		mRaw.sendRaw(0x2700, 0x2701, login);
		// An effectively final copy of other, so the lambdas below can use it.
		Account joined = other;
		assertTrue(Play.waitFor(() -> room().tableOf(joined) == table, 10000));
		// Once the server seats T16, the room's enter notice is called for it by hand.
		room().onEnterRoomNotice(joined);
		assertTrue(Play.waitFor(() -> {
			synchronized (server) {
				// chairOf and the live flags are read under the server's lock.
				return table.live[table.chairOf(joined)];
			}
		}, 10000));
	}
}
