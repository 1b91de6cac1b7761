// A plain stand-in for the game server (not the real one): the room servers, one loopback port per tier.
package stub.server;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import com.sylelin.ttzft.net.NetDf;
import com.sylelin.ttzft.struct.QP_CM_APP_SESSION_S;
import com.sylelin.ttzft.struct.QP_CM_MSG_INFO_S;
import com.sylelin.ttzft.struct.QP_CM_ROOM_ATTR_S;
import com.sylelin.ttzft.struct.QP_CM_TABLE_INDEX_S;
import com.sylelin.ttzft.struct.QP_CM_TREASURE_NUM_S;

/**
 * The room login (synchronous 9985) seats the player; after the client's enter-room notice on the plaza
 * socket, and a short delay, its room socket gets the table (0x2041 x n, 0x2042). Then the room requests
 * (0x2700 group) and the hand (0x2720 group, ZjhTable) run on that socket. All state changes hold the
 * GameServer lock.
 */
public class RoomServer implements Conn.Handler {
	/** One tier: its port, its entry limits as PlazaScene checks them (max 0: none) and its bets. */
	public static class Room {
		public final int n, port;
		public final long min, max;
		public final String name;
		/** Bets a player may raise to; [0] is the base bet, [4] the top. */
		public final int[] jettons;
		public final List<ZjhTable> tables = new ArrayList<>();
		final Set<Conn> conns = new HashSet<>();
		ServerSocket listener;
		Thread acceptor;

		Room(int n, int port, String name, long min, long max, int... jettons) {
			this.n = n;
			this.port = port;
			this.name = name;
			this.min = min;
			this.max = max;
			this.jettons = jettons;
		}
	}

	public static final int TABLES = 50;
	public static final long ROBOT_GOLD = 10000000, RELIEF_GOLD = 3000, BOX_GOLD = 500;
	public final Room[] rooms = { new Room(0, 9301, "炸金花初级场", 0, 199999, 100, 200, 500, 1000, 2000),
			new Room(1, 9302, "炸金花中级场", 200000, 499999, 1000, 2000, 5000, 10000, 20000),
			new Room(2, 9303, "炸金花高级场", 500000, 0, 5000, 10000, 20000, 50000, 100000),
			new Room(3, 9304, "炸金花土豪场", 3000000, 0, 20000, 50000, 100000, 200000, 500000) };
	/** Shuffles the decks; a test may seed it. */
	public final Random random = new Random();
	/** The treasure box countdown; the delay before the table pushes; a robot's thinking time. */
	public int boxSeconds = 60;
	public long pushDelayMs = 300, robotDelayMs = 600;

	private final GameServer plaza;
	private final ScheduledExecutorService timer = Executors.newSingleThreadScheduledExecutor(r -> {
		Thread t = new Thread(r, "stub-room-timer");
		t.setDaemon(true);
		return t;
	});
	private final Map<Account, ZjhTable> seats = new HashMap<>();
	private final Map<Account, Long> boxAt = new HashMap<>();
	private int robots;

	public RoomServer(GameServer plaza) {
		this.plaza = plaza;
		for (Room r : rooms)
			for (int i = 0; i < TABLES; i++)
				r.tables.add(new ZjhTable(this, r, i));
	}

	public void start() {
		for (Room r : rooms)
			setUp(r.n, true);
	}

	public void stop() {
		for (Room r : rooms)
			setUp(r.n, false);
	}

	public List<QP_CM_ROOM_ATTR_S> roomItems() {
		List<QP_CM_ROOM_ATTR_S> l = new ArrayList<>();
		for (Room r : rooms)
			l.add(roomItem(r.n));
		return l;
	}

	public QP_CM_ROOM_ATTR_S roomItem(int n) {
		Room r = rooms[n];
		QP_CM_ROOM_ATTR_S i = new QP_CM_ROOM_ATTR_S();
		int online = 0;
		synchronized (plaza) {
			for (ZjhTable t : r.tables)
				online += t.seated();
		}
		i.setwServerID(n + 1);
		i.setwServerPort((short) r.port);
		i.setDwOnLineCount(online);
		i.setDwFullCount(TABLES * 5);
		i.setDwMinEnterScore(r.min);
		i.setDwMaxEnterScore(r.max);
		i.setSzServerAddr(NetDf.LOGIN_SERVER_IP);
		i.setSzServerName(r.name);
		i.setSzGameName("炸金花");
		return i;
	}

	/** A room server goes down (its port and connections close) or comes back up. */
	public void setUp(int n, boolean up) {
		Room r = rooms[n];
		synchronized (plaza) {
			if (up && r.listener == null) {
				try {
					ServerSocket ss = new ServerSocket();
					ss.setReuseAddress(true);
					ss.bind(new InetSocketAddress(NetDf.LOGIN_SERVER_IP, r.port));
					r.listener = ss;
					r.acceptor = new Thread(() -> accept(r, ss), "stub-room-" + r.port);
					r.acceptor.setDaemon(true);
					r.acceptor.start();
				} catch (IOException e) {
					throw new UncheckedIOException(e);
				}
			} else if (!up && r.listener != null) {
				try {
					r.listener.close();
					// the port is free only once the accepting thread has left accept()
					r.acceptor.join(2000);
				} catch (IOException | InterruptedException e) {
					// closed already
				}
				r.listener = null;
				for (Conn c : new ArrayList<>(r.conns))
					c.close();
			}
		}
	}

	private void accept(Room r, ServerSocket ss) {
		try {
			while (true) {
				Socket s = ss.accept();
				synchronized (plaza) {
					r.conns.add(new Conn(s, this));
				}
			}
		} catch (IOException e) {
			// the port was closed
		}
	}

	/** The client's enter-room notice (8711, plaza socket): it reads its room socket a moment later. */
	public void onEnterRoomNotice(Account a) {
		later(() -> {
			ZjhTable t = seats.get(a);
			int c = t == null ? -1 : t.chairOf(a);
			if (c >= 0 && !t.live[c]) {
				t.live[c] = true;
				t.pushSceneTo(c);
			}
		}, pushDelayMs);
	}

	/** The client's leave-room notice (8712, plaza socket). */
	public void onLeaveRoomNotice(Account a) {
		synchronized (plaza) {
			stand(a);
		}
	}

	/** The table where the player sits, or null. */
	public ZjhTable tableOf(Account a) {
		synchronized (plaza) {
			return seats.get(a);
		}
	}

	@Override
	public void onPacket(Conn c, int main, int sub, byte[] body) throws IOException {
		synchronized (plaza) {
			QP_CM_APP_SESSION_S s = new QP_CM_APP_SESSION_S();
			if (body.length >= 88)
				s.ReadFromByteArray(body, 0);
			if (main == 0x2700 && sub == 0x2701)
				login(c, s, body);
			else if (main == 0x2700 && sub == 0x2703)
				reconnect(c, s);
			else if (c.account == null)
				return;
			else if (main == 0x2700 || main == 0x2720)
				request(c, main, sub, s, body);
			else
				plaza.onPacket(c, main, sub, body);
		}
	}

	@Override
	public void onClose(Conn c) {
		later(() -> {
			for (Room r : rooms)
				r.conns.remove(c);
			ZjhTable t = c.account == null ? null : seats.get(c.account);
			if (t != null && t.conns[t.chairOf(c.account)] == c)
				stand(c.account);
		}, 0);
	}

	/** Runs the task under the GameServer lock after the delay. */
	void later(Runnable task, long ms) {
		timer.schedule(() -> {
			synchronized (plaza) {
				try {
					task.run();
				} catch (RuntimeException e) {
					e.printStackTrace();
				}
			}
		}, ms, TimeUnit.MILLISECONDS);
	}

	void later(Runnable task) {
		later(task, robotDelayMs);
	}

	private Room roomOf(Conn c) {
		for (Room r : rooms)
			if (r.port == c.socket.getLocalPort())
				return r;
		return rooms[0];
	}

	/** Synchronous 9985: session, gold limits, a seat (table 4096 = any; else the table asked for). */
	private void login(Conn c, QP_CM_APP_SESSION_S s, byte[] body) {
		QP_CM_TABLE_INDEX_S want = new QP_CM_TABLE_INDEX_S();
		want.ReadFromByteArray(body, 108);
		Account a = plaza.accountBySession(s.getmStrSession());
		Room r = roomOf(c);
		long gold = a == null ? 0 : a.treasure().getDwGoldNum();
		int res = a == null ? 1282 : gold < r.min ? 4137 : r.max > 0 && gold > r.max ? 1 : 0;
		ZjhTable t = null;
		if (res == 0) {
			stand(a);
			t = pick(r, want.getwTableID(), null);
			res = t == null ? 1 : 0;
		}
		QP_CM_TABLE_INDEX_S at = new QP_CM_TABLE_INDEX_S();
		if (res == 0) {
			c.account = a;
			at = ZjhTable.index(t.id, sit(t, a, c, t.freeChair()), 0);
		}
		c.send(0x2700, 0x2701, Wire.res(res, 0, 0, ""), at);
	}

	/** 9987 after the client's room socket came back: the same seat, if still held or still free. */
	private void reconnect(Conn c, QP_CM_APP_SESSION_S s) {
		Account a = plaza.accountBySession(s.getmStrSession());
		ZjhTable t = a == null ? null : seats.get(a);
		int ch = t == null ? -1 : t.chairOf(a);
		if (a != null && t == null) {
			QP_CM_TABLE_INDEX_S p = ZjhTable.index(a.pos().getwTableID(), a.pos().getwChairID(), 0);
			Room r = roomOf(c);
			if (a.pos().getnPosIndex() == r.n + 1 && p.getwTableID() >= 0 && p.getwTableID() < TABLES
					&& p.getwChairID() >= 0 && p.getwChairID() < 5
					&& r.tables.get(p.getwTableID()).players[p.getwChairID()] == null) {
				t = r.tables.get(p.getwTableID());
				ch = sit(t, a, c, p.getwChairID());
			}
		}
		if (t != null) {
			Conn old = t.conns[ch];
			t.conns[ch] = c;
			c.account = a;
			if (old != null && old != c)
				old.close();
		}
		c.send(0x2700, 0x2703, Wire.res(t == null ? 1 : 0, 0, 0, ""));
		if (t != null) {
			t.live[ch] = true;
			t.pushSceneTo(ch);
		}
	}

	/** The first table with a free chair, an idle one first; or only the table asked for. */
	private ZjhTable pick(Room r, int want, ZjhTable not) {
		if (want >= 0 && want < TABLES) {
			ZjhTable t = r.tables.get(want);
			return t.freeChair() >= 0 ? t : null;
		}
		ZjhTable any = null;
		for (ZjhTable t : r.tables)
			if (t != not && t.freeChair() >= 0) {
				if (t.tableStatus == ZjhTable.T_FREE)
					return t;
				if (any == null)
					any = t;
			}
		return any;
	}

	/** Seats the player; a table without a robot gets one, which readies at once. */
	private int sit(ZjhTable t, Account a, Conn c, int ch) {
		seats.put(a, t);
		boxAt.putIfAbsent(a, System.currentTimeMillis() + boxSeconds * 1000L);
		a.pos().setnRoomStatus((byte) 0);
		a.pos().setnPosIndex(t.room.n + 1);
		a.pos().setwTableID((short) t.id);
		a.pos().setwChairID((short) ch);
		seat(t, ch, a, c);
		boolean hasRobot = false;
		for (boolean b : t.robot)
			hasRobot |= b;
		int rc = t.freeChair();
		if (!hasRobot && rc >= 0) {
			Account b = new Account();
			int k = ++robots;
			b.base().setSzUID("R" + k);
			b.base().setSzNickName("机器人" + k);
			b.base().setnFaceID(k % 8);
			b.base().setEnGender(k % 2);
			b.treasure().setDwGoldNum(ROBOT_GOLD);
			t.robot[rc] = true;
			seat(t, rc, b, null);
			t.ready(rc);
		}
		return ch;
	}

	private void seat(ZjhTable t, int ch, Account a, Conn c) {
		t.players[ch] = a;
		t.conns[ch] = c;
		t.live[ch] = false;
		t.status[ch] = ZjhTable.FREE;
		t.bets[ch] = 0;
		t.seen[ch] = false;
		t.sendAll(0x2000, 0x2041, t.chairScene(ch), ch);
	}

	/** The player leaves the seat (during a hand: gives up); robots leave a table without people. */
	private void stand(Account a) {
		ZjhTable t = seats.remove(a);
		if (t == null)
			return;
		a.pos().setnRoomStatus((byte) 1);
		t.leave(t.chairOf(a));
		if (!t.hasHuman())
			for (int c = 0; c < 5; c++)
				if (t.robot[c])
					t.leave(c);
	}

	private void request(Conn c, int main, int sub, QP_CM_APP_SESSION_S s, byte[] body) {
		Account a = c.account;
		ZjhTable t = seats.get(a);
		int ch = t == null ? -1 : t.chairOf(a);
		if (ch < 0 || t.conns[ch] != c)
			return;
		if (main == 0x2720) {
			if (sub == 0x2721)
				t.ready(ch);
			else if (sub == 0x2723)
				t.dealDone(ch);
			else
				t.act(ch, sub, s.getmArg2());
			return;
		}
		switch (sub) {
		case 0x2702: // leave
			stand(a);
			break;
		case 0x2708: { // change table: another table with a free chair
			ZjhTable n = pick(t.room, -1, t);
			if (n == null) {
				c.send(0x2700, 0x2708, Wire.res(1, 0, 0, ""), ZjhTable.index(t.id, ch, 0));
				break;
			}
			stand(a);
			int nc = sit(n, a, c, n.freeChair());
			n.live[nc] = true;
			c.send(0x2700, 0x2708, Wire.res(0, 0, 0, ""), ZjhTable.index(n.id, nc, 0));
			n.pushSceneTo(nc);
			break;
		}
		case 0x2709: { // chat: to the others at the table, not back to the sender
			QP_CM_MSG_INFO_S m = new QP_CM_MSG_INFO_S();
			m.ReadFromByteArray(body, 88);
			m.setSzUID(a.uid());
			m.setSzNickName(a.base().getSzNickName());
			t.sendAll(0x2000, 0x2045, m, ch);
			break;
		}
		case 0x270A: { // a chair's full info
			int o = (int) s.getmArg1();
			if (o >= 0 && o < 5 && t.players[o] != null)
				c.send(0x2700, 0x270A, Wire.full(t.players[o].full));
			break;
		}
		case 0x270B: // kick
			kick(t, ch, (int) s.getmArg1());
			break;
		case 0x270C: { // treasure box, once its countdown is over
			long now = System.currentTimeMillis(), at = boxAt.getOrDefault(a, 0L);
			boolean open = now >= at;
			if (open) {
				a.treasure().setDwGoldNum(a.treasure().getDwGoldNum() + BOX_GOLD);
				boxAt.put(a, now + boxSeconds * 1000L);
			}
			c.send(0x2700, 0x270C, new Wire().i32(open ? 0 : 1).i32(boxRemain(a)).i32(open ? BOX_GOLD : 0).i32(0));
			break;
		}
		default:
			break;
		}
	}

	/**
	 * Kicking takes a kick card, a VIP type not below the other player's and more growth (FriendDetialDialog's
	 * rule), and a player who is not in the hand. The whole table hears of it (0x2043).
	 */
	private void kick(ZjhTable t, int ch, int o) {
		Account a = t.players[ch], k = o >= 0 && o < 5 ? t.players[o] : null;
		if (k == null || o == ch || t.status[o] == ZjhTable.PLAY || a.property().getDwTRKNum() < 1)
			return;
		QP_CM_TREASURE_NUM_S me = a.treasure(), him = k.treasure();
		if (him.getEnVipType() > me.getEnVipType() || him.getDwGrowNum() >= me.getDwGrowNum())
			return;
		a.property().setDwTRKNum(a.property().getDwTRKNum() - 1);
		t.sendAll(0x2000, 0x2043, new Wire().i32(1).str(a.uid(), 16).str(a.base().getSzNickName(), 24).str(k.uid(), 16)
				.str(k.base().getSzNickName(), 24), -1);
		if (t.robot[o])
			t.leave(o);
		else
			stand(k);
	}

	/** Seconds until the player's treasure box opens. */
	int boxRemain(Account a) {
		long ms = boxAt.getOrDefault(a, 0L) - System.currentTimeMillis();
		return ms <= 0 ? 0 : (int) ((ms + 999) / 1000);
	}

	/** After a hand, a player below the base bet gets relief gold once a day (0x2060, ZJHScene hears it). */
	void relief(ZjhTable t, int c) {
		Account a = t.players[c];
		if (a.reliefDay != Account.today()) {
			a.reliefDay = Account.today();
			a.reliefTimes = 0;
		}
		if (a.reliefTimes >= 1)
			return;
		a.reliefTimes++;
		a.treasure().setDwGoldNum(a.treasure().getDwGoldNum() + RELIEF_GOLD);
		t.send(c, 0x2000, 0x2060, new Wire().i32(a.reliefTimes).i32(RELIEF_GOLD));
	}
}
