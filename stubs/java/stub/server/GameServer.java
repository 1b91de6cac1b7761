// A plain stand-in for the game server (not the real one): the plaza half, in memory only.
package stub.server;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.lang.reflect.Constructor;
import java.lang.reflect.Method;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import com.sun.net.httpserver.HttpServer;
import com.sylelin.ttzft.net.NetDf;
import com.sylelin.qp.bean.CMD_MB_PropertyInfo;
import com.sylelin.qp.bean.CMD_MB_TaskInfo;
import com.sylelin.ttzft.entity.JFDHItem;
import com.sylelin.ttzft.logic.DataManage;
import com.sylelin.ttzft.struct.QP_CM_APP_SESSION_S;
import com.sylelin.ttzft.struct.QP_CM_BUY_ITEM_S;
import com.sylelin.ttzft.struct.QP_CM_GIFT_NUM_S;
import com.sylelin.ttzft.struct.QP_CM_MSG_INFO_S;
import com.sylelin.ttzft.struct.QP_CM_OPR_FRIEND_S;
import com.sylelin.ttzft.struct.QP_CM_PLAYER_ATTACH_S;
import com.sylelin.ttzft.struct.QP_CM_PLAYER_BASE_ATTR_S;
import com.sylelin.ttzft.struct.QP_CM_PLAYER_FULL_INFO_S;
import com.sylelin.ttzft.struct.QP_CM_PLAYER_POS_S;
import com.sylelin.ttzft.struct.QP_CM_ROOM_ATTR_S;
import com.sylelin.ttzft.struct.QP_CM_TREASURE_NUM_S;
import com.sylelin.ttzft.util.df;

import MireZa.NetUtility;

/**
 * Listens on the server address (ttzft.server.ip, 127.0.0.1 by default): 9100 (plaza, and the synchronous get-password), 9200 (synchronous red
 * packet grab), 80 (HTTP, the update package) and the room ports of {@link RoomServer}. Every reply
 * is computed from the request and the accounts held here. Error codes are the client's ErrCode.
 */
public class GameServer implements Conn.Handler {
	public static final int PLAZA_PORT = 9100, REDBAG_PORT = 9200, HTTP_PORT = 80;
	public static final int PUSH = 0x2000;
	static final int OK = 0, FAIL = 1, ILLEGAL = 1282, TAKEN = 4101, BAD_NAME = 4102, BAD_NICK = 4103, BAD_PWD = 4116, UNKNOWN = 4118,
			BAD_SIGN = 4119, NO_DIAMOND = 4130, NO_ITEM = 4132, NO_JF = 4135, NO_GIFT = 4136, NO_GOLD = 4137,
			NO_PROP = 4138, NO_EGG = 4139, NO_REDBAG = 4140, REDBAG_EMPTY = 4141, REDBAG_TAKEN = 4142,
			NO_TIGER = 4143, DONE_TODAY = 4144, FRIEND_ALREADY = 4161, NOT_FRIEND = 4165, CODE_USED = 4192,
			CODE_UNKNOWN = 4193;

	public final RoomServer room = new RoomServer(this);
	/** 0x2002 is pushed at login, and the login ends there, when the client's version is below this (system property ttzft.server.version; 0 = never). */
	public int version = Integer.getInteger("ttzft.server.version", 0);
	public final List<Account> accounts = new ArrayList<>();
	private final List<Conn> conns = new ArrayList<>();
	private final List<ServerSocket> listeners = new ArrayList<>();
	private HttpServer http;
	private final Random random = new Random();
	private int nextUid = 100001, nextSwif;
	/** Catalogue of the client's shop (DataManage's own tables). */
	private Map<Long, CMD_MB_PropertyInfo> props;
	private Map<Long, CMD_MB_TaskInfo> tasks;
	/** Redeem codes: code -> {gold, diamond, property id, count}; each works once. */
	private final Map<String, long[]> codes = new HashMap<>();
	private final Set<String> usedCodes = new HashSet<>();
	private int redbagIndex;
	private long redbagLeft, redbagShare;
	private final Set<String> redbagTaken = new HashSet<>();

	public GameServer() {
		codes.put("XINSHOU888", new long[] { 20000, 0, 81, 1 });
		codes.put("HAOYUN666", new long[] { 0, 5, 79, 1 });
	}

	public static void main(String[] args) throws Exception {
		new GameServer().start();
		System.out.println("game-server stand-in on " + NetDf.LOGIN_SERVER_IP + ":" + PLAZA_PORT);
		Thread.currentThread().join();
	}

	public synchronized void start() throws IOException {
		loadCatalogue();
		listen(PLAZA_PORT, this);
		listen(REDBAG_PORT, this);
		try {
			byte[] apk = apk();
			http = HttpServer.create(new InetSocketAddress(NetDf.LOGIN_SERVER_IP, HTTP_PORT), 0);
			http.createContext("/Download/ywqplft.apk", x -> {
				x.getResponseHeaders().set("Content-Type", "application/vnd.android.package-archive");
				x.sendResponseHeaders(200, apk.length);
				x.getResponseBody().write(apk);
				x.close();
			});
			http.start();
		} catch (IOException e) {
			System.err.println("game-server stand-in: no update download on port " + HTTP_PORT + ": " + e);
		}
		room.start();
	}

	public void stop() {
		room.stop();
		if (http != null)
			http.stop(0);
		List<Conn> open;
		synchronized (this) {
			for (ServerSocket s : listeners)
				close(s);
			listeners.clear();
			open = new ArrayList<>(conns);
		}
		for (Conn c : open)
			c.close();
	}

	/** Accepts connections on the server address (NetDf.LOGIN_SERVER_IP):port, each one a Conn with the given handler. */
	public ServerSocket listen(int port, Conn.Handler handler) throws IOException {
		ServerSocket ss = new ServerSocket();
		ss.setReuseAddress(true);
		ss.bind(new InetSocketAddress(NetDf.LOGIN_SERVER_IP, port));
		synchronized (this) {
			listeners.add(ss);
		}
		Thread t = new Thread(() -> {
			while (!ss.isClosed()) {
				try {
					Socket s = ss.accept();
					synchronized (this) {
						conns.add(new Conn(s, handler));
					}
				} catch (IOException e) {
					// closed
				}
			}
		}, "stub-accept-" + port);
		t.setDaemon(true);
		t.start();
		return ss;
	}

	private static void close(ServerSocket s) {
		try {
			s.close();
		} catch (IOException e) {
			// already closed
		}
	}

	/** A small zip under the .apk name: the update package the client downloads. */
	private static byte[] apk() throws IOException {
		ByteArrayOutputStream b = new ByteArrayOutputStream();
		try (ZipOutputStream z = new ZipOutputStream(b)) {
			z.putNextEntry(new ZipEntry("README.txt"));
			z.write("update package of the game-server stand-in\n".getBytes("UTF-8"));
			z.closeEntry();
		}
		return b.toByteArray();
	}

	/** The client's own catalogue: a private DataManage, so the client's instance is left alone. */
	@SuppressWarnings("unchecked")
	private void loadCatalogue() {
		try {
			Constructor<DataManage> c = DataManage.class.getDeclaredConstructor();
			c.setAccessible(true);
			DataManage dm = c.newInstance();
			for (String m : new String[] { "initPropertyInfo", "initTaskInfo" }) {
				Method init = DataManage.class.getDeclaredMethod(m);
				init.setAccessible(true);
				init.invoke(dm);
			}
			props = dm.mPropertyMap;
			tasks = dm.mTaskMap;
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException(e);
		}
	}

	// ------------------------------------------------------------------ lookups and pushes

	public synchronized Account accountBySession(String session) {
		for (Account a : accounts)
			if (!a.session.isEmpty() && a.session.equals(session))
				return a;
		return null;
	}

	public synchronized Account accountByUid(String uid) {
		for (Account a : accounts)
			if (a.uid().equals(uid))
				return a;
		return null;
	}

	private Account accountByName(String name) {
		for (Account a : accounts)
			if (!a.guest && a.attach().getSzAccount().equals(name))
				return a;
		return null;
	}

	private Account guestBySerial(String serial) {
		for (Account a : accounts)
			if (a.guest && a.serial.equals(serial))
				return a;
		return null;
	}

	private int online() {
		int n = 0;
		for (Account a : accounts)
			if (a.plaza != null)
				n++;
		return n;
	}

	/** 0x2008: the player's treasure, properties, gifts, game data and place, to the plaza socket. */
	public synchronized void pushTreasure(Account a) {
		if (a.plaza != null)
			a.plaza.send(PUSH, 0x2008, new Wire().str(a.uid(), 16).cmd(Wire.treasure(a.treasure()))
					.cmd(Wire.property(a.property())).cmd(a.gift()).cmd(Wire.gameData(a.gameData())).cmd(Wire.pos(a.pos())));
	}

	/** Sends to every logged-in player's plaza socket but the one given (may be null). */
	private void pushAll(int sub, Wire body, Account except) {
		for (Account a : accounts)
			if (a.plaza != null && a != except)
				a.plaza.send(PUSH, sub, body);
	}

	/** Operator event: a system notice (0x2034) to every player. */
	public synchronized void notice(String text) {
		pushAll(0x2034, msg("", "系统", text), null);
	}

	/** Operator event: a red packet of this much gold (0x2035); players grab shares of it on 9200. */
	public synchronized void redbag(long gold) {
		redbagIndex++;
		redbagLeft = gold;
		redbagShare = Math.max(1, gold / 5);
		redbagTaken.clear();
		pushAll(0x2035, new Wire().i32(redbagIndex).str("", 16).str("系统", 24).i32(gold).i32(Math.max(1, gold / 10000))
				.str(now(), 32).zero(8), null);
	}

	/** Operator event: room n's server goes down (0x2031). */
	public synchronized void roomDown(int n) {
		room.setUp(n, false);
		pushAll(0x2031, Wire.room(room.roomItem(n)), null);
	}

	/** Operator event: room n's server comes (back) up (0x2030). */
	public synchronized void roomUp(int n) {
		room.setUp(n, true);
		pushAll(0x2030, Wire.room(room.roomItem(n)), null);
	}

	private static String now() {
		return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
	}

	/** QP_CM_MSG_INFO_S, 176 bytes. */
	private static Wire msg(String uid, String nick, String content) {
		QP_CM_MSG_INFO_S m = new QP_CM_MSG_INFO_S();
		m.setSzUID(uid);
		m.setSzNickName(nick);
		m.setSzContent(content);
		m.setSzTime(now());
		return new Wire().cmd(m);
	}

	// ------------------------------------------------------------------ packets

	@Override
	public synchronized void onClose(Conn c) {
		conns.remove(c);
		Account a = c.account;
		if (a != null && a.plaza == c) {
			a.plaza = null;
			a.pos().setnPlazaStatus((byte) 1);
		}
	}

	@Override
	public synchronized void onPacket(Conn c, int main, int sub, byte[] body) {
		switch (main << 16 | sub) {
		case 0x2200 << 16 | 0x2201:
		case 0x2200 << 16 | 0x2202:
			register(c, sub, body);
			return;
		case 0x2200 << 16 | 0x2203:
		case 0x2200 << 16 | 0x2204:
			login(c, sub, body);
			return;
		case 0x2210 << 16 | 0x2211:
			getPassword(c, body);
			return;
		case 0x2300 << 16 | 0x2306:
			grabRedbag(c, body);
			return;
		default:
		}
		QP_CM_APP_SESSION_S s = new QP_CM_APP_SESSION_S();
		s.ReadFromByteArray(body, 0);
		Account a = accountBySession(s.getmStrSession());
		if (a == null) { // unknown session: notices go unanswered, the rest get an error (padded for the longer replies)
			if (main != 0x2200 || sub == 0x2206)
				c.send(main, sub, Wire.res(ILLEGAL, 0, 0, "").zero(320));
			return;
		}
		long arg1 = s.getmArg1(), arg2 = s.getmArg2();
		switch (main << 16 | sub) {
		case 0x2200 << 16 | 0x2205: // leave plaza
			if (a.plaza == c) {
				a.plaza = null;
				c.account = null;
				a.pos().setnPlazaStatus((byte) 1);
			}
			a.pos().setnRoomStatus((byte) 1);
			break;
		case 0x2200 << 16 | 0x2206: // reconnect plaza
			attach(c, a);
			c.send(main, sub, Wire.res(OK, online(), 0, a.session));
			break;
		case 0x2200 << 16 | 0x2207: // entered a room
			a.pos().setnRoomStatus((byte) 0);
			room.onEnterRoomNotice(a);
			break;
		case 0x2200 << 16 | 0x2208: // left the room
			a.pos().setnRoomStatus((byte) 1);
			a.pos().setnPosIndex(0);
			a.pos().setwTableID((short) 0);
			a.pos().setwChairID((short) 0);
			room.onLeaveRoomNotice(a);
			break;
		case 0x2210 << 16 | 0x2212:
			profile(c, a, body);
			break;
		case 0x2210 << 16 | 0x2215: {
			String old = NetUtility.bytesToString(body, 88, 16), pwd = NetUtility.bytesToString(body, 104, 16);
			boolean ok = !a.guest && old.equals(a.password) && !pwd.isEmpty();
			if (ok)
				a.password = pwd;
			c.send(main, sub, Wire.res(ok ? OK : BAD_PWD, 0, 0, ""));
			break;
		}
		case 0x2210 << 16 | 0x2216: {
			String name = NetUtility.bytesToString(body, 88, 32);
			int res = !a.guest ? ILLEGAL : name.isEmpty() ? BAD_NAME : accountByName(name) != null ? TAKEN : OK;
			if (res == OK) {
				a.guest = false;
				a.attach().setSzAccount(name);
				a.password = NetUtility.bytesToString(body, 120, 16);
				a.attach().setSzPhone(NetUtility.bytesToString(body, 136, 12));
			}
			c.send(main, sub, Wire.res(res, 0, 0, ""));
			break;
		}
		case 0x2210 << 16 | 0x2218:
			sign(c, a, body);
			break;
		case 0x2210 << 16 | 0x2219:
			claimTask(c, a, (int) arg1);
			break;
		case 0x2210 << 16 | 0x221A:
			tiger(c, a);
			break;
		case 0x2210 << 16 | 0x221B:
			c.send(PUSH, 0x2003, taskStatus(a));
			c.send(main, sub, Wire.res(OK, 0, 0, ""));
			break;
		case 0x2210 << 16 | 0x221C: // room list: the items went out at login
			c.send(main, sub, Wire.res(OK, room.roomItems().size(), 0, ""));
			break;
		case 0x2210 << 16 | 0x221D:
			rank(c, a, (int) arg1);
			break;
		case 0x2300 << 16 | 0x2301:
		case 0x2300 << 16 | 0x2302:
			buy(c, a, sub, body);
			break;
		case 0x2300 << 16 | 0x2303:
			sellGift(c, a, body);
			break;
		case 0x2300 << 16 | 0x2304: {
			long eggs = a.gift().getDwEggNum(), cost = eggs * df.GIFT_EGG_PRICE;
			int res = eggs == 0 ? NO_EGG : a.treasure().getDwGoldNum() < cost ? NO_GOLD : OK;
			if (res == OK) {
				a.gift().setDwEggNum(0);
				addGold(a, -cost);
			}
			c.send(main, sub, shopRes(res, a, consume(0, 0, 0, res == OK ? cost : 0), null, null));
			break;
		}
		case 0x2300 << 16 | 0x2305:
			redeem(c, a, NetUtility.bytesToString(body, 88, 24).trim());
			break;
		case 0x2300 << 16 | 0x2307: {
			QP_CM_TREASURE_NUM_S t = a.treasure();
			boolean deposit = arg1 == 0;
			long from = deposit ? t.getDwGoldNum() : t.getDwInsureGold();
			int res = arg2 <= 0 ? ILLEGAL : from < arg2 ? NO_GOLD : OK;
			if (res == OK) {
				t.setDwGoldNum(t.getDwGoldNum() + (deposit ? -arg2 : arg2));
				t.setDwInsureGold(t.getDwInsureGold() + (deposit ? arg2 : -arg2));
			}
			long moved = res == OK ? arg2 : 0;
			c.send(main, sub, new Wire().i32(res).i32(t.getDwGoldNum()).i32(t.getDwInsureGold()).i32(deposit ? moved : 0)
					.i32(deposit ? 0 : moved));
			break;
		}
		case 0x2600 << 16 | 0x2601:
			friendList(c, a);
			break;
		case 0x2600 << 16 | 0x2602:
		case 0x2600 << 16 | 0x2603:
		case 0x2600 << 16 | 0x2604:
		case 0x2600 << 16 | 0x2605:
		case 0x2600 << 16 | 0x260A:
			friendOp(c, a, sub, body);
			break;
		case 0x2600 << 16 | 0x2606: { // broadcast: one speaker card
			long speakers = a.property().getDwGBKNum();
			int res = speakers == 0 ? NO_PROP : OK;
			if (res == OK) {
				a.property().setDwGBKNum(--speakers);
				QP_CM_MSG_INFO_S m = new QP_CM_MSG_INFO_S();
				m.ReadFromByteArray(body, 88);
				pushAll(0x2046, msg(a.uid(), a.base().getSzNickName(), m.getSzContent()), a);
			}
			c.send(main, sub, Wire.res(res, speakers, 0, ""));
			break;
		}
		default:
			System.err.println("game-server stand-in: no handler for " + Integer.toHexString(main) + "/"
					+ Integer.toHexString(sub));
		}
	}

	// ------------------------------------------------------------------ accounts

	private void register(Conn c, int sub, byte[] b) {
		String name = NetUtility.bytesToString(b, 0, 32), serial = NetUtility.bytesToString(b, 48, 32);
		boolean guest = sub == 0x2202;
		int res = guest ? guestBySerial(serial) != null ? TAKEN : OK
				: name.isEmpty() ? BAD_NAME : accountByName(name) != null ? TAKEN : OK;
		if (res != OK) {
			c.send(0x2200, sub, Wire.res(res, 0, 0, ""));
			return;
		}
		Account a = new Account();
		a.guest = guest;
		a.serial = serial;
		a.password = NetUtility.bytesToString(b, 32, 16);
		QP_CM_PLAYER_BASE_ATTR_S base = a.base();
		base.setSzUID(String.valueOf(nextUid++));
		base.setSzNickName(NetUtility.bytesToString(b, 92, 24));
		base.setEnGender(NetUtility.read4Byte(b, 116));
		base.setnFaceID(NetUtility.read4Byte(b, 120));
		QP_CM_PLAYER_ATTACH_S at = a.attach();
		at.setSzAccount(guest ? "" : name);
		at.setSzPhone(NetUtility.bytesToString(b, 80, 12));
		QP_CM_TREASURE_NUM_S t = a.treasure();
		t.setDwGoldNum(100000);
		t.setDwDiamondNum(20);
		t.setDwJFNum(2000);
		t.setReserved1(1); // the gold tiger's level
		accounts.add(a);
		welcome(c, a, sub, NetUtility.read4Byte(b, 124));
	}

	private void login(Conn c, int sub, byte[] b) {
		String name = NetUtility.bytesToString(b, 0, 32), pwd = NetUtility.bytesToString(b, 32, 16),
				serial = NetUtility.bytesToString(b, 48, 32);
		Account a;
		int res;
		if (sub == 0x2204) { // guest: keyed on the device; none yet makes the client register one
			a = guestBySerial(serial.isEmpty() ? name : serial);
			res = a == null ? BAD_PWD : OK;
		} else {
			a = accountByName(name);
			res = a == null ? UNKNOWN : a.password.equals(pwd) ? OK : BAD_PWD;
		}
		if (res != OK) {
			c.send(0x2200, sub, Wire.res(res, 0, 0, ""));
			return;
		}
		if (!serial.isEmpty())
			a.serial = serial;
		welcome(c, a, sub, NetUtility.read4Byte(b, 80));
	}

	/** Login success: the pushes in the order the client needs, then the result with the session. */
	private void welcome(Conn c, Account a, int sub, long appVersion) {
		grow(a);
		a.session = Long.toHexString(random.nextLong() | 1L << 62);
		attach(c, a);
		a.pos().setnRoomStatus((byte) 1);
		c.send(PUSH, 0x2001, Wire.full(a.full));
		c.send(PUSH, 0x2006, signState(a));
		for (QP_CM_ROOM_ATTR_S r : room.roomItems())
			c.send(PUSH, 0x2004, Wire.room(r));
		if (appVersion < version) { // an out-of-date client is not let in: the update offer ends its login, no result follows
			c.send(PUSH, 0x2002, new Wire().u8(0).u8(1).u16(0).i32(version).str(String.valueOf(version), 16)
					.str("新版本 更多精彩", 32));
			return;
		}
		c.send(0x2200, sub, Wire.res(OK, online(), 0, a.session));
	}

	/** Makes c the player's plaza socket; an earlier one is told it was logged in elsewhere. */
	private void attach(Conn c, Account a) {
		Conn old = a.plaza;
		if (old != null && old != c) {
			old.send(PUSH, 0x2047, new Wire().i32(2).str("", 16).str("", 24).str(a.uid(), 16)
					.str(a.base().getSzNickName(), 24));
			old.account = null;
		}
		a.plaza = c;
		c.account = a;
		a.pos().setnPlazaStatus((byte) 0);
	}

	private void getPassword(Conn c, byte[] b) {
		Account a = accountByName(NetUtility.bytesToString(b, 0, 32));
		String phone = NetUtility.bytesToString(b, 80, 12);
		int res = a == null ? UNKNOWN : a.attach().getSzPhone().equals(phone) ? OK : FAIL;
		c.send(0x2210, 0x2211, Wire.res(res, 0, 0, res == OK ? a.password : ""));
	}

	private void profile(Conn c, Account a, byte[] b) {
		QP_CM_PLAYER_BASE_ATTR_S base = new QP_CM_PLAYER_BASE_ATTR_S();
		QP_CM_PLAYER_ATTACH_S at = new QP_CM_PLAYER_ATTACH_S();
		at.ReadFromByteArray(b, 88 + base.ReadFromByteArray(b, 88));
		long cards = a.property().getDwGMKNum();
		String nick = base.getSzNickName();
		boolean rename = !nick.equals(a.base().getSzNickName());
		int res = nick.isEmpty() ? BAD_NICK : rename && cards == 0 ? NO_PROP : OK;
		if (res == OK) {
			if (rename)
				a.property().setDwGMKNum(--cards);
			a.base().setSzNickName(nick);
			a.base().setnFaceID(base.getnFaceID());
			a.base().setEnGender(base.getEnGender());
			a.attach().setSzAddress(at.getSzAddress());
			a.attach().setSzUnderWrite(at.getSzUnderWrite());
		}
		c.send(0x2210, 0x2212, Wire.res(res, cards, 0, ""));
	}

	// ------------------------------------------------------------------ sign-in, tiger, tasks, ranks

	/** The day tiles 1024..1029 (第一天 .. 第六天) while fewer than six days are signed; from the 6th day on, six cards of 1030..1037, shuffled per player and day. */
	private static int[] signCards(Account a) {
		if (a.signCount < 6)
			return new int[] { 1024, 1025, 1026, 1027, 1028, 1029 };
		List<Integer> all = new ArrayList<>();
		for (int i = 1030; i <= 1037; i++)
			all.add(i);
		Collections.shuffle(all, new Random(a.uid().hashCode() * 31L + Account.today()));
		int[] six = new int[6];
		for (int i = 0; i < 6; i++)
			six[i] = all.get(i);
		return six;
	}

	private static long signGold(Account a) {
		return 1000 + 500 * Math.min(a.signCount, 5);
	}

	private static long signJF(Account a) {
		return 10 * (Math.min(a.signCount, 5) + 1);
	}

	/** 0x2006 body: SIGN 40 then TIGER 16. */
	private static Wire signState(Account a) {
		Wire w = new Wire().i32(a.signCount).i32(signJF(a)).i32(signGold(a));
		for (int card : signCards(a))
			w.i32(card);
		return w.i32(a.signDay == Account.today() ? 1 : 0).i32(a.treasure().getReserved1())
				.i32(a.tigerDay == Account.today() ? 1 : 0).zero(8);
	}

	private void sign(Conn c, Account a, byte[] b) {
		int i0 = NetUtility.read4Byte(b, 96), i1 = NetUtility.read4Byte(b, 100);
		int res = a.signDay == Account.today() ? DONE_TODAY : OK;
		long[] prize = new long[4]; // gold, speaker, kick card, rename card
		if (res == OK && a.signCount < 6) {
			if (i0 != a.signCount + 1024)
				res = BAD_SIGN;
		} else if (res == OK) {
			int found = 0;
			for (int card : signCards(a))
				if (card == i0 || card == i1)
					found++;
			if (i0 == i1 || found != 2)
				res = BAD_SIGN;
			for (int card : new int[] { i0, i1 })
				if (card >= 1035)
					prize[card - 1034]++;
				else
					prize[0] += new long[] { 1000, 3000, 5000, 10000, 20000 }[Math.max(0, Math.min(4, card - 1030))];
		}
		Wire reward = null;
		if (res == OK) {
			reward = grant(a, signGold(a) + prize[0], 0, signJF(a), 0, 79, prize[1], 80, prize[2], 81, prize[3]);
			a.signCount++;
			a.signDay = Account.today();
		}
		c.send(0x2210, 0x2218, shopRes(res, a, null, null, reward));
	}

	private void tiger(Conn c, Account a) {
		int level = a.treasure().getReserved1();
		int res = level == 0 ? NO_TIGER : a.tigerDay == Account.today() ? DONE_TODAY : OK;
		Wire reward = null;
		if (res == OK) {
			reward = grant(a, 5000L * level, 0, 0, 0);
			a.tigerDay = Account.today();
		}
		c.send(0x2210, 0x221A, shopRes(res, a, null, null, reward));
	}

	/** A task's state (QP_TASK_STATUS_E) from the player's record: 3 claimed today, 2 done, 1 under way. */
	private static int taskState(Account a, int index) {
		Long day = a.taskDay.get(index);
		if (day != null && day == Account.today())
			return 3;
		long won = a.gameData().getDwWinCount(), played = won + a.gameData().getDwLostCount() + a.gameData().getDwFleeCount();
		boolean done;
		switch (index) {
		case 1380: done = won >= 8; break;
		case 1381: done = a.bestWin >= 50000; break;
		case 1382: done = a.bestRun >= 3; break;
		case 1384: done = a.purchases >= 1; break;
		case 1385: done = !a.guest; break;
		case 1386: done = played >= 1; break;
		case 1387: done = played >= 10; break;
		case 1388: done = played >= 60; break;
		case 1389: done = played >= 100; break;
		case 1390: done = played >= 200; break;
		case 1391: done = won >= 200; break;
		default: done = false; // 1383, a recharge: no payment succeeds
		}
		return done ? 2 : 1;
	}

	private Wire taskStatus(Account a) {
		List<Long> ids = new ArrayList<>(tasks.keySet());
		Collections.sort(ids);
		Wire w = new Wire().i32(ids.size());
		for (long id : ids)
			w.i32(id).i32(taskState(a, (int) id));
		return w.zero(8 * (32 - ids.size()));
	}

	private void claimTask(Conn c, Account a, int index) {
		CMD_MB_TaskInfo task = tasks.get((long) index);
		int res = task == null ? ILLEGAL : taskState(a, index) == 3 ? DONE_TODAY : taskState(a, index) == 2 ? OK : ILLEGAL;
		Wire reward = null;
		if (res == OK) {
			reward = grant(a, task.getmRewardGold(), 0, 0, 0);
			a.taskDay.put(index, Account.today());
		}
		c.send(0x2210, 0x2219, shopRes(res, a, null, null, reward));
	}

	/** Rank list type 4 (recharge: growth), 0 (diamonds) or 1 (gold): the top eight players. */
	private void rank(Conn c, Account me, int type) {
		List<Account> top = new ArrayList<>(accounts);
		top.sort((x, y) -> Long.compare(rankValue(y, type), rankValue(x, type)));
		Wire w = new Wire();
		for (int i = 0; i < 8; i++)
			if (i < top.size())
				w.cmd(top.get(i).base()).cmd(Wire.treasure(top.get(i).treasure())).i32(rankValue(top.get(i), type));
			else
				w.zero(96);
		c.send(0x2210, 0x221D, w.i32(Math.min(8, top.size())).i32(type));
	}

	private static long rankValue(Account a, int type) {
		QP_CM_TREASURE_NUM_S t = a.treasure();
		return type == 4 ? t.getDwGrowNum() : type == 0 ? t.getDwDiamondNum() : t.getDwGoldNum() + t.getDwInsureGold();
	}

	// ------------------------------------------------------------------ shop

	/**
	 * VIP growth as the shop's VIP cards promise (青铜 10, 黄金 20, 钻石 100 a day): each day of VIP not yet
	 * given, up to the VIP days held, when the player logs in or buys.
	 */
	private static void grow(Account a) {
		QP_CM_TREASURE_NUM_S t = a.treasure();
		long days = Math.min(Account.today() - a.growDay, t.getnVipRemainDays());
		if (days > 0)
			t.setDwGrowNum(t.getDwGrowNum() + days * new int[] { 0, 10, 20, 100 }[t.getEnVipType()]);
		a.growDay = Account.today();
	}

	private static void addGold(Account a, long gold) {
		a.treasure().setDwGoldNum(a.treasure().getDwGoldNum() + gold);
	}

	/** Adds a reward to the player and returns it as QP_CM_REWARD_INFO_S (56 bytes); props are id, count pairs (79 speaker, 80 kick, 81 rename). */
	private static Wire grant(Account a, long gold, long diamond, long jf, int vip, long... props) {
		QP_CM_TREASURE_NUM_S t = a.treasure();
		addGold(a, gold);
		t.setDwDiamondNum(t.getDwDiamondNum() + diamond);
		t.setDwJFNum(t.getDwJFNum() + jf);
		if (vip > t.getEnVipType())
			t.setEnVipType(vip);
		Wire ids = new Wire(), nums = new Wire();
		int n = 0;
		for (int i = 0; i + 1 < props.length; i += 2) {
			if (props[i + 1] == 0)
				continue;
			addProp(a, props[i], props[i + 1]);
			ids.i32(props[i]);
			nums.i32(props[i + 1]);
			n++;
		}
		return new Wire().i32(gold).i32(diamond).i32(jf).i32(0).i32(n).cmd(ids).zero(4 * (4 - n)).cmd(nums)
				.zero(4 * (4 - n)).i32(vip);
	}

	private static void addProp(Account a, long id, long n) {
		if (id == 79)
			a.property().setDwGBKNum(a.property().getDwGBKNum() + n);
		else if (id == 80)
			a.property().setDwTRKNum(a.property().getDwTRKNum() + n);
		else if (id == 81)
			a.property().setDwGMKNum(a.property().getDwGMKNum() + n);
	}

	/** QP_CM_CONSUME_INFO, 80 bytes. */
	private Wire consume(long rmb, long diamond, long jf, long gold) {
		return new Wire().str("S" + (++nextSwif), 64).i32(rmb).i32(diamond).i32(jf).i32(gold);
	}

	/** QP_CM_SHOP_RES_S, 280 bytes, always with the player's full treasure, gifts and properties. */
	private static Wire shopRes(int res, Account a, Wire consume, Wire item, Wire reward) {
		return new Wire().i32(res).u8(consume != null ? 1 : 0).u8(item != null ? 1 : 0).u8(reward != null ? 1 : 0).u8(1)
				.u8(1).u8(1).zero(2).cmd(consume != null ? consume : new Wire().zero(80))
				.cmd(item != null ? item : new Wire().zero(36)).cmd(reward != null ? reward : new Wire().zero(56))
				.cmd(Wire.treasure(a.treasure())).cmd(a.gift()).cmd(Wire.property(a.property()));
	}

	/** 8961 (buy with diamonds) and 8962 (exchange points): every item priced from the client's catalogue. */
	private void buy(Conn c, Account a, int sub, byte[] b) {
		QP_CM_BUY_ITEM_S item = new QP_CM_BUY_ITEM_S();
		item.ReadFromByteArray(b, 88);
		boolean jf = sub == 0x2302;
		int n = Math.max(1, Math.min(4, item.getnBuyValidateNum()));
		long cost = 0;
		int res = OK;
		for (int i = 0; i < n && res == OK; i++) {
			CMD_MB_PropertyInfo p = props.get(item.getDwBuyPropertyID()[i]);
			long count = Math.max(1, item.getnBuyPropertyIDNum()[i]);
			if (p == null || jf && (p.getmPropertyName().contains("金币") || p.getmPropertyName().contains("踢人卡")))
				res = NO_ITEM;
			else if (p.getmPropertyName().contains("VIP") && p.getmPropertyIndex() - 75 < a.treasure().getEnVipType())
				res = ILLEGAL;
			else
				cost += count * (jf ? JFDHItem.getPriceJF(p.getmPropertyName()) : p.getmPrice());
		}
		QP_CM_TREASURE_NUM_S t = a.treasure();
		if (res == OK && cost > (jf ? t.getDwJFNum() : t.getDwDiamondNum()))
			res = jf ? NO_JF : NO_DIAMOND;
		Wire reward = null;
		if (res == OK) {
			if (jf)
				t.setDwJFNum(t.getDwJFNum() - cost);
			else
				t.setDwDiamondNum(t.getDwDiamondNum() - cost);
			long bonus = 0;
			int vip = 0;
			for (int i = 0; i < n; i++) {
				CMD_MB_PropertyInfo p = props.get(item.getDwBuyPropertyID()[i]);
				long count = Math.max(1, item.getnBuyPropertyIDNum()[i]);
				String name = p.getmPropertyName();
				if (name.contains("金币")) {
					addGold(a, count * p.getmPiceNum());
				} else if (name.contains("VIP")) {
					if (t.getEnVipType() == 0) // the day of purchase is a day of VIP
						a.growDay = Account.today() - 1;
					vip = (int) (p.getmPropertyIndex() - 75);
					t.setnVipRemainDays((vip == t.getEnVipType() ? t.getnVipRemainDays() : 0) + 30 * (int) count);
					t.setEnVipType(vip);
					Matcher m = Pattern.compile("送(\\d+)万金币").matcher(p.getmCateNote());
					if (m.find())
						bonus += count * Long.parseLong(m.group(1)) * 10000;
				} else {
					addProp(a, p.getmPropertyIndex(), count * p.getmPiceNum());
				}
			}
			reward = grant(a, bonus, 0, 0, vip);
			grow(a);
			a.purchases++;
		}
		c.send(0x2300, sub, shopRes(res, a, res == OK ? consume(0, jf ? 0 : cost, jf ? cost : 0, 0) : null,
				new Wire().cmd(item), reward));
	}

	/** 8963: cars (258), houses (259), ships (260) and the rest sold back at their price in gold. */
	private void sellGift(Conn c, Account a, byte[] b) {
		QP_CM_BUY_ITEM_S item = new QP_CM_BUY_ITEM_S();
		item.ReadFromByteArray(b, 88);
		long id = item.getDwBuyPropertyID()[0], n = item.getnBuyPropertyIDNum()[0];
		QP_CM_GIFT_NUM_S g = a.gift();
		long[] held = { g.getDwEggNum(), g.getDwFlowerNum(), g.getDwCarNum(), g.getDwHouseNum(), g.getDwShipNum() };
		int k = (int) (id - df.GIFT_EGG_INDEX);
		int res = k < 0 || k > 4 || n <= 0 ? ILLEGAL : held[k] < n ? NO_GIFT : OK;
		Wire reward = null;
		if (res == OK) {
			held[k] -= n;
			setGifts(g, held);
			reward = grant(a, n * giftPrice(k), 0, 0, 0);
		}
		c.send(0x2300, 0x2303, shopRes(res, a, null, new Wire().cmd(item), reward));
	}

	private static long giftPrice(int k) {
		return new long[] { df.GIFT_EGG_PRICE, df.GIFT_FLWOER_PRICE, df.GIFT_CAR_PRICE, df.GIFT_HOUSE_PRICE,
				df.GIFT_SHIP_PRICE }[k];
	}

	private static void setGifts(QP_CM_GIFT_NUM_S g, long[] n) {
		g.setDwEggNum(n[0]);
		g.setDwFlowerNum(n[1]);
		g.setDwCarNum(n[2]);
		g.setDwHouseNum(n[3]);
		g.setDwShipNum(n[4]);
	}

	private void redeem(Conn c, Account a, String code) {
		long[] r = codes.get(code);
		int res = r == null ? CODE_UNKNOWN : usedCodes.contains(code) ? CODE_USED : OK;
		Wire reward = null;
		if (res == OK) {
			usedCodes.add(code);
			reward = grant(a, r[0], r[1], 0, 0, r[2], r[3]);
		}
		c.send(0x2300, 0x2305, shopRes(res, a, null, null, reward));
	}

	/** 8966 on 9200 (synchronous): a share of the current red packet, once per player. */
	private void grabRedbag(Conn c, byte[] b) {
		QP_CM_APP_SESSION_S s = new QP_CM_APP_SESSION_S();
		s.ReadFromByteArray(b, 0);
		Account a = accountBySession(s.getmStrSession());
		int index = NetUtility.read4Byte(b, 88);
		int res = a == null ? ILLEGAL : index != redbagIndex || index == 0 ? NO_REDBAG
				: redbagTaken.contains(a.uid()) ? REDBAG_TAKEN : redbagLeft == 0 ? REDBAG_EMPTY : OK;
		Wire reward = new Wire().zero(56);
		if (res == OK) {
			long gold = Math.min(redbagShare, redbagLeft);
			redbagLeft -= gold;
			redbagTaken.add(a.uid());
			reward = grant(a, gold, 0, 0, 0);
		}
		c.send(0x2300, 0x2306, new Wire().i32(res).i32(index).str(now(), 32).cmd(reward));
	}

	// ------------------------------------------------------------------ friends

	/** 0x2014: one 216-byte record a friend (BASE, ATTACH, TREASURE, the read part of POS), then the result. */
	private void friendList(Conn c, Account a) {
		Wire w = new Wire();
		int n = 0;
		for (String uid : a.friends) {
			Account f = accountByUid(uid);
			if (f == null)
				continue;
			Wire pos = Wire.pos(f.pos());
			byte[] p = new byte[pos.size()];
			pos.WriteToByteArray(p, 0);
			w.cmd(f.base()).cmd(f.attach()).cmd(Wire.treasure(f.treasure())).bytes(Arrays.copyOf(p, 16));
			n++;
		}
		if (n > 0)
			c.send(PUSH, 0x2014, w);
		c.send(0x2600, 0x2601, Wire.res(OK, n, 0, ""));
	}

	private void friendOp(Conn c, Account a, int sub, byte[] b) {
		QP_CM_OPR_FRIEND_S op = new QP_CM_OPR_FRIEND_S();
		op.ReadFromByteArray(b, 88);
		String uid = op.getStTransmit().getSzRecverUID();
		Account f = accountByUid(uid);
		ZjhTable table = room.tableOf(a);
		if (f == null && table != null) // a player at the sender's table: the room's robots are no accounts
			for (Account p : table.players)
				if (p != null && p.uid().equals(uid))
					f = p;
		boolean friend = a.friends.contains(uid) && f != null;
		switch (sub) {
		case 0x2602: // detail
			c.send(0x2600, sub, Wire.res(f == null ? UNKNOWN : OK, 0, 0, uid),
					Wire.full(f == null ? new QP_CM_PLAYER_FULL_INFO_S() : f.full));
			break;
		case 0x2605: // delete
			boolean had = a.friends.remove(uid);
			if (f != null)
				f.friends.remove(a.uid());
			c.send(0x2600, sub, Wire.res(had ? OK : NOT_FRIEND, 0, 0, uid));
			break;
		case 0x260A: // trace
			c.send(0x2600, sub, Wire.res(!friend ? NOT_FRIEND : OK, 0, 0, uid),
					Wire.pos(friend ? f.pos() : new QP_CM_PLAYER_POS_S()));
			break;
		default: { // 0x2603 add (with an optional gift), 0x2604 send a gift
			QP_CM_GIFT_NUM_S g = op.getStGiftInfo();
			long[] n = { g.getDwEggNum(), g.getDwFlowerNum(), g.getDwCarNum(), g.getDwHouseNum(), g.getDwShipNum() };
			long cost = 0;
			for (int k = 0; k < 5; k++)
				cost += n[k] * giftPrice(k);
			boolean add = sub == 0x2603;
			int res = f == null ? UNKNOWN : f == a ? ILLEGAL : add && friend ? FRIEND_ALREADY
					: !add && cost == 0 ? ILLEGAL : a.treasure().getDwGoldNum() < cost ? NO_GOLD : OK;
			if (res == OK) {
				addGold(a, -cost);
				QP_CM_GIFT_NUM_S fg = f.gift();
				setGifts(fg, new long[] { fg.getDwEggNum() + n[0], fg.getDwFlowerNum() + n[1], fg.getDwCarNum() + n[2],
						fg.getDwHouseNum() + n[3], fg.getDwShipNum() + n[4] });
				if (add) {
					a.friends.add(uid);
					f.friends.add(a.uid());
				}
				op.getStTransmit().setSzSenderUID(a.uid());
				op.getStTransmit().setSzSenderNickName(a.base().getSzNickName());
				if (f.plaza != null)
					f.plaza.send(PUSH, add ? 0x2012 : 0x2013, new Wire().cmd(op));
				pushTreasure(f);
				if (!add && table != null) // the others at the table see the gift fly
					for (int i = 0; i < 5; i++)
						if (table.conns[i] != null && table.live[i] && table.players[i] != f)
							table.conns[i].send(PUSH, 0x2013, new Wire().cmd(op));
			}
			c.send(0x2600, sub, shopRes(res, a, consume(0, 0, 0, res == OK ? cost : 0), null, null));
		}
		}
	}
}
