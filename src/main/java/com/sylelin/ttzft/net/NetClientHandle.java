/*
 * Turns framed packets from the TCP socket reader into typed events for the rest of the client.
 * onEventTCPSocketRead picks a handler group from the packet's main code, each on<Group> method
 * picks a parser from the sub code, and each parser decodes the byte payload into one or two
 * structs and broadcasts a QPEventSource whose id is the sub code. Listeners therefore subscribe
 * by sub code, and codes no switch matches are dropped without any event. The class keeps no
 * fields, so the only state it touches is reached through the static QPEventDispatcher and
 * MainActivity.GetInstance().
 */
package com.sylelin.ttzft.net;

import Net_Interface.ITCPSocketReadManage;

import DrasaNia.CPackMessage;

import android.os.Message;

import com.sylelin.qp.bean.CMD_MB_ServerInfo;
import com.sylelin.qp.event.QPEventDispatcher;
import com.sylelin.qp.event.QPEventSource;
import com.sylelin.ttzft.activity.MainActivity;
import com.sylelin.ttzft.struct.QP_CM_FRIEND_ITEM_S;
import com.sylelin.ttzft.struct.QP_CM_KICK_PLAYER_S;
import com.sylelin.ttzft.struct.QP_CM_MSG_INFO_S;
import com.sylelin.ttzft.struct.QP_CM_OPR_FRIEND_S;
import com.sylelin.ttzft.struct.QP_CM_PLAYER_FULL_INFO_S;
import com.sylelin.ttzft.struct.QP_CM_PLAYER_POS_S;
import com.sylelin.ttzft.struct.QP_CM_PLAYER_SIGN_S;
import com.sylelin.ttzft.struct.QP_CM_PLAYER_TIGER_S;
import com.sylelin.ttzft.struct.QP_CM_PLAYER_TOTAL_S;
import com.sylelin.ttzft.struct.QP_CM_RANK_LIST_S;
import com.sylelin.ttzft.struct.QP_CM_REDBAG_ATTR_S;
import com.sylelin.ttzft.struct.QP_CM_RES_ATTR_S;
import com.sylelin.ttzft.struct.QP_CM_ROOM_ATTR_S;
import com.sylelin.ttzft.struct.QP_CM_SHOP_RES_S;
import com.sylelin.ttzft.struct.QP_CM_TABLE_INDEX_S;
import com.sylelin.ttzft.struct.QP_CM_TASK_STATUS_S;
import com.sylelin.ttzft.struct.QP_CM_UPDATE_PLAYER_INFO_S;
import com.sylelin.ttzft.struct.QP_CM_VERSION_INFO;
import com.sylelin.ttzft.struct.QP_INSURE_OPT_RES;
import com.sylelin.ttzft.struct.QP_JIUJI_ITEM_S;
import com.sylelin.ttzft.struct.QP_OPR_TABLE_INFO_S;
import com.sylelin.ttzft.struct.QP_ZJH_PORK_DATA_S;
import com.sylelin.ttzft.struct.RI_ZJH_RUN_INFO_S;
import com.sylelin.ttzft.struct.ZJH_CHAIR_SCENE_S;
import com.sylelin.ttzft.struct.ZJH_COMPARE_RES_S;
import com.sylelin.ttzft.struct.ZJH_REQ_POST_JETTON_S;
import com.sylelin.ttzft.struct.ZJH_ROOM_REWARD_S;
import com.sylelin.ttzft.struct.ZJH_TABLE_SCENE_S;

/**
 * Holds no instance state, so each callback depends only on its arguments and on static
 * dispatchers, and one instance can handle packets one after another without any setup or call
 * order.
 */
public class NetClientHandle implements ITCPSocketReadManage {

	@Override
	public void onSocketException(int main, int child, Object obj) {
		// The cast assumes the reader always passes a CMD_MB_ServerInfo; any other type throws
		// ClassCastException before anything is broadcast. The child code is stored on that object
		// as its error, so listeners read the reason from the payload; the main argument is not
		// used.
		CMD_MB_ServerInfo ServerInfo = (CMD_MB_ServerInfo) obj;
		ServerInfo.setmErr(child);
		// 4096 is the socket exception event id
		QPEventDispatcher
				.sendBroadcast(new QPEventSource(
						(short) 4096, ServerInfo));
	}

	@Override
	public void onForbiddonChengMi() {
		// Nothing is broadcast here; instead a Message with what set to 3 is posted to
		// MainActivity's handler, so the reaction runs on the thread that owns that handler and
		// not on the socket reader's thread.
		Message msg = new Message();
		msg.what = 3;
		MainActivity.GetInstance().getHandler().sendMessage(msg);
	}

	@Override
	public boolean onEventTCPSocketRead(int main, int sub, Object obj) {
		// Routing uses msg.main, msg.sub and msg.len from the packet itself, not the main and sub
		// parameters, and the payload in msg.Obj is cast to byte[] for every group.
		CPackMessage msg = (CPackMessage) obj;
		// Prints every packet before routing, so codes that no case handles still appear in the
		// output.
		System.out.print("ywqp....main:" + msg.main + "---sub:" + msg.sub
				+ "---len:" + msg.len + "\n");
		// Each case passes the same sub, len and payload triple to one group handler; a main code
		// with no case falls to default and the packet is dropped.
		switch (msg.main) {
		case 8704:
			onMBPlazaLogin(msg.sub, msg.len, (byte[]) msg.Obj);
			break;
		case 8192: {
			onMBServerPush(msg.sub, msg.len, (byte[]) msg.Obj);
		}
			break;
		case 8720: {
			onMBPlazaUser(msg.sub, msg.len, (byte[]) msg.Obj);
		}
			break;
		case 8960: {
			onMBShop(msg.sub, msg.len, (byte[]) msg.Obj);
		}
			break;
		case 9728: {
			onMBCMUser(msg.sub, msg.len, (byte[]) msg.Obj);
		}
			break;
		case 9984: {
			onMBRoom(msg.sub, msg.len, (byte[]) msg.Obj);
		}
			break;
		case 10016: {
			onMBZJH(msg.sub, msg.len, (byte[]) msg.Obj);
		}
			break;
		default:
			break;
		}

		// Returns false for every packet, whether or not a handler decoded it.
		return false;
	}

	// ~~~~~~~~~~~~~~~~~~~~~~~~~~~~------------登陆注册协议-------------~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~
	public void onMBPlazaLogin(int sub, int len, byte[] retObj) {
		// Codes 8709, 8710 and 8711 share one parser, and onMBRoom sends 9987 to that same parser,
		// so four event ids carry the same payload type.
		switch (sub) {
		case 8705:
			parsePlazaAccountReg(sub, len, retObj);
			break;
		case 8706:
			parsePlazaMachineReg(sub, len, retObj);
			break;
		case 8707:
			parsePlazaAccountLogin(sub, len, retObj);
			break;
		case 8708:
			parsePlazaMachineLogin(sub, len, retObj);
			break;
		case 8709:
		case 8710:
		case 8711:
			parsePlazaReconnectRes(sub, len, retObj);
			break;
		default:
			break;
		}
	}

	/**
	 * Decodes a single QP_CM_RES_ATTR_S from offset 0; len is not used, so the struct decides how
	 * many bytes it reads.
	 */
	private void parsePlazaReconnectRes(int sub, int len, byte[] retObj) {
		QP_CM_RES_ATTR_S packet = new QP_CM_RES_ATTR_S();
		packet.ReadFromByteArray(retObj, 0);
		// The sub code becomes the event id through a short cast; for example 8709 is within the
		// short range and stays 8709, and every code this class handles is below 32767, so the
		// cast never changes a value.
		QPEventDispatcher.sendBroadcast(new QPEventSource(
				(short) sub, packet));
	}

	/**
	 * Same decode and broadcast pattern as the reconnect parser; only the event id differs, so a
	 * listener for registration results must register for 8705.
	 */
	private void parsePlazaAccountReg(int sub, int len, byte[] retObj) {
		QP_CM_RES_ATTR_S stRIRes = new QP_CM_RES_ATTR_S();
		stRIRes.ReadFromByteArray(retObj, 0);
		QPEventDispatcher.sendBroadcast(new QPEventSource(
				(short) sub, stRIRes));

	}
	private void parsePlazaAccountLogin(int sub, int len, byte[] retObj) {
		QP_CM_RES_ATTR_S stRIRes = new QP_CM_RES_ATTR_S();
		stRIRes.ReadFromByteArray(retObj, 0);
		QPEventDispatcher.sendBroadcast(new QPEventSource(
				(short) sub, stRIRes));
	}
	private void parsePlazaMachineReg(int sub, int len, byte[] retObj) {
		QP_CM_RES_ATTR_S packet = new QP_CM_RES_ATTR_S();
		packet.ReadFromByteArray(retObj, 0);
		QPEventDispatcher.sendBroadcast(new QPEventSource(
				(short) sub, packet));
	}
	private void parsePlazaMachineLogin(int sub, int len, byte[] retObj) {
		QP_CM_RES_ATTR_S packet = new QP_CM_RES_ATTR_S();
		packet.ReadFromByteArray(retObj, 0);
		QPEventDispatcher.sendBroadcast(new QPEventSource(
				(short) sub, packet));
	}

	public void onMBPlazaUser(int sub, int len, byte[] retObj) {
		// User codes are matched by exact value, so the order of the cases has no effect; 8727 is
		// not among them and is dropped.
		switch (sub) {
		case 8731:
			parseQueryTaskRes(sub, len, retObj);
			break;
		case 8728:
			parseGetSignRewardRes(sub, len, retObj);
			break;
		case 8729:
			parseGetTaskReward(sub, len, retObj);
			break;
		case 8730:
			parseGetTigerReward(sub, len, retObj);
			break;
		case 8726:
			parseBindAccountRes(sub, len, retObj);
			break;
		case 8725:
			parseModifyPwdRes(sub, len, retObj);
			break;
		case 8722:
			parsePlazaModifyPlayerRes(sub, len, retObj);
			break;
		case 8732:
			parsePlazaGetRoomListRes(sub, len, retObj);
			break;
		case 8733:
			parseQueryRankList(sub, len, retObj);
			break;		
		default:
			break;
		}
	}

	/**
	 * Room list results arrive as a result struct only; no list entries are decoded from the rest
	 * of the payload here.
	 */
	private void parsePlazaGetRoomListRes(int sub, int len, byte[] retObj) {
		QP_CM_RES_ATTR_S packet = new QP_CM_RES_ATTR_S();
		packet.ReadFromByteArray(retObj, 0);
		QPEventDispatcher.sendBroadcast(new QPEventSource(
				(short) sub, packet));
	}

	
	private void parsePlazaModifyPlayerRes(int sub, int len, byte[] retObj) {
		QP_CM_RES_ATTR_S packet = new QP_CM_RES_ATTR_S();
		packet.ReadFromByteArray(retObj, 0);
		QPEventDispatcher.sendBroadcast(new QPEventSource(
				(short) sub, packet));

	}
	private void parseBindAccountRes(int sub, int len, byte[] retObj) {
		QP_CM_RES_ATTR_S packet = new QP_CM_RES_ATTR_S();
		packet.ReadFromByteArray(retObj, 0);
		QPEventDispatcher.sendBroadcast(new QPEventSource(
				(short) sub, packet));

	}
	private void parseModifyPwdRes(int sub, int len, byte[] retObj) {
		QP_CM_RES_ATTR_S packet = new QP_CM_RES_ATTR_S();
		packet.ReadFromByteArray(retObj, 0);
		QPEventDispatcher.sendBroadcast(new QPEventSource(
				(short) sub, packet));
	}
	/**
	 * Sign reward results are decoded as QP_CM_SHOP_RES_S, not as the result struct used by most
	 * user codes, so a listener on 8728 must cast to that type.
	 */
	private void parseGetSignRewardRes(int sub, int len, byte[] retObj) {
		QP_CM_SHOP_RES_S packet = new QP_CM_SHOP_RES_S();
		packet.ReadFromByteArray(retObj, 0);
		QPEventDispatcher.sendBroadcast(new QPEventSource(
				(short) sub, packet));
	}
	/**
	 * Task rewards use the shop result struct as well, the same as sign and tiger rewards.
	 */
	private void parseGetTaskReward(int sub, int len, byte[] retObj) {
		QP_CM_SHOP_RES_S packet = new QP_CM_SHOP_RES_S();
		packet.ReadFromByteArray(retObj, 0);
		QPEventDispatcher.sendBroadcast(new QPEventSource(
				(short) sub, packet));
	}
	private void parseQueryTaskRes(int sub, int len, byte[] retObj) {
		QP_CM_RES_ATTR_S packet = new QP_CM_RES_ATTR_S();
		packet.ReadFromByteArray(retObj, 0);
		QPEventDispatcher.sendBroadcast(new QPEventSource(
				(short) sub, packet));
	}
	/**
	 * The whole rank list is decoded by a single QP_CM_RANK_LIST_S read from offset 0 and sent as
	 * one event.
	 */
	private void parseQueryRankList(int sub, int len, byte[] retObj) {
		QP_CM_RANK_LIST_S packet = new QP_CM_RANK_LIST_S();
		packet.ReadFromByteArray(retObj, 0);
		QPEventDispatcher.sendBroadcast(new QPEventSource(
				(short) sub, packet));
	}
	
	/**
	 * Tiger reward results share the shop result struct with the other reward codes.
	 */
	private void parseGetTigerReward(int sub, int len, byte[] retObj) {
		QP_CM_SHOP_RES_S packet = new QP_CM_SHOP_RES_S();
		packet.ReadFromByteArray(retObj, 0);
		QPEventDispatcher.sendBroadcast(new QPEventSource(
				(short) sub, packet));
	}

	// ~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~------------广播推送-------------~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~
	public void onMBServerPush(int sub, int len, byte[] retObj) {
		// Several push codes share a parser: 8259 and 8263 both decode a kick, 8244 and 8262 both
		// decode a message, and 8196, 8240 and 8241 all decode a room item; listeners tell them
		// apart only by event id.
		switch (sub) {
		case 8193:
			parsePushPlayerFullInfo(sub, len, retObj);
			break;
		case 8194:
			parsePushVersion(sub, len, retObj);
			break;
		case 8198:
			parsePushSignAndTiger(sub, len, retObj);
			break;
		case 8195:
			parsePushTaskItem(sub, len, retObj);
			break;
		case 8200:
			parsePushFleshPlayer(sub, len, retObj);
			break;
		case 8261:
			parsePushRoomChat(sub, len, retObj);
			break;
		case 8259:
		case 8263:
			parsePushKick(sub, len, retObj);
			break;
		case 8256:
			parsePushZJHStandUp(sub, len, retObj);
			break;
		case 8257:
			parsePushZJHSitDown(sub, len, retObj);
			break;
		case 8258:
			parsePushZJHTableScene(sub, len, retObj);
			break;
		case 8244:
		case 8262:
			parsePushGonggao(sub, len, retObj);
			break;
		case 8245:
			parsePushRedbagComming(sub, len, retObj);
			break;
		case 8224:
			parsePushBuyDiamond(sub, len, retObj);
			break;
		case 8210:
			parsePushAddFriend(sub, len, retObj);
			break;
		case 8211:
			parsePushSendGift(sub, len, retObj);
			break;
		case 8212:
			parsePushFriendItem(sub, len, retObj);
			break;
		case 8196:
		case 8240:
		case 8241:
			parsePushRoomItem(sub, len, retObj);
			break;
		case 8260:
			parsePushCollectInfo(sub, len, retObj);
			break;
		case 8288:
			parsePushJiuJiGold(sub, len, retObj);
			break;
		default:
			break;
		}

	}

	/**
	 * Unlike the other push parsers this one is public, so other classes can feed it a payload
	 * directly.
	 */
	public void parsePushJiuJiGold(int sub, int len, byte[] retObj) {
		QP_JIUJI_ITEM_S packet = new QP_JIUJI_ITEM_S();
		packet.ReadFromByteArray(retObj, 0);
		QPEventDispatcher.sendBroadcast(new QPEventSource(
				(short) sub, packet));
	}
	private void parsePushPlayerFullInfo(int sub, int len, byte[] retObj) {
		QP_CM_PLAYER_FULL_INFO_S packet = new QP_CM_PLAYER_FULL_INFO_S();
		packet.ReadFromByteArray(retObj, 0);
		QPEventDispatcher.sendBroadcast(new QPEventSource(
				(short) sub, packet));
	}

	private void parsePushVersion(int sub, int len, byte[] retObj) {
		QP_CM_VERSION_INFO qpVersion = new QP_CM_VERSION_INFO();
		qpVersion.ReadFromByteArray(retObj, 0);
		QPEventDispatcher.sendBroadcast(new QPEventSource(
				(short) sub, qpVersion));
	}

	private void parsePushSignAndTiger(int sub, int len, byte[] retObj) {

		// Sign and tiger data are packed back to back: the value returned by the first read is
		// used as the start of the second, so the tiger struct begins right where the sign struct
		// stops.
		QP_CM_PLAYER_SIGN_S qpSign = new QP_CM_PLAYER_SIGN_S();
		int offset = qpSign.ReadFromByteArray(retObj, 0);
		QP_CM_PLAYER_TIGER_S qpTiger = new QP_CM_PLAYER_TIGER_S();
		qpTiger.ReadFromByteArray(retObj, offset);
		// The sign struct is the event's main object and the tiger struct goes in as the extra
		// Player_tiger, so listeners must fetch it by that exact key.
		QPEventSource pEvent = new QPEventSource((short) sub, qpSign);
		pEvent.putObjectExtra("Player_tiger", qpTiger);
		QPEventDispatcher.sendBroadcast(pEvent);
	}

	private void parsePushFleshPlayer(int sub, int len, byte[] retObj) {
		QP_CM_UPDATE_PLAYER_INFO_S qpupdate = new QP_CM_UPDATE_PLAYER_INFO_S();
		qpupdate.ReadFromByteArray(retObj, 0);
		QPEventDispatcher.sendBroadcast(new QPEventSource(
				(short) sub, qpupdate));
	}

	/**
	 * Decodes one task status from offset 0 and broadcasts it under 8195.
	 */
	private void parsePushTaskItem(int sub, int len, byte[] retObj) {
		QP_CM_TASK_STATUS_S rpDragon = new QP_CM_TASK_STATUS_S();
		rpDragon.ReadFromByteArray(retObj, 0);
		QPEventDispatcher.sendBroadcast(new QPEventSource(
				(short) sub, rpDragon));
	}

	private void parsePushFriendItem(int sub, int len, byte[] retObj) {
		
		// The payload holds a run of fixed-size friend items; the count is len divided by the item
		// size, rounded down. With an item size of 40 and len of 100 the count is 2, items are
		// read at offsets 0 and 40, and the last 20 bytes are ignored; a len smaller than one item
		// yields no events.
		int line = len / QP_CM_FRIEND_ITEM_S.getSize();
		int offset = 0;
		QP_CM_FRIEND_ITEM_S packet;
		for (int i = 0; i < line; i++) {
			packet = new QP_CM_FRIEND_ITEM_S();
			packet.ReadFromByteArray(retObj, offset);
			// One event is broadcast for each item, all with id 8212, so a listener builds the
			// full list from several events rather than from one.
			QPEventDispatcher.sendBroadcast(new QPEventSource(
					(short) sub, packet));
			offset += QP_CM_FRIEND_ITEM_S.getSize();
		}
	}

	/**
	 * Gift and add-friend pushes both decode QP_CM_OPR_FRIEND_S, differing only by event id.
	 */
	private void parsePushSendGift(int sub, int len, byte[] retObj) {
		QP_CM_OPR_FRIEND_S qpupdate = new QP_CM_OPR_FRIEND_S();
		qpupdate.ReadFromByteArray(retObj, 0);
		QPEventDispatcher.sendBroadcast(new QPEventSource(
				(short) sub, qpupdate));
	}

	private void parsePushAddFriend(int sub, int len, byte[] retObj) {
		QP_CM_OPR_FRIEND_S packet = new QP_CM_OPR_FRIEND_S();
		packet.ReadFromByteArray(retObj, 0);
		QPEventDispatcher.sendBroadcast(new QPEventSource(
				(short) sub, packet));
	}

	/**
	 * Diamond purchase pushes reuse the shop result struct that the shop responses use.
	 */
	private void parsePushBuyDiamond(int sub, int len, byte[] retObj) {
		QP_CM_SHOP_RES_S packet = new QP_CM_SHOP_RES_S();
		packet.ReadFromByteArray(retObj, 0);
		QPEventDispatcher.sendBroadcast(new QPEventSource(
				(short) sub, packet));
	}

	/**
	 * Decodes one QP_CM_REDBAG_ATTR_S and broadcasts it under 8245.
	 */
	private void parsePushRedbagComming(int sub, int len, byte[] retObj) {
		QP_CM_REDBAG_ATTR_S rpDragon = new QP_CM_REDBAG_ATTR_S();
		rpDragon.ReadFromByteArray(retObj, 0);
		QPEventDispatcher.sendBroadcast(new QPEventSource(
				(short) sub, rpDragon));

	}

	/**
	 * Shared by codes 8244 and 8262; room chat uses the same QP_CM_MSG_INFO_S type under 8261, so
	 * three ids carry this payload type.
	 */
	private void parsePushGonggao(int sub, int len, byte[] retObj) {
		QP_CM_MSG_INFO_S emailInfo = new QP_CM_MSG_INFO_S();
		emailInfo.ReadFromByteArray(retObj, 0);
		QPEventDispatcher.sendBroadcast(new QPEventSource(
				(short) sub, emailInfo));
	}

	/**
	 * Decodes a QP_CM_PLAYER_TOTAL_S and broadcasts it under 8260.
	 */
	private void parsePushCollectInfo(int sub, int len, byte[] retObj) {
		QP_CM_PLAYER_TOTAL_S rpKillInfo = new QP_CM_PLAYER_TOTAL_S();
		rpKillInfo.ReadFromByteArray(retObj, 0);
		QPEventDispatcher.sendBroadcast(new QPEventSource(
				(short) sub, rpKillInfo));
	}

	/**
	 * Serves the three room item codes with one struct type read from offset 0.
	 */
	private void parsePushRoomItem(int sub, int len, byte[] retObj) {
		QP_CM_ROOM_ATTR_S roomItem = new QP_CM_ROOM_ATTR_S();
		roomItem.ReadFromByteArray(retObj, 0);
		QPEventDispatcher.sendBroadcast(new QPEventSource(
				(short) sub, roomItem));
	}

	/**
	 * A sit-down push carries a full chair scene, while the stand-up push below carries only a
	 * table index struct.
	 */
	private void parsePushZJHSitDown(int sub, int len, byte[] retObj) {
		ZJH_CHAIR_SCENE_S roomItem = new ZJH_CHAIR_SCENE_S();
		roomItem.ReadFromByteArray(retObj, 0);
		QPEventDispatcher.sendBroadcast(new QPEventSource(
				(short) sub, roomItem));
	}

	private void parsePushZJHStandUp(int sub, int len, byte[] retObj) {
		QP_CM_TABLE_INDEX_S roomItem = new QP_CM_TABLE_INDEX_S();
		roomItem.ReadFromByteArray(retObj, 0);
		QPEventDispatcher.sendBroadcast(new QPEventSource(
				(short) sub, roomItem));
	}

	/**
	 * Table scene pushes decode ZJH_TABLE_SCENE_S from offset 0 and go out under 8258.
	 */
	private void parsePushZJHTableScene(int sub, int len, byte[] retObj) {
		ZJH_TABLE_SCENE_S roomItem = new ZJH_TABLE_SCENE_S();
		roomItem.ReadFromByteArray(retObj, 0);
		QPEventDispatcher.sendBroadcast(new QPEventSource(
				(short) sub, roomItem));
	}

	private void parsePushRoomChat(int sub, int len, byte[] retObj) {
		QP_CM_MSG_INFO_S roomItem = new QP_CM_MSG_INFO_S();
		roomItem.ReadFromByteArray(retObj, 0);
		QPEventDispatcher.sendBroadcast(new QPEventSource(
				(short) sub, roomItem));
	}

	/**
	 * Serves both kick codes with the same QP_CM_KICK_PLAYER_S payload.
	 */
	private void parsePushKick(int sub, int len, byte[] retObj) {
		QP_CM_KICK_PLAYER_S roomItem = new QP_CM_KICK_PLAYER_S();
		roomItem.ReadFromByteArray(retObj, 0);
		QPEventDispatcher.sendBroadcast(new QPEventSource(
				(short) sub, roomItem));
	}

	// ~~~~~~~~~~~~~~~~~~~~~~~~~--------------CMUser---------~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~
	public void onMBCMUser(int sub, int len, byte[] retObj) {
		// Codes 9735 to 9737 have no case here and are dropped.
		switch (sub) {
		case 9729:
			parseCMGetFriendListRes(sub, len, retObj);
			break;
		case 9730:
			parseCMGetFriendDetail(sub, len, retObj);
			break;
		case 9731:
			parseCMAddFriendRes(sub, len, retObj);
			break;
		case 9732:
			parseCMSendGiftRes(sub, len, retObj);
			break;
		case 9733:
			parseCMDelFriendRes(sub, len, retObj);
			break;
		case 9738:
			parseCMTrace(sub, len, retObj);
			break;
		case 9734:
			parseCMSendBroadcastRes(sub, len, retObj);
			break;

		default:
			break;
		}
	}

	private void parseCMGetFriendListRes(int sub, int len, byte[] retObj) {
		QP_CM_RES_ATTR_S packet = new QP_CM_RES_ATTR_S();
		packet.ReadFromByteArray(retObj, 0);
		QPEventDispatcher.sendBroadcast(new QPEventSource(
				(short) sub, packet));
	}
	/**
	 * The result struct and the player details lie back to back; the offset returned by the first
	 * read starts the second.
	 */
	private void parseCMGetFriendDetail(int sub, int len, byte[] retObj) {
		QP_CM_RES_ATTR_S packet = new QP_CM_RES_ATTR_S();
		int offset = packet.ReadFromByteArray(retObj, 0);
		QP_CM_PLAYER_FULL_INFO_S detail = new QP_CM_PLAYER_FULL_INFO_S();
		detail.ReadFromByteArray(retObj, offset);
		QPEventSource packetEvent = new QPEventSource(
				(short) sub, packet);
		// Listeners get the result as the main object and must read the details from the extra
		// key_frienddetail.
		packetEvent.putObjectExtra("key_frienddetail", detail);
		QPEventDispatcher.sendBroadcast(packetEvent);
	}
	/**
	 * Gift and add-friend responses decode the shop result struct, while list, delete and
	 * broadcast responses decode QP_CM_RES_ATTR_S.
	 */
	private void parseCMSendGiftRes(int sub, int len, byte[] retObj) {
		QP_CM_SHOP_RES_S packet = new QP_CM_SHOP_RES_S();
		packet.ReadFromByteArray(retObj, 0);
		QPEventDispatcher.sendBroadcast(new QPEventSource(
				(short) sub, packet));
	}
	private void parseCMAddFriendRes(int sub, int len, byte[] retObj) {
		QP_CM_SHOP_RES_S packet = new QP_CM_SHOP_RES_S();
		packet.ReadFromByteArray(retObj, 0);
		QPEventDispatcher.sendBroadcast(new QPEventSource(
				(short) sub, packet));
	}
	private void parseCMDelFriendRes(int sub, int len, byte[] retObj) {
		QP_CM_RES_ATTR_S packet = new QP_CM_RES_ATTR_S();
		packet.ReadFromByteArray(retObj, 0);
		QPEventDispatcher.sendBroadcast(new QPEventSource(
				(short) sub, packet));
	}
	private void parseCMTrace(int sub, int len, byte[] retObj) {
		QP_CM_RES_ATTR_S packet = new QP_CM_RES_ATTR_S();
		// Same back-to-back layout as the friend detail: a result struct, then a position struct
		// starting at the returned offset.
		int offset = packet.ReadFromByteArray(retObj, 0);
		QP_CM_PLAYER_POS_S pos = new QP_CM_PLAYER_POS_S();
		pos.ReadFromByteArray(retObj, offset);
		QPEventSource packetEvent = new QPEventSource(
				(short) sub, packet);
		// The position travels as the extra Player_pos beside the result struct.
		packetEvent.putObjectExtra("Player_pos", pos);
		QPEventDispatcher.sendBroadcast(packetEvent);
	}
	/**
	 * Building the event in a local first has the same effect as the inline form used elsewhere;
	 * no extras are added.
	 */
	private void parseCMSendBroadcastRes(int sub, int len, byte[] retObj) {
		QP_CM_RES_ATTR_S packet = new QP_CM_RES_ATTR_S();
		packet.ReadFromByteArray(retObj, 0);
		QPEventSource packetEvent = new QPEventSource(
				(short) sub, packet);
		QPEventDispatcher.sendBroadcast(packetEvent);
	}
	// ~~~~~~~~~~~~~~~~~~~~~~~~~~------------商店协议-------------~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~
	public void onMBShop(int sub, int len, byte[] retObj) {
		// This switch has no default, but an unmatched code still just falls out of it with no
		// event; 8966 is one such code.
		switch (sub) {
		case 8961:
			parseShopBuyPropertyRes(sub, len, retObj);
			break;
		case 8962:
			parseShopJFExchange(sub, len, retObj);
			break;
		case 8963:
			parseShopSoldGift(sub, len, retObj);
			break;
		case 8964:
			parseShopClearEgg(sub, len, retObj);
			break;
		case 8965:
			parseShopDHMExchange(sub, len, retObj);
			break;
		case 8967:
			parseShopBxx(sub,len,retObj);
			break;
		}
	}

	/**
	 * 8967 is the only shop code that decodes QP_INSURE_OPT_RES; every other shop code decodes
	 * QP_CM_SHOP_RES_S.
	 */
	private void parseShopBxx(int sub, int len, byte[] retObj) {
		QP_INSURE_OPT_RES buyRes = new QP_INSURE_OPT_RES();
		buyRes.ReadFromByteArray(retObj, 0);
		QPEventDispatcher.sendBroadcast(new QPEventSource(
				(short) sub, buyRes));
	}

	private void parseShopBuyPropertyRes(int sub, int len, byte[] retObj) {
		QP_CM_SHOP_RES_S buyRes = new QP_CM_SHOP_RES_S();
		buyRes.ReadFromByteArray(retObj, 0);
		QPEventDispatcher.sendBroadcast(new QPEventSource(
				(short) sub, buyRes));
	}

	/**
	 * Decodes the shop result struct from offset 0, like every other shop code except 8967.
	 */
	private void parseShopClearEgg(int sub, int len, byte[] retObj) {
		QP_CM_SHOP_RES_S packet = new QP_CM_SHOP_RES_S();
		packet.ReadFromByteArray(retObj, 0);
		QPEventDispatcher.sendBroadcast(new QPEventSource(
				(short) sub, packet));
	}

	private void parseShopSoldGift(int sub, int len, byte[] retObj) {
		QP_CM_SHOP_RES_S packet = new QP_CM_SHOP_RES_S();
		packet.ReadFromByteArray(retObj, 0);
		QPEventDispatcher.sendBroadcast(new QPEventSource(
				(short) sub, packet));
	}

	private void parseShopJFExchange(int sub, int len, byte[] retObj) {
		QP_CM_SHOP_RES_S packet = new QP_CM_SHOP_RES_S();
		packet.ReadFromByteArray(retObj, 0);
		QPEventDispatcher.sendBroadcast(new QPEventSource(
				(short) sub, packet));
	}

	private void parseShopDHMExchange(int sub, int len, byte[] retObj) {
		QP_CM_SHOP_RES_S packet = new QP_CM_SHOP_RES_S();
		packet.ReadFromByteArray(retObj, 0);
		QPEventDispatcher.sendBroadcast(new QPEventSource(
				(short) sub, packet));
	}

	public void onMBRoom(int sub, int len, byte[] retObj) {
		// 9987 reuses the login group's reconnect parser, so its listeners receive the same
		// QP_CM_RES_ATTR_S type.
		switch (sub) {
		case 9987:
			parsePlazaReconnectRes(sub, len, retObj);
			break;
		case 9992:
			parseRoomChangeTableRes(sub, len, retObj);
			break;
		case 9994:
			parseRoomGetChairDetail(sub, len, retObj);
			break;
		case 9996:
			parseRoomGetReward(sub, len, retObj);
			break;
		default:
			break;
		}
	}

	private void parseRoomChangeTableRes(int sub, int len, byte[] retObj) {
		QP_CM_RES_ATTR_S packet = new QP_CM_RES_ATTR_S();
		// The table index follows the result struct directly, starting at the offset the first
		// read returns.
		int offset = packet.ReadFromByteArray(retObj, 0);
		QP_CM_TABLE_INDEX_S stTable = new QP_CM_TABLE_INDEX_S();
		stTable.ReadFromByteArray(retObj, offset);
		QPEventSource packetEvent = new QPEventSource(
				(short) sub, packet);
		// The new table position is stored under the extra change_table; the main object is only
		// the result.
		packetEvent.putObjectExtra("change_table", stTable);
		QPEventDispatcher.sendBroadcast(packetEvent);

	}

	/**
	 * Chair details reuse the full player info type that push code 8193 also carries.
	 */
	private void parseRoomGetChairDetail(int sub, int len, byte[] retObj) {
		QP_CM_PLAYER_FULL_INFO_S packet = new QP_CM_PLAYER_FULL_INFO_S();
		packet.ReadFromByteArray(retObj, 0);
		QPEventDispatcher.sendBroadcast(new QPEventSource(
				(short) sub, packet));

	}

	/**
	 * Decodes a ZJH_ROOM_REWARD_S and broadcasts it under 9996.
	 */
	private void parseRoomGetReward(int sub, int len, byte[] retObj) {
		ZJH_ROOM_REWARD_S packet = new ZJH_ROOM_REWARD_S();
		packet.ReadFromByteArray(retObj, 0);
		QPEventDispatcher.sendBroadcast(new QPEventSource(
				(short) sub, packet));
	}

	// ~~~~~~~~~~~~~~~~--------------炸金花游戏消息_S----------~~~~~~~~~~~~~~~~~
	public void onMBZJH(int sub, int len, byte[] retObj) {
		// Most actions come as a pair of codes sharing one parser, such as 10021 with 10033 or
		// 10025 with 10037, and 10026, 10029 and 10038 share one; listeners must register for
		// every code of a pair to see each case.
		switch (sub) {
		case 10017:
		case 10032:
			parseZJHReady(sub, len, retObj);
			break;
		case 10018:
			parseZJHReqPostJetton(sub, len, retObj);
			break;
		case 10020:
			parseZJHGameStart(sub, len, retObj);
			break;
		case 10021:
		case 10033:
			parseZJHLookPork(sub, len, retObj);
			break;
		case 10022:
		case 10034:
			parseZJHGiveUp(sub, len, retObj);
			break;
		case 10023:
		case 10035:
			parseZJHFollow(sub, len, retObj);
			break;
		case 10024:
		case 10036:
			parseZJHAdd(sub, len, retObj);
			break;
		case 10025:
		case 10037:
			parseZJHCompare(sub, len, retObj);
			break;
		case 10026:
		case 10029:
		case 10038:
			parseZJHQY(sub, len, retObj);
			break;
		case 10028:
			parseZJHCompareRes(sub, len, retObj);
			break;
		case 10027:
			parseZJHGameEnd(sub, len, retObj);
			break;
		default:
			break;
		}
	}

	/**
	 * Ready, game start and give up all decode QP_CM_TABLE_INDEX_S, the same type as the stand-up
	 * push, so their payloads look alike.
	 */
	private void parseZJHReady(int sub, int len, byte[] retObj) {
		QP_CM_TABLE_INDEX_S packet = new QP_CM_TABLE_INDEX_S();
		packet.ReadFromByteArray(retObj, 0);
		QPEventDispatcher.sendBroadcast(new QPEventSource(
				(short) sub, packet));
	}

	/**
	 * Decodes the bet request struct from offset 0 and broadcasts it under 10018.
	 */
	private void parseZJHReqPostJetton(int sub, int len, byte[] retObj) {
		ZJH_REQ_POST_JETTON_S packet = new ZJH_REQ_POST_JETTON_S();
		packet.ReadFromByteArray(retObj, 0);
		QPEventDispatcher.sendBroadcast(new QPEventSource(
				(short) sub, packet));
	}

	/**
	 * Look actions under 10021 and 10033 both carry QP_ZJH_PORK_DATA_S.
	 */
	private void parseZJHLookPork(int sub, int len, byte[] retObj) {
		QP_ZJH_PORK_DATA_S packet = new QP_ZJH_PORK_DATA_S();
		packet.ReadFromByteArray(retObj, 0);
		QPEventDispatcher.sendBroadcast(new QPEventSource(
				(short) sub, packet));
	}

	private void parseZJHGameStart(int sub, int len, byte[] retObj) {
		QP_CM_TABLE_INDEX_S packet = new QP_CM_TABLE_INDEX_S();
		packet.ReadFromByteArray(retObj, 0);
		QPEventDispatcher.sendBroadcast(new QPEventSource(
				(short) sub, packet));

	}

	/**
	 * 10027 is the only code that decodes RI_ZJH_RUN_INFO_S.
	 */
	private void parseZJHGameEnd(int sub, int len, byte[] retObj) {
		RI_ZJH_RUN_INFO_S packet = new RI_ZJH_RUN_INFO_S();
		packet.ReadFromByteArray(retObj, 0);
		QPEventDispatcher.sendBroadcast(new QPEventSource(
				(short) sub, packet));
	}

	private void parseZJHGiveUp(int sub, int len, byte[] retObj) {
		QP_CM_TABLE_INDEX_S packet = new QP_CM_TABLE_INDEX_S();
		packet.ReadFromByteArray(retObj, 0);
		QPEventDispatcher.sendBroadcast(new QPEventSource(
				(short) sub, packet));
	}

	/**
	 * Follow, add, compare and the QY action all decode QP_OPR_TABLE_INFO_S, so the event id is
	 * the only thing that separates them.
	 */
	private void parseZJHFollow(int sub, int len, byte[] retObj) {
		QP_OPR_TABLE_INFO_S stTable = new QP_OPR_TABLE_INFO_S();
		stTable.ReadFromByteArray(retObj, 0);
		QPEventDispatcher.sendBroadcast(new QPEventSource(
				(short) sub, stTable));
	}

	private void parseZJHAdd(int sub, int len, byte[] retObj) {
		QP_OPR_TABLE_INFO_S stTable = new QP_OPR_TABLE_INFO_S();
		stTable.ReadFromByteArray(retObj, 0);
		QPEventDispatcher.sendBroadcast(new QPEventSource(
				(short) sub, stTable));
	}

	/**
	 * Handles the compare action itself; its outcome arrives separately under 10028 with its own
	 * struct.
	 */
	private void parseZJHCompare(int sub, int len, byte[] retObj) {
		QP_OPR_TABLE_INFO_S packet = new QP_OPR_TABLE_INFO_S();
		packet.ReadFromByteArray(retObj, 0);
		QPEventDispatcher.sendBroadcast(new QPEventSource(
				(short) sub, packet));
	}

	private void parseZJHQY(int sub, int len, byte[] retObj) {
		QP_OPR_TABLE_INFO_S packet = new QP_OPR_TABLE_INFO_S();
		packet.ReadFromByteArray(retObj, 0);
		QPEventDispatcher.sendBroadcast(new QPEventSource(
				(short) sub, packet));
	}

	/**
	 * Decodes ZJH_COMPARE_RES_S, a different type from the one the compare action codes carry.
	 */
	private void parseZJHCompareRes(int sub, int len, byte[] retObj) {
		ZJH_COMPARE_RES_S packet = new ZJH_COMPARE_RES_S();
		packet.ReadFromByteArray(retObj, 0);
		QPEventDispatcher.sendBroadcast(new QPEventSource(
				(short) sub, packet));

	}
}
