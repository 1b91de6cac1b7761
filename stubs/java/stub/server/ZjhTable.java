// A plain stand-in for the game server (not the real one): one five-chair Zha Jin Hua table and its hand.
//
// Compare rule (the standard three-card ranking): three of a kind > straight flush > flush > straight >
// pair > high card. A is high, except in A-2-3, the lowest straight. Within a category the ranks count
// from the highest down (a pair's rank before its odd card); suits never count. A full tie goes against
// the player who asked for the compare; at a showdown, against the chair that comes later from the banker.
package stub.server;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import com.sylelin.ttzft.struct.QP_CM_GAME_DATA;
import com.sylelin.ttzft.struct.QP_CM_TABLE_INDEX_S;
import com.sylelin.ttzft.struct.QP_CM_TREASURE_NUM_S;

import Net_Interface.ICmd;

/** State of one table; every method runs under the GameServer lock (RoomServer takes it). */
public class ZjhTable {
	/** Chair status (ZJH_CHAIR_STATUS_E) and table status (ZJH_TABLE_STATUS_E) ordinals. */
	public static final int NONE = 0, FREE = 1, GIVE_UP = 2, LOST = 3, READY = 4, POSTJETTON = 5, PLAY = 6;
	public static final int T_FREE = 0, T_POST = 1, T_PLAY = 2;
	public static final int MAX_ROUND = 20, COMPARE_ROUND = 3;

	public final RoomServer.Room room;
	public final int id;
	public final Account[] players = new Account[5];
	public final Conn[] conns = new Conn[5];
	public final boolean[] robot = new boolean[5], live = new boolean[5], seen = new boolean[5],
			inHand = new boolean[5], dealt = new boolean[5];
	public final int[] status = new int[5];
	public final long[] bets = new long[5];
	public final byte[][] cards = new byte[5][3];
	public int tableStatus = T_FREE, round, curJetton, current = 5, banker = 4, allIn = -1, hand;
	public long pot, allInGold;
	private final RoomServer server;

	ZjhTable(RoomServer server, RoomServer.Room room, int id) {
		this.server = server;
		this.room = room;
		this.id = id;
		curJetton = room.jettons[0];
	}

	public int seated() {
		int n = 0;
		for (Account a : players)
			if (a != null)
				n++;
		return n;
	}

	public boolean hasHuman() {
		for (int c = 0; c < 5; c++)
			if (players[c] != null && !robot[c])
				return true;
		return false;
	}

	public int chairOf(Account a) {
		for (int c = 0; c < 5; c++)
			if (players[c] == a)
				return c;
		return -1;
	}

	int freeChair() {
		for (int c = 0; c < 5; c++)
			if (players[c] == null)
				return c;
		return -1;
	}

	long gold(int c) {
		return players[c].treasure().getDwGoldNum();
	}

	void setGold(int c, long g) {
		players[c].treasure().setDwGoldNum(g);
	}

	int playing() {
		int n = 0;
		for (int s : status)
			if (s == PLAY)
				n++;
		return n;
	}

	// ---- what goes on the wire

	/** Sends to a chair whose client reads its room socket already (protocol.md 2.1). */
	void send(int c, int main, int sub, ICmd body) {
		if (live[c] && conns[c] != null)
			conns[c].send(main, sub, body);
	}

	void sendAll(int main, int sub, ICmd body, int except) {
		for (int c = 0; c < 5; c++)
			if (c != except)
				send(c, main, sub, body);
	}

	/** The chair's player and the other chairs get different subs (self / others). */
	void tell(int c, int selfSub, int otherSub, ICmd body) {
		send(c, 0x2720, selfSub, body);
		sendAll(0x2720, otherSub, body, c);
	}

	static QP_CM_TABLE_INDEX_S index(int table, int chair, long arg1) {
		QP_CM_TABLE_INDEX_S t = new QP_CM_TABLE_INDEX_S();
		t.setwTableID((short) table);
		t.setwChairID((short) chair);
		t.setnArg1(arg1);
		return t;
	}

	/** ZJH_CHAIR_SCENE_S, 124 bytes. */
	Wire chairScene(int c) {
		Account a = players[c];
		return new Wire().cmd(a.base()).cmd(Wire.treasure(a.treasure())).i32(0).i32(status[c]).i32(seen[c] ? 1 : 0)
				.u16(c).u16(id).i32(bets[c]).i32(robot[c] ? 0 : server.boxRemain(a)).zero(8);
	}

	/** ZJH_TABLE_PLAYINFO_S, 20 bytes. */
	Wire playInfo() {
		return new Wire().i32(tableStatus).i32(Math.min(round, MAX_ROUND)).i32(curJetton).i32(pot).u16(current)
				.u16(tableStatus == T_FREE ? 5 : banker);
	}

	/** ZJH_TABLE_SCENE_S, 68 bytes: the base info, then the play info. */
	Wire tableScene() {
		Wire w = new Wire().u16(id).u16(5).u8(1).zero(3).i32(MAX_ROUND).i32(COMPARE_ROUND);
		for (int j : room.jettons)
			w.i32(j);
		return w.i32(room.jettons[0]).zero(8).cmd(playInfo());
	}

	/** QP_OPR_TABLE_INFO_S, 44 bytes. */
	Wire opr(int c, int target, long gold) {
		return new Wire().u16(id).u16(c).u16(target).zero(2).i32(gold).i32(bets[c]).i32(gold(c)).i32(0).cmd(playInfo());
	}

	/** A player who has just started reading: every occupant (self included), then the table. */
	void pushSceneTo(int c) {
		for (int o = 0; o < 5; o++)
			if (players[o] != null)
				send(c, 0x2000, 0x2041, chairScene(o));
		send(c, 0x2000, 0x2042, tableScene());
	}

	// ---- the hand

	void ready(int c) {
		if (tableStatus != T_FREE || status[c] != FREE || gold(c) < room.jettons[0])
			return;
		status[c] = READY;
		tell(c, 0x2721, 0x2730, index(id, c, 0));
		tryStart();
	}

	/** The hand starts when two or more sit and all of them are ready. */
	private void tryStart() {
		int n = 0;
		for (int o = 0; o < 5; o++)
			if (players[o] != null) {
				if (status[o] != READY)
					return;
				n++;
			}
		if (n >= 2 && tableStatus == T_FREE)
			startHand();
	}

	private void startHand() {
		List<Byte> deck = new ArrayList<>();
		for (int s = 0; s < 4; s++)
			for (int r = 1; r <= 13; r++)
				deck.add((byte) (s << 4 | r));
		Collections.shuffle(deck, server.random);
		Wire w = new Wire();
		int k = 0, first = 5;
		pot = 0;
		for (int c = 0; c < 5; c++) {
			inHand[c] = status[c] == READY;
			seen[c] = false;
			bets[c] = 0;
			w.u16(inHand[c] ? 1 : 0);
			if (!inHand[c])
				continue;
			for (int j = 0; j < 3; j++)
				cards[c][j] = deck.get(k++);
			status[c] = POSTJETTON;
			dealt[c] = robot[c];
			bet(c, room.jettons[0]);
		}
		// the banker moves on one player each hand
		for (int i = 1; i <= 5 && first == 5; i++)
			if (inHand[(banker + i) % 5])
				first = (banker + i) % 5;
		banker = current = first;
		curJetton = room.jettons[0];
		round = 1;
		allIn = -1;
		hand++;
		tableStatus = T_POST;
		sendAll(0x2720, 0x2722, w.u16(banker).i32(curJetton).zero(4), -1);
		dealDone(-1);
	}

	/** The client's 10019: its blinds and deal animation are over; the hand starts when all are. */
	void dealDone(int c) {
		if (c >= 0)
			dealt[c] = true;
		if (tableStatus != T_POST)
			return;
		for (int o = 0; o < 5; o++)
			if (inHand[o] && status[o] == POSTJETTON && !dealt[o])
				return;
		for (int o = 0; o < 5; o++)
			if (status[o] == POSTJETTON)
				status[o] = PLAY;
		tableStatus = T_PLAY;
		if (status[current] != PLAY)
			pass(current);
		sendAll(0x2720, 0x2724, index(id, current, 0), -1);
		settle();
	}

	private void bet(int c, long g) {
		setGold(c, gold(c) - g);
		bets[c] += g;
		pot += g;
	}

	private long cost(int c, long jetton) {
		return seen[c] ? jetton * 2 : jetton;
	}

	private int order(int c) {
		return (c - banker + 5) % 5;
	}

	/** The turn passes from c to the next playing chair; past the banker a new round starts (none after the last). */
	private void pass(int c) {
		int n = 5;
		for (int i = 1; i < 5 && n == 5; i++)
			if (status[(c + i) % 5] == PLAY)
				n = (c + i) % 5;
		if (n != 5 && order(n) <= order(c))
			round++;
		current = round > MAX_ROUND ? 5 : n;
	}

	/** One request of the 0x2720 group from chair c (arg2 = raise amount or compare target). */
	void act(int c, int sub, long arg2) {
		if (tableStatus != T_PLAY || status[c] != PLAY)
			return;
		boolean turn = c == current;
		switch (sub) {
		case 0x2725: // look
			if (!seen[c]) {
				seen[c] = true;
				send(c, 0x2720, 0x2725, new Wire().bytes(cards[c]).u8(c));
				sendAll(0x2720, 0x2731, new Wire().zero(3).u8(c), c);
			}
			return;
		case 0x2726: // fold
			status[c] = GIVE_UP;
			if (turn)
				pass(c);
			if (playing() == 1)
				current = 5;
			tell(c, 0x2726, 0x2732, index(id, c, current));
			break;
		case 0x2727: { // follow
			long g = cost(c, curJetton);
			if (!turn || allIn >= 0 || gold(c) < g)
				return;
			bet(c, g);
			pass(c);
			tell(c, 0x2727, 0x2733, opr(c, 0, g));
			break;
		}
		case 0x2728: { // raise to arg2, not below the current bet nor above the top one
			long g = cost(c, arg2);
			if (!turn || allIn >= 0 || arg2 < curJetton || arg2 > room.jettons[4] || gold(c) < g)
				return;
			curJetton = (int) arg2;
			bet(c, g);
			pass(c);
			tell(c, 0x2728, 0x2734, opr(c, 0, g));
			break;
		}
		case 0x2729: { // compare with chair arg2
			int t = (int) arg2;
			long g = cost(c, curJetton);
			if (!turn || allIn >= 0 || round < COMPARE_ROUND || t < 0 || t > 4 || t == c || status[t] != PLAY
					|| gold(c) < g)
				return;
			bet(c, g);
			tell(c, 0x2729, 0x2735, opr(c, t, g));
			int lost = rank(cards[c]) > rank(cards[t]) ? t : c;
			status[lost] = LOST;
			pass(c);
			if (playing() == 1)
				current = 5;
			sendAll(0x2720, 0x272C, new Wire().u16(id).u16(lost == c ? t : c).u16(lost).u16(current).zero(4), -1);
			break;
		}
		case 0x272A: { // all-in, two players left: as much as the poorer one holds
			if (!turn || allIn >= 0 || playing() != 2)
				return;
			long g = gold(c);
			for (int o = 0; o < 5; o++)
				if (status[o] == PLAY)
					g = Math.min(g, gold(o));
			bet(c, g);
			allIn = c;
			allInGold = g;
			pass(c);
			tell(c, 0x272A, 0x2736, opr(c, 0, g));
			break;
		}
		case 0x272D: { // follow the all-in, then the two cards decide
			if (!turn || allIn < 0 || allIn == c)
				return;
			long g = Math.min(allInGold, gold(c));
			bet(c, g);
			tell(c, 0x272D, 0x2736, opr(c, allIn, g));
			status[rank(cards[c]) > rank(cards[allIn]) ? allIn : c] = LOST;
			break;
		}
		default:
			return;
		}
		settle();
	}

	/** Ends the hand when one player is left, or at a showdown once the last round is over. */
	private void settle() {
		if (playing() > 1 && round > MAX_ROUND) {
			int best = -1;
			for (int i = 0; i < 5; i++) {
				int c = (banker + i) % 5;
				if (status[c] == PLAY && (best < 0 || rank(cards[c]) > rank(cards[best])))
					best = c;
			}
			for (int c = 0; c < 5; c++)
				if (status[c] == PLAY && c != best)
					status[c] = LOST;
		}
		if (playing() == 1)
			end();
		else
			robotTurn();
	}

	/** A chair leaves: during a hand it gives up first. */
	void leave(int c) {
		if (status[c] == PLAY)
			act(c, 0x2726, 0);
		else if (status[c] == POSTJETTON)
			status[c] = GIVE_UP;
		inHand[c] = false;
		players[c] = null;
		conns[c] = null;
		robot[c] = live[c] = false;
		status[c] = NONE;
		sendAll(0x2000, 0x2040, index(id, c, 0), c);
		if (tableStatus == T_POST)
			dealDone(-1);
		else if (tableStatus == T_FREE)
			tryStart();
	}

	private void end() {
		int win = 0;
		for (int c = 0; c < 5; c++)
			if (status[c] == PLAY)
				win = c;
		setGold(win, gold(win) + pot);
		int mask = 0;
		for (int c = 0; c < 5; c++)
			if (inHand[c])
				mask |= 1 << c;
		Wire w = new Wire();
		for (int c = 0; c < 5; c++) {
			Account a = players[c];
			if (a == null) {
				w.zero(64);
				continue;
			}
			if (inHand[c] && !robot[c]) {
				QP_CM_GAME_DATA g = a.gameData();
				if (c == win) {
					g.setDwWinCount(g.getDwWinCount() + 1);
					g.setDwWinGoldSum(g.getDwWinGoldSum() + pot - bets[c]);
					a.bestWin = Math.max(a.bestWin, pot - bets[c]);
					a.bestRun = Math.max(a.bestRun, ++a.winRun);
				} else {
					a.winRun = 0;
					g.setDwLostCount(g.getDwLostCount() + 1);
					g.setDwLostGoldSum(g.getDwLostGoldSum() + bets[c]);
				}
			}
			QP_CM_TREASURE_NUM_S t = a.treasure();
			w.str(a.uid(), 16).str(a.base().getSzNickName(), 24).i32(bets[c]).i32(t.getDwGoldNum()).i32(t.getDwJFNum())
					.bytes(inHand[c] ? cards[c] : new byte[3]).u8(inHand[c] ? 1 : 0).u8(seen[c] ? 1 : 0).u8(mask).u8(0)
					.u8(0).i32(a.base().getnFaceID());
		}
		sendAll(0x2720, 0x272B, w.u16(win).zero(2).i32(pot - bets[win]).i32(0).i32(0).zero(16), -1);
		tableStatus = T_FREE;
		round = 0;
		current = 5;
		allIn = -1;
		pot = 0;
		curJetton = room.jettons[0];
		for (int c = 0; c < 5; c++) {
			bets[c] = 0;
			seen[c] = false;
			if (players[c] == null)
				continue;
			status[c] = FREE;
			if (robot[c]) {
				if (gold(c) < RoomServer.ROBOT_GOLD / 2)
					setGold(c, RoomServer.ROBOT_GOLD);
			} else if (inHand[c] && gold(c) < room.jettons[0])
				server.relief(this, c);
		}
		for (int c = 0; c < 5; c++)
			if (robot[c])
				ready(c);
	}

	/**
	 * On a robot's turn, a moment later, it follows (or follows the all-in); with two players left and a
	 * pair or better it goes all-in; it folds when it can't pay.
	 */
	void robotTurn() {
		if (tableStatus != T_PLAY || current > 4 || !robot[current])
			return;
		final int c = current, h = hand;
		server.later(() -> {
			if (hand != h || current != c || !robot[c] || tableStatus != T_PLAY)
				return;
			if (allIn >= 0)
				act(c, 0x272D, 0);
			else if (playing() == 2 && rank(cards[c]) >= 1 << 12)
				act(c, 0x272A, 0);
			else
				act(c, gold(c) >= cost(c, curJetton) ? 0x2727 : 0x2726, 0);
		});
	}

	/** The hand's worth under the rule at the top of this file; higher wins. */
	public static int rank(byte[] h) {
		int[] r = new int[3];
		for (int i = 0; i < 3; i++)
			r[i] = (h[i] & 0xF) == 1 ? 14 : h[i] & 0xF;
		java.util.Arrays.sort(r);
		int a = r[2], b = r[1], c = r[0];
		boolean flush = (h[0] >> 4) == (h[1] >> 4) && (h[1] >> 4) == (h[2] >> 4);
		boolean straight = a == b + 1 && b == c + 1;
		if (a == 14 && b == 3 && c == 2) {
			straight = true;
			a = 3;
			b = 2;
			c = 1;
		}
		int kind = a == c ? 5 : straight && flush ? 4 : flush ? 3 : straight ? 2 : a == b || b == c ? 1 : 0;
		if (kind == 1 && b == c) {
			c = a;
			a = b;
		}
		return kind << 12 | a << 8 | b << 4 | c;
	}
}
