package com.sylelin.ttzft.scene;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.orange.entity.Entity;
import com.sylelin.ttzft.logic.DataManage;
import com.sylelin.ttzft.logic.ZJHLogic;
import com.sylelin.ttzft.res.Res;
import com.sylelin.ttzft.struct.ZJH_CHAIR_STATUS_E;
import com.sylelin.ttzft.struct.ZJH_TABLE_STATUS_E;

import java.util.function.Supplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import stub.host.Play;
import stub.server.Account;
import stub.server.GameServer;
import stub.server.ZjhTable;

/** The Zha Jin Hua hand at a 初级场 table, against the stand-in's robot, which follows on its turn (all-in with a pair or better). */
@RunWith(RobolectricTestRunner.class)
public class ZJHHandJobsTest {
	private static final byte[] TRIPS = { 0x01, 0x11, 0x21 }, PAIR = { 0x02, 0x12, 0x35 }, LOW = { 0x02, 0x13, 0x35 };
	private Account mMe;
	private ZjhTable mTable;
	private short mChair, mBot;

	/** Enters a 初级场 table holding this much gold; the stand-in seats a robot there that is ready at once. */
	private void sit(long gold) {
		mMe = Play.enterPlaza();
		locked(() -> {
			mMe.treasure().setDwGoldNum(gold);
			Play.server().pushTreasure(mMe);
			return null;
		});
		assertTrue(Play.waitFor(() -> DataManage.getInstance().getUserInfo().getGold() == gold, 10000));
		assertTrue(Play.tap("btn_plaza_cjc"));
		assertTrue(Play.waitFor(() -> Play.top() instanceof ZJHScene && Play.find("btn_room_ready") != null, 10000));
		mTable = Play.server().room.tableOf(mMe);
		mChair = locked(() -> (short) mTable.chairOf(mMe));
		mBot = locked(() -> {
			for (short c = 0; c < 5; c++)
				if (mTable.robot[c])
					return c;
			return (short) -1;
		});
		assertTrue(mBot >= 0);
	}

	/**
	 * Readies, the turn first to me or to the robot, our cards set while the deal runs (before any turn);
	 * returns once server and client play the hand.
	 */
	private void play(boolean meFirst, byte[] mine, byte[] bot) {
		locked(() -> mTable.banker = ((meFirst ? mChair : mBot) + 4) % 5);
		assertTrue(Play.tap("btn_room_ready"));
		assertTrue(Play.waitFor(() -> locked(() -> {
			mTable.cards[mChair] = mine.clone();
			mTable.cards[mBot] = bot.clone();
			return mTable.tableStatus == ZjhTable.T_POST;
		}), 10000));
		assertTrue(Play.waitFor(() -> locked(() -> mTable.tableStatus) == ZjhTable.T_PLAY
				&& logic().getmTableScene().getTableStatus() == ZJH_TABLE_STATUS_E.ZJH_TABLE_STATUS_PLAY.ordinal(), 10000));
	}

	private boolean myTurn() {
		return locked(() -> mTable.current) == mChair && logic().getmTableScene().getNextChairID() == mChair;
	}

	private void tapOnMyTurn(String region) {
		assertTrue(Play.waitFor(this::myTurn, 10000));
		assertTrue(Play.tap(region));
	}

	private static <T> T locked(Supplier<T> pRead) {
		GameServer server = Play.server();
		synchronized (server) {
			return pRead.get();
		}
	}

	private static ZJHLogic logic() {
		return ZJHLogic.getInstance();
	}

	private long serverGold() {
		return locked(() -> mMe.treasure().getDwGoldNum());
	}

	/** The gold under my head at the centre seat. */
	private String shownGold() {
		ZJHScene scene = (ZJHScene) Play.top();
		return scene.mZJHChairSceneArray[2].getmRoomHead().getTxHoldGold().getText().toString();
	}

	/** Opens the raise bar on my turn and taps its chip (the chips on the table share the images). */
	private void raise(String pChip) {
		tapOnMyTurn("btn_room_jz");
		Entity bar = ReflectionHelpers.getField(Play.top(), "mChipBar");
		Play.tap(Play.find(bar, pChip));
	}

	/** The status mark on a chair's seat: tile 0 looked, 1 lost, 2 gave up. */
	private static Entity statusMark(short pChair) {
		ZJHScene scene = (ZJHScene) Play.top();
		return Play.find(scene.mZJHChairSceneArray[logic().getChairIndex(pChair)], "big_room_sp_player_status");
	}

	private static int tile(Entity pSprite) {
		return (Integer) ReflectionHelpers.getField(pSprite, "mTileIndex");
	}

	/** The result dialog's title is up: tile 0 a win, 1 a loss. */
	private static boolean endShown(int pTile) {
		Entity title = Play.find("big_zjh_gameend_title");
		return title != null && tile(title) == pTile;
	}

	private boolean toast(String pText) {
		return Play.waitFor(() -> Play.toasts().contains(pText), 10000);
	}

	@Test
	public void readyIsSentAndTheHandStartsWithTheReadyRobot() {
		sit(5000);
		int hand = locked(() -> mTable.hand);
		assertTrue(Play.tap("btn_room_ready"));
		assertNull(Play.find("btn_room_ready"));
		assertNull(Play.find("btn_room_hz"));
		assertTrue(Play.waitFor(() -> locked(() -> mTable.hand == hand + 1 && mTable.inHand[mChair]), 10000));
	}

	@Test
	public void readyWithLessGoldThanTheBaseBetLeavesTheTable() {
		sit(50);
		assertTrue(Play.tap("btn_room_ready"));
		assertTrue(toast("金币不足"));
		assertTrue(Play.waitFor(() -> Play.top() instanceof PlazaScene, 10000));
		assertTrue(Play.waitFor(() -> Play.server().room.tableOf(mMe) == null, 10000));
		assertFalse(locked(() -> mTable.inHand[mChair]));
	}

	// Blinds and deal come from the server; the client's "deal over" (10019) lets the hand start.
	@Test
	public void handStartPostsBothBlindsDealsAndHandsTheTurnToTheBanker() {
		sit(5000);
		play(true, LOW, LOW);
		assertEquals(4900, serverGold());
		assertEquals(mChair, logic().getmTableScene().getBanker());
		assertEquals(ZJH_CHAIR_STATUS_E.ZJH_CHAIR_STATUS_PLAY, logic().getChairStatus(mChair));
		assertEquals(ZJH_CHAIR_STATUS_E.ZJH_CHAIR_STATUS_PLAY, logic().getChairStatus(mBot));
		assertEquals(100, logic().getChairInfo(mBot).getDwJettonSum());
		assertEquals("200", ((ZJHScene) Play.top()).mTxZongZhu.getText().toString());
		assertEquals("4900", shownGold());
		assertTrue(myTurn());
		assertNotNull(Play.find("room_card_bg"));
	}

	@Test
	public void lookingShowsMyOwnThreeCards() {
		sit(5000);
		byte[] mine = { 0x0D, 0x1C, 0x2B };
		play(true, mine, LOW);
		for (byte b : mine)
			assertNull(Play.find(Res.BIG_ZJH_ALL_PORK[Res.getPorkIndex(b)]));
		assertTrue(Play.tap("btn_room_kp"));
		assertTrue(Play.waitFor(() -> {
			for (byte b : mine)
				if (Play.find(Res.BIG_ZJH_ALL_PORK[Res.getPorkIndex(b)]) == null)
					return false;
			return true;
		}, 10000));
		assertTrue(locked(() -> mTable.seen[mChair]));
	}

	@Test
	public void foldingGivesTheHandToTheRobot() {
		sit(5000);
		play(true, LOW, LOW);
		tapOnMyTurn("btn_room_fq");
		assertTrue(Play.waitFor(() -> endShown(1), 10000));
		assertEquals(ZJH_CHAIR_STATUS_E.ZJH_CHAIR_STATUS_GIVE_UP, logic().getChairStatus(mChair));
		assertEquals(4900, serverGold());
		assertEquals("4900", shownGold());
	}

	// A follow on my turn; off my turn the button switches auto-follow on, which answers the robot's follow.
	@Test
	public void followPaysTheBetAndAutoFollowAnswersTheNextTurn() {
		sit(5000);
		play(true, LOW, LOW);
		tapOnMyTurn("btn_room_gz");
		assertNull(Play.find("btn_room_sp_yzgz"));
		assertTrue(Play.tap("btn_room_gz"));
		assertNotNull(Play.find("btn_room_sp_yzgz"));
		assertTrue(Play.waitFor(() -> locked(() -> mTable.bets[mChair]) == 300
				&& logic().getMyChairInfo().getGold() == 4700 && "4700".equals(shownGold()), 10000));
		assertEquals(4700, serverGold());
	}

	@Test
	public void followWithoutTheGoldForItIsRefused() {
		sit(150);
		play(true, LOW, LOW);
		tapOnMyTurn("btn_room_gz");
		assertTrue(toast("金币不足"));
		Play.pump(500);
		assertEquals(100, (long) locked(() -> mTable.bets[mChair]));
		assertTrue(myTurn());
	}

	@Test
	public void raisePicksAChipAndSetsTheNewBet() {
		sit(5000);
		play(true, LOW, LOW);
		raise("game_chip_m3");
		assertTrue(Play.waitFor(() -> logic().getmTableScene().getCurJetton() == 500 && locked(() -> mTable.curJetton) == 500,
				10000));
		assertEquals(600, (long) locked(() -> mTable.bets[mChair]));
		assertEquals(4400, serverGold());
		assertEquals(4400, logic().getMyChairInfo().getGold());
	}

	@Test
	public void raiseNotAboveTheCurrentBetIsRefused() {
		sit(5000);
		play(true, LOW, LOW);
		raise("game_chip_m1");
		assertTrue(toast("当前单注不能小于100"));
		Play.pump(500);
		assertEquals(100, (int) locked(() -> mTable.curJetton));
		assertEquals(100, (long) locked(() -> mTable.bets[mChair]));
		assertTrue(myTurn());
	}

	/** Two follows from each side bring round 3, the first in which cards may be compared. */
	private void followToRoundThree() {
		tapOnMyTurn("btn_room_gz");
		tapOnMyTurn("btn_room_gz");
		assertTrue(Play.waitFor(() -> myTurn() && logic().getmTableScene().getCurRound() == 3, 10000));
	}

	// With two players the compare goes straight to the other chair; the better hand wins.
	@Test
	public void compareMarksTheLoserAndEndsTheHand() {
		sit(5000);
		play(true, TRIPS, LOW);
		followToRoundThree();
		assertTrue(Play.tap("btn_room_bp"));
		assertTrue(Play.waitFor(() -> endShown(0), 10000));
		assertEquals(1, tile(statusMark(mBot)));
		// my 400 (blind, two follows, the compare) against the robot's 300
		assertEquals(5300, serverGold());
		assertEquals("5300", shownGold());
	}

	@Test
	public void compareWithoutTheGoldForItIsRefused() {
		sit(350);
		play(true, LOW, LOW);
		followToRoundThree();
		assertTrue(Play.tap("btn_room_bp"));
		assertTrue(toast("金币不足"));
		Play.pump(500);
		assertEquals(ZjhTable.PLAY, (int) locked(() -> mTable.status[mBot]));
		assertEquals(300, (long) locked(() -> mTable.bets[mChair]));
	}

	// All-in stakes the poorer stack (mine); the robot follows it and the cards decide.
	@Test
	public void allInIsFollowedByTheRobotAndTheCardsDecide() {
		sit(5000);
		play(true, TRIPS, LOW);
		tapOnMyTurn("btn_room_qy");
		assertTrue(Play.waitFor(() -> endShown(0), 10000));
		assertEquals(10000, serverGold());
		assertEquals("10000", shownGold());
	}

	@Test
	public void followAllInAnswersTheRobotsAllIn() {
		sit(5000);
		play(false, TRIPS, PAIR); // the robot's pair: all-in on its turn, two players left
		assertTrue(Play.waitFor(() -> myTurn() && tile(Play.find("btn_room_qy")) == 0, 10000));
		assertEquals(1, tile(Play.find("btn_room_gz")));
		assertTrue(Play.tap("btn_room_qy"));
		assertTrue(Play.waitFor(() -> endShown(0), 10000));
		assertEquals(10000, serverGold());
		assertEquals("10000", shownGold());
	}

	// The robot can't pay its follow and folds; the result dialog with its buttons, the gold on both
	// sides, then its ready button readies the next hand, which plays to its end past the dialog's 4 seconds.
	@Test
	public void gameEndShowsTheResultMovesTheGoldAndReadiesAgain() {
		sit(5000);
		play(true, LOW, LOW);
		int hand = locked(() -> {
			mTable.players[mBot].treasure().setDwGoldNum(50);
			return mTable.hand;
		});
		tapOnMyTurn("btn_room_gz");
		assertTrue(Play.waitFor(() -> endShown(0), 10000));
		// the pot of 300 less my 200
		assertEquals(5100, serverGold());
		assertEquals("5100", shownGold());
		assertEquals(5100, logic().getMyChairInfo().getGold());
		Entity end = ReflectionHelpers.getField(Play.top(), "mGameEndDialog");
		assertNotNull(Play.find(end, "btn_room_fhdt"));
		assertNotNull(Play.find(end, "btn_room_hz"));
		locked(() -> mTable.banker = (mChair + 4) % 5);
		Play.tap(Play.find(end, "btn_room_ready"));
		assertTrue(Play.waitFor(() -> locked(() -> mTable.hand) == hand + 1, 2000));
		assertNull(Play.find("big_zjh_gameend_title"));
		Play.pump(4500);
		locked(() -> {
			mTable.players[mBot].treasure().setDwGoldNum(50);
			return mTable.cards[mBot] = LOW.clone();
		});
		tapOnMyTurn("btn_room_gz");
		assertTrue(Play.waitFor(() -> endShown(0), 10000));
		assertEquals(5200, serverGold());
	}
}
