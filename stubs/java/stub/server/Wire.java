// A plain stand-in for the game server (not the real one): the bytes of the structs it sends.
package stub.server;

import java.util.Arrays;

import MireZa.NetUtility;
import Net_Interface.ICmd;

import com.sylelin.ttzft.struct.QP_CM_GAME_DATA;
import com.sylelin.ttzft.struct.QP_CM_PLAYER_FULL_INFO_S;
import com.sylelin.ttzft.struct.QP_CM_PLAYER_POS_S;
import com.sylelin.ttzft.struct.QP_CM_PROPERTY_NUM_S;
import com.sylelin.ttzft.struct.QP_CM_ROOM_ATTR_S;
import com.sylelin.ttzft.struct.QP_CM_TREASURE_NUM_S;

/**
 * A little-endian body in the layout of protocol.md. The client's structs only read most of what the
 * server sends (their WriteToByteArray writes nothing), so those are laid out here from their fields;
 * structs whose WriteToByteArray works go in through cmd().
 */
public class Wire implements ICmd {
	private byte[] b = new byte[64];
	private int n;

	private void grow(int k) {
		if (n + k > b.length)
			b = Arrays.copyOf(b, Math.max(b.length * 2, n + k));
	}

	public Wire i32(long v) {
		grow(4);
		NetUtility.write4byte(b, v, n);
		n += 4;
		return this;
	}

	public Wire u16(int v) {
		grow(2);
		NetUtility.write2byte(b, v, n);
		n += 2;
		return this;
	}

	public Wire u8(int v) {
		grow(1);
		b[n++] = (byte) v;
		return this;
	}

	/** A NUL-padded text slot of the given width (GBK, as NetUtility reads it). */
	public Wire str(String s, int width) {
		byte[] t = new byte[width];
		NetUtility.stringToBytes(s, t, 0);
		return bytes(t);
	}

	public Wire zero(int k) {
		return bytes(new byte[k]);
	}

	public Wire bytes(byte[] t) {
		grow(t.length);
		System.arraycopy(t, 0, b, n, t.length);
		n += t.length;
		return this;
	}

	/** A struct whose own WriteToByteArray writes it (or another Wire). */
	public Wire cmd(ICmd c) {
		byte[] t = new byte[16384];
		return bytes(Arrays.copyOf(t, c.WriteToByteArray(t, 0)));
	}

	public int size() {
		return n;
	}

	@Override
	public int WriteToByteArray(byte[] data, int pos) {
		System.arraycopy(b, 0, data, pos, n);
		return n;
	}

	@Override
	public int ReadFromByteArray(byte[] data, int pos) {
		return 0;
	}

	/** QP_CM_RES_ATTR_S, 44 bytes. */
	public static Wire res(int nRes, long arg1, long arg2, String desc) {
		return new Wire().i32(nRes).i32(arg1).i32(arg2).str(desc, 32);
	}

	/** QP_CM_TREASURE_NUM_S, 36 bytes. */
	public static Wire treasure(QP_CM_TREASURE_NUM_S t) {
		return new Wire().i32(t.getEnVipType()).i32(t.getnVipRemainDays()).i32(t.getDwGoldNum()).i32(t.getDwGrowNum())
				.i32(t.getDwJFNum()).i32(t.getDwDiamondNum()).i32(t.getDwInsureGold()).i32(t.getReserved1())
				.i32(t.getReserved2());
	}

	/** QP_CM_PROPERTY_NUM_S, 32 bytes. */
	public static Wire property(QP_CM_PROPERTY_NUM_S p) {
		return new Wire().i32(p.getDwTRKNum()).i32(p.getDwGBKNum()).i32(p.getDwHPKNum()).i32(p.getDwJBKNum())
				.i32(p.getwJiaBeiKaNum()).i32(p.getDwGMKNum()).zero(8);
	}

	/** QP_CM_GAME_DATA, 40 bytes. */
	public static Wire gameData(QP_CM_GAME_DATA g) {
		return new Wire().i32(g.getDwWinCount()).i32(g.getDwLostCount()).i32(g.getDwFleeCount())
				.i32(g.getDwRunCount()).str(g.getSzMaxPork(), 8).i32(g.getDwWinGoldSum()).i32(g.getDwLostGoldSum())
				.zero(8);
	}

	/** QP_CM_PLAYER_POS_S, 20 bytes. */
	public static Wire pos(QP_CM_PLAYER_POS_S p) {
		return new Wire().u8(p.getnPlazaStatus()).u8(p.getnRoomStatus()).u16(p.getwTableID()).u16(p.getwChairID())
				.zero(2).i32(p.getnPosIndex()).zero(8);
	}

	/** QP_CM_PLAYER_FULL_INFO_S, 320 bytes. */
	public static Wire full(QP_CM_PLAYER_FULL_INFO_S f) {
		return new Wire().cmd(f.getStBaseInfo()).cmd(f.getStAttachInfo()).cmd(treasure(f.getStTreasure()))
				.cmd(property(f.getStProperty())).cmd(f.getStGiftNum()).cmd(gameData(f.getStGameData()))
				.cmd(pos(f.getStPos()));
	}

	/** QP_CM_ROOM_ATTR_S, 128 bytes. */
	public static Wire room(QP_CM_ROOM_ATTR_S r) {
		return new Wire().i32(r.getwKindID()).i32(r.getwServerID()).u16(r.getwServerPort()).u16(r.getwInterMember())
				.i32(r.getDwOnLineCount()).i32(r.getDwFullCount()).i32(r.getDwMinEnterScore())
				.i32(r.getDwMaxEnterScore()).i32(r.getDwRightRule()).str(r.getSzServerAddr(), 32)
				.str(r.getSzServerName(), 32).str(r.getSzGameName(), 32);
	}
}
