/*
 * Keeps one process-wide pair of long-lived connections, one for the plaza and one for a room, and
 * builds the request structures sent over them. startNetEngine must run first: it disconnects any
 * earlier sockets, stores the read handler, and creates both IOSocket objects. Until then,
 * sendData, connect, close and startAsyncRecv do nothing and report false where they return a
 * value. Most request builders fill a struct with the session from DataManage and pass it to
 * sendData with a main/sub command pair and a flag that picks the plaza or room socket. loginRoom
 * exchanges a request on the room socket, while getPwd and grabRedbag each open a throwaway
 * IOSocket, send one request, and always close it.
 */
package com.sylelin.ttzft.net;

import Net_Interface.ITCPSocketReadManage;

import com.sylelin.ttzft.logic.DataManage;
import com.sylelin.ttzft.net.request.GetPwdRequest;
import com.sylelin.ttzft.net.request.GrabRedbagRequest;
import com.sylelin.ttzft.net.request.LoginRoomRequest;
import com.sylelin.ttzft.net.response.GetPwdResponse;
import com.sylelin.ttzft.net.response.GrabRedbagResponse;
import com.sylelin.ttzft.net.response.LoginRoomResponse;
import com.sylelin.ttzft.struct.QP_CM_APP_SESSION_S;
import com.sylelin.ttzft.struct.QP_CM_BUY_ITEM_S;
import com.sylelin.ttzft.struct.QP_CM_CARB_REDBAG_RES_S;
import com.sylelin.ttzft.struct.QP_CM_CRAB_REDBAG_S;
import com.sylelin.ttzft.struct.QP_CM_DH_DHM_S;
import com.sylelin.ttzft.struct.QP_CM_LOGIN_ROOM_S;
import com.sylelin.ttzft.struct.QP_CM_MODIFY_PLAYER_ATTR;
import com.sylelin.ttzft.struct.QP_CM_MSG_INFO_S;
import com.sylelin.ttzft.struct.QP_CM_OPR_FRIEND_ATTR_S;
import com.sylelin.ttzft.struct.QP_CM_PLAYER_ATTACH_S;
import com.sylelin.ttzft.struct.QP_CM_PLAYER_BASE_ATTR_S;
import com.sylelin.ttzft.struct.QP_CM_PLAYER_REG_ATTR_S;
import com.sylelin.ttzft.struct.QP_CM_RES_ATTR_S;
import com.sylelin.ttzft.struct.QP_CM_SEND_BROADCAST_S;
import com.sylelin.ttzft.struct.QP_CM_SHOPING_S;
import com.sylelin.ttzft.struct.QP_GENDER_TYPE_E;
import com.sylelin.ttzft.struct.QP_SHOP_TYPE_E;
import com.sylelin.ttzft.struct.ZJH_REQ_SITDOWN_ATTR_S;
import com.sylelin.ttzft.util.QPUtil;

public class NetUtil {
    /**
     * Set true by startNetEngine and false by stopNetEngine.
     */
    private boolean mbStart = false;
    /**
     * Plaza connection. It is null until startNetEngine runs and is replaced by a fresh IOSocket
     * on every later call to it.
     */
    private IOSocket mPlazaSock;
    /**
     * Room connection, with the same lifecycle as mPlazaSock. loginRoom disconnects it and
     * reconnects it to whatever address the caller passes.
     */
    private IOSocket mRoomSock;
    /**
     * Static so that the static getPwd and grabRedbag, which do not go through the instance, can
     * build their one-off sockets with the handler from the latest startNetEngine call. It is null
     * before the first call.
     */
    private static ITCPSocketReadManage iTcpSocketManage;
    
    private static NetUtil g_pstInstance = null;

    private NetUtil() {

    }

    /**
     * Lazily creates the single instance on the first call and returns that same instance on every
     * later call.
     */
    public static NetUtil getInstance() {
        if (g_pstInstance == null) {
            g_pstInstance = new NetUtil();
        }
        return g_pstInstance;
    }

    /**
     * Calls stopNetEngine first so sockets from a previous start are disconnected before their
     * references are overwritten. Both new sockets are given the same read handler, so data from
     * the plaza and the room arrive at one receiver.
     */
    public void startNetEngine(ITCPSocketReadManage itcpSocketReadManage) {
        stopNetEngine();

        // 保存接收数据接口对象
        iTcpSocketManage = itcpSocketReadManage;

        // 创建网路链接对象
        mPlazaSock = new IOSocket(itcpSocketReadManage);
        mRoomSock = new IOSocket(itcpSocketReadManage);
        mbStart = true;
    }

    /**
     * Disconnects whichever sockets exist. The fields are not cleared, so sendData and connect
     * still find non-null sockets afterwards.
     */
    public void stopNetEngine() {
        if (mPlazaSock != null) {
            mPlazaSock.stopConnect();
        }

        if (mRoomSock != null) {
            mRoomSock.stopConnect();
        }
        mbStart = false;
    }

    /**
     * 发送数据
     * 
     * @param main 主命令
     * @param sub 子命令
     * @param obj 数据包
     * @param bPlazaSock 是否是大厅
     * @return true|false
     */
    public boolean sendData(int main, int sub, Object obj, boolean bPlazaSock) {
        // Starts at false so that a socket not yet created makes the call report failure instead
        // of throwing. For example, sendData(8960, 8964, session, true) before startNetEngine
        // returns false. Otherwise the result is whatever SendSocketDate returns.
        boolean res = false;
        if (bPlazaSock) {
            if (mPlazaSock != null) {
                res = mPlazaSock.SendSocketDate(main, sub, obj);
            }

        } else {
            if (mRoomSock != null) {
                res = mRoomSock.SendSocketDate(main, sub, obj);
            }

        }
        return res;
    }

    /**
     * 连接服务器
     * 
     * @param bPlazaSock true:大厅， false：房间
     */
    public boolean connect(String ip, int port, boolean bPlazaSock) {
        // Same pattern as sendData: false when the chosen socket does not exist yet, otherwise the
        // result of startConnect.
        boolean res = false;
        if (bPlazaSock) {
            if (mPlazaSock != null) {
                res = mPlazaSock.startConnect(ip, port);
            }

        } else {
            if (mRoomSock != null) {
                res = mRoomSock.startConnect(ip, port);
            }
        }
        return res;
    }

    /**
     * Stops only the chosen socket; the other connection is left as it is.
     */
    public void close(boolean bPlazaSock) {
        if (bPlazaSock) {
            if (mPlazaSock != null) {
                mPlazaSock.stopConnect();
            }

        } else {
            if (mRoomSock != null) {
                mRoomSock.stopConnect();
            }
        }
    }

    /**
     * Starts asynchronous receiving on the chosen socket, and does nothing if startNetEngine has
     * not created it yet.
     */
    public void startAsyncRecv(boolean bPlazaSock) {
        if (bPlazaSock) {
            if (mPlazaSock != null) {
                mPlazaSock.startAsycRecv();
            }

        } else {
            if (mRoomSock != null) {
                mRoomSock.startAsycRecv();
            }
        }
    }
    
    public LoginRoomResponse loginRoom(String srvIP, int port, QP_CM_LOGIN_ROOM_S stLoginInfo){
        // Drops any current room connection before connecting to the new address, so repeated
        // logins reuse the one room socket. It requires startNetEngine to have run, since
        // mRoomSock is used here without a null check.
        mRoomSock.stopConnect();
        
        // Stays null when the connect fails, when sendRequest throws, or when sendRequest itself
        // gives null. A reply of another type fails the cast, is caught below and also leaves
        // null, so callers must treat null as failure.
        LoginRoomResponse result = null;
        
        try{
            if (mRoomSock.startConnect(srvIP, port)) {
                LoginRoomRequest request = new LoginRoomRequest();
                request.setStLoginAttr(stLoginInfo);
                //result为null时表示存在异常
                result = (LoginRoomResponse) mRoomSock.sendRequest(request);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        
        return result;
    }
    
    //获取密码，使用单独的连接
    public static QP_CM_RES_ATTR_S getPwd(String serverIP, int port, QP_CM_PLAYER_REG_ATTR_S qp_cm_player_reg_attr_s){

        // Uses its own socket rather than mPlazaSock or mRoomSock, so this exchange leaves both
        // long-lived connections untouched. It is built with the static read handler.
        IOSocket client = new IOSocket(iTcpSocketManage);
        QP_CM_RES_ATTR_S result = null;
        
        try {
            if(client.startConnect(serverIP, port)){
                GetPwdRequest request = new GetPwdRequest();
                request.setQp_cm_player_reg_attr_s(qp_cm_player_reg_attr_s);
                GetPwdResponse response = (GetPwdResponse) client.sendRequest(request);
                // A null response leaves the result null instead of throwing on the unwrap.
                if(response != null){
                    result = response.getQp_cm_res_attr_s();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Runs on success, on failure and after a caught exception, so the one-off socket is
            // always disconnected before returning.
            client.stopConnect();
        }
        
        return result;
    }
    
    //领取红包
    public static QP_CM_CARB_REDBAG_RES_S grabRedbag(String serverIP, int port,
                    QP_CM_CRAB_REDBAG_S ri_cm_crab_redbag_request_s){
        // Same one-shot pattern as getPwd: connect, send one request, unwrap the reply, always
        // disconnect. It returns null on a failed connect, a null reply or any exception.
        QP_CM_CARB_REDBAG_RES_S result = null;
        
        IOSocket client = new IOSocket(iTcpSocketManage);
        
        try {
            if(client.startConnect(serverIP, port)){
                GrabRedbagRequest request = new GrabRedbagRequest();
                request.setRi_cm_crab_redbag_request_s(ri_cm_crab_redbag_request_s);
                GrabRedbagResponse response = (GrabRedbagResponse) client.sendRequest(request);
                
                if(response != null){
                    result = response.getRi_cm_carb_redbag_res_s();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            client.stopConnect();
        }
        
        
        return result;
    }
    
    /**
     * 赠送礼物的请求
     */
    public boolean soldGiftRequest(long giftIndex, int soldNum, boolean bPlazaSock) {
        // Unlike shopMailRequest, this sets no shop type and puts soldNum into setBuyNum rather
        // than a fixed 1. The request goes to whichever socket bPlazaSock names.
        QP_CM_SHOPING_S ri_cm_shop_request_attr_s = new QP_CM_SHOPING_S();
        QP_CM_BUY_ITEM_S qp_cm_buy_item_s = new QP_CM_BUY_ITEM_S();
        ri_cm_shop_request_attr_s.setStSession(DataManage.getInstance().getSession());
        qp_cm_buy_item_s.setBuyPropertyID(giftIndex, 0);
        qp_cm_buy_item_s.setBuyNum(soldNum, 0);
        ri_cm_shop_request_attr_s.setStWantBuyItem(qp_cm_buy_item_s);
        return sendData(8960, 8963,
                        ri_cm_shop_request_attr_s, bPlazaSock);
    }

    /**
     * 修改个人信息的请求
     */
    public boolean modifyPersonalRequest(String uid, String nickName, String addr, String underWrite, int faceID,
                    QP_GENDER_TYPE_E gender, boolean bPlazaSock) {
        QP_CM_PLAYER_BASE_ATTR_S qp_cm_player_base_attr_s = new QP_CM_PLAYER_BASE_ATTR_S();// 用户基本信息属性
        // The ordinal, meaning the declaration position of the enum constant, is what gets sent,
        // so reordering QP_GENDER_TYPE_E constants changes the value the server receives.
        qp_cm_player_base_attr_s.setEnGender(gender.ordinal());// 性别
        qp_cm_player_base_attr_s.setnFaceID(faceID);// 头像 ID
        qp_cm_player_base_attr_s.setSzNickName(nickName);// 昵称
        qp_cm_player_base_attr_s.setSzUID(uid);// ID

        QP_CM_PLAYER_ATTACH_S qp_cm_player_attach_s = new QP_CM_PLAYER_ATTACH_S();// 保留信息属性
        qp_cm_player_attach_s.setSzAddress(addr);// 地址
        qp_cm_player_attach_s.setSzUnderWrite(underWrite);// 个性签名

        // The base attributes, the attach attributes and the session are wrapped in one struct,
        // which is the only object passed to sendData.
        QP_CM_MODIFY_PLAYER_ATTR qp_cm_modify_player_attr = new QP_CM_MODIFY_PLAYER_ATTR();
        qp_cm_modify_player_attr.setStBaseInfo(qp_cm_player_base_attr_s);
        qp_cm_modify_player_attr.setStAttach(qp_cm_player_attach_s);
        qp_cm_modify_player_attr.setStSession(DataManage.getInstance().getSession());
        return sendData(8720, 8722, qp_cm_modify_player_attr,
                        bPlazaSock);
    }
    
    /**
     * 清理蛋壳的请求
     */
    public boolean clearEggRequest(boolean bPlazaSock) {
        // Sends the session object itself as the whole payload, with nothing else added.
        return sendData(8960, 8964,
                DataManage.getInstance().getSession(), bPlazaSock);
    }
    
    /**
     * 购物邮购请求，mPosIndex为0时发给大厅，否则发给房间
     * @param propertyIndex 邮购的ID号
     */
    public boolean shopMailRequest(String propertyName ,long propertyIndex, int shopNum) {
        boolean isPlaza = true;
        QP_CM_SHOPING_S qp_cm_shoping_s = new QP_CM_SHOPING_S();
        QP_CM_BUY_ITEM_S qp_cm_buy_item_s = new QP_CM_BUY_ITEM_S();
        // The buy number is fixed at 1, while the caller's shopNum goes into setnBuyValidateNum.
        qp_cm_buy_item_s.setBuyNum(1, 0);
        qp_cm_buy_item_s.setBuyPropertyID(propertyIndex, 0); // 将邮购的道具ID号传进去
        qp_cm_buy_item_s.setnBuyValidateNum(shopNum);

        qp_cm_shoping_s.setStSession(DataManage.getInstance().getSession());
        // contains is case-sensitive and needs a non-null name. "VIP月卡" selects SHOP_TYPE_BUY_VIP,
        // while "vip" or "金币" fall through to SHOP_TYPE_SHOP_PROPERTY. As with gender, the enum
        // ordinal is what gets sent.
        if(propertyName.contains("VIP")){
            qp_cm_shoping_s.setEnShopType(QP_SHOP_TYPE_E.SHOP_TYPE_BUY_VIP.ordinal());
        }else {
            qp_cm_shoping_s.setEnShopType(QP_SHOP_TYPE_E.SHOP_TYPE_SHOP_PROPERTY.ordinal());
        }
        qp_cm_shoping_s.setStWantBuyItem(qp_cm_buy_item_s);
        // The socket is chosen from DataManage's mPosIndex. For example, 0 sends to the plaza and
        // 3 sends to the room.
        isPlaza = DataManage.getInstance().mPosIndex==0?true:false;
        return sendData(8960, 8961, qp_cm_shoping_s,
                        isPlaza);
    }
    
    /**
     * 购物邮购请求，mPosIndex为0时发给大厅，否则发给房间
     * @param propertyName 名称
     * @param propertyIndex id
     * @param shopNum 数量
     * @param shopType 类型
     */
    public boolean shopMailRequest(String propertyName ,long propertyIndex, int shopNum, QP_SHOP_TYPE_E shopType) {

        // Same layout and sub command as the other shopMailRequest, except the shop type comes
        // straight from the caller instead of being inferred from the name.
        QP_CM_SHOPING_S qp_cm_shoping_s = new QP_CM_SHOPING_S();
        QP_CM_BUY_ITEM_S qp_cm_buy_item_s = new QP_CM_BUY_ITEM_S();
        qp_cm_buy_item_s.setBuyNum(1, 0);
        qp_cm_buy_item_s.setBuyPropertyID(propertyIndex, 0); // 将邮购的道具ID号传进去
        qp_cm_buy_item_s.setnBuyValidateNum(shopNum);

        qp_cm_shoping_s.setStSession(DataManage.getInstance().getSession());
        qp_cm_shoping_s.setEnShopType(shopType.ordinal());
        qp_cm_shoping_s.setStWantBuyItem(qp_cm_buy_item_s);
        return sendData(8960, 8961, qp_cm_shoping_s,
                        DataManage.getInstance().mPosIndex==0?true:false);
    }
    
    /**
     * 积分商城兑换请求，mPosIndex为0时发给大厅，否则发给房间
     * @param propertyIndex id
     * @param shopNum 数量
     */
    public boolean jfExchangeRequest(long propertyIndex, int shopNum) {

        // Same buy-item layout as shopMailRequest, but with the fixed SHOP_TYPE_EXCHANGE_JF type,
        // its own sub command 8962, and the same mPosIndex socket choice.
        QP_CM_SHOPING_S qp_cm_shoping_s = new QP_CM_SHOPING_S();
        QP_CM_BUY_ITEM_S qp_cm_buy_item_s = new QP_CM_BUY_ITEM_S();
        qp_cm_buy_item_s.setBuyNum(1, 0);
        qp_cm_buy_item_s.setBuyPropertyID(propertyIndex, 0); // 将邮购的道具ID号传进去
        qp_cm_buy_item_s.setnBuyValidateNum(shopNum);

        qp_cm_shoping_s.setStSession(DataManage.getInstance().getSession());
        qp_cm_shoping_s.setEnShopType(QP_SHOP_TYPE_E.SHOP_TYPE_EXCHANGE_JF.ordinal());
        qp_cm_shoping_s.setStWantBuyItem(qp_cm_buy_item_s);
        return sendData(8960, 8962, qp_cm_shoping_s,
                DataManage.getInstance().mPosIndex==0?true:false);
    }
    
    /**
     * 发送兑换码，发送给大厅
     */
    public boolean sendDHMRequest(String dhm) {
    	// Always sent on the plaza socket, whatever mPosIndex is.
    	QP_CM_DH_DHM_S qp_cm_dh_dhm_s = new QP_CM_DH_DHM_S();
    	qp_cm_dh_dhm_s.setQp_cm_app_session_s(DataManage.getInstance().getSession());
    	qp_cm_dh_dhm_s.setmDHMCode(dhm);
    	return sendData(8960, 8965, qp_cm_dh_dhm_s,
    			true);
	}
    
    /**
     * sendInsureOptRequest
     */
    public boolean sendInsureOptRequest(boolean isCunRun ,long optGoldNum, boolean isInPlaza){
        // isCunRun true writes 0 into mArg1, false writes 1, and the amount goes into mArg2. For
        // example, false with 500 gives arg1 = 1, arg2 = 500, sent with 8960/8967 on the socket
        // isInPlaza picks.
        QP_CM_APP_SESSION_S stSession = DataManage.getInstance().getSession();
        stSession.setmArg2(optGoldNum);
        if(isCunRun){
            stSession.setmArg1(0);
        }else {
            stSession.setmArg1(1);
        }
        return sendData(8960, 8967, stSession,isInPlaza);
    }

    /**
     * 获取椅子的详细信息
     *
     */
    public boolean getChairDetailRequest(short chairID){
        // The chair ID goes into mArg1 of the session object, and the request always goes to the
        // room socket.
        QP_CM_APP_SESSION_S stSession = DataManage.getInstance().getSession();
        stSession.setmArg1(chairID);
        return sendData(9984, 9994, stSession, false);
    }
    
    /**
     * 踢另外的玩家出房间
     * 
     */
    public boolean kickPlayerOutRoomRequest(short chairID) {
        // Same layout as getChairDetailRequest; only the sub command differs (9995).
        QP_CM_APP_SESSION_S stSession = DataManage.getInstance().getSession();
        stSession.setmArg1(chairID);
        return sendData(9984, 9995, stSession, false);
    }
    
    /**
     * 换桌
     */
    public boolean changeTableRequest() {
    	// Only the session is filled in before the struct is sent to the room socket.
    	ZJH_REQ_SITDOWN_ATTR_S reqChangeTable = new ZJH_REQ_SITDOWN_ATTR_S();
    	reqChangeTable.setStSession(DataManage.getInstance().getSession());
    	return sendData(9984,9992, reqChangeTable, false);
    }
    
    /**
     * 好友加关注 Id
     * @param frienduid
     */
    public boolean addFriendRequest(String frienduid) {
    	// The receiver is the given UID, and the sender UID and nickname come from DataManage's
    	// current user info. The chained getters must return existing nested objects for these
    	// setters to work.
    	QP_CM_OPR_FRIEND_ATTR_S stOpr = new QP_CM_OPR_FRIEND_ATTR_S();
    	stOpr.setStSession(DataManage.getInstance().getSession());
    	stOpr.getStOprItem().getStTransmit().setSzRecverUID(frienduid);
    	stOpr.getStOprItem().getStTransmit().setSzSenderUID(DataManage.getInstance().getUserInfo().getUID());
    	stOpr.getStOprItem().getStTransmit().setSzSenderNickName(DataManage.getInstance().getUserInfo().getNickName());
    	// Sent on the room socket, whereas traceFriend sends the same struct to the plaza with sub
    	// command 9738.
    	return sendData(9728,9731, stOpr, false);
    }
    
    /**
     * 发送聊天的内容
     */
    public boolean roomChatRequest(String chatContent) {
    	  QP_CM_MSG_INFO_S ri_cm_msg_info_s = new QP_CM_MSG_INFO_S();
          ri_cm_msg_info_s.setSzContent(chatContent);
          ri_cm_msg_info_s.setDwMsgIndex(0);// 消息的默认序号为0
          ri_cm_msg_info_s.setSzUID(DataManage.getInstance().getUserInfo().getUID());
          ri_cm_msg_info_s.setSzNickName(DataManage.getInstance().getUserInfo().getNickName());
          // The timestamp is taken from QPUtil.getDateHMS when the message is built, not supplied
          // by the caller.
          ri_cm_msg_info_s.setSzTime(QPUtil.getDateHMS());

          // The message is wrapped with the session in a broadcast struct and sent to the room
          // socket.
          QP_CM_SEND_BROADCAST_S ri_cm_send_broadcast_s = new QP_CM_SEND_BROADCAST_S();
          ri_cm_send_broadcast_s.setStSession(DataManage.getInstance().getSession());
          ri_cm_send_broadcast_s.setStMgInfo(ri_cm_msg_info_s);
    	return sendData(9984,9993, ri_cm_send_broadcast_s, false);
    }
    
    
    //准备
    public boolean sendReadyRequest(short chairID){
        // Each request in this game-action group writes chairID into mArg1 of the session and
        // sends it to the room socket under main command 10016, differing only by sub command.
        QP_CM_APP_SESSION_S stSession = DataManage.getInstance().getSession();
        stSession.setmArg1(chairID);
        return sendData(10016,10017, stSession, false);
    }
    //结束下注
    public boolean sendPostJettonEndRequest(short chairID){
        QP_CM_APP_SESSION_S stSession = DataManage.getInstance().getSession();
        stSession.setmArg1(chairID);
        return sendData(10016,10019, stSession, false);
    }
    //看牌
    public boolean sendLookPorkRequest(short chairID){
        QP_CM_APP_SESSION_S stSession = DataManage.getInstance().getSession();
        stSession.setmArg1(chairID);
        return sendData(10016,10021, stSession, false);
    }
    //放弃跟注
    public boolean sendGiveUpRequest(short chairID){
        QP_CM_APP_SESSION_S stSession = DataManage.getInstance().getSession();
        stSession.setmArg1(chairID);
        return sendData(10016,10022, stSession, false);
    }
    //跟注
    public boolean sendZJHFollowRequest(short chairID){
        QP_CM_APP_SESSION_S stSession = DataManage.getInstance().getSession();
        stSession.setmArg1(chairID);
        return sendData(10016,10023, stSession, false);
    }
    //比牌
    public boolean sendZJHCompareRequest(short chairID,short BeCompareChairID){
        QP_CM_APP_SESSION_S stSession = DataManage.getInstance().getSession();
        stSession.setmArg1(chairID);
        // For example, chair 1 comparing against chair 3 gives arg1 = 1 and arg2 = 3, sent as
        // 10016/10025.
        stSession.setmArg2(BeCompareChairID);
        return sendData(10016,10025, stSession, false);
    }
    //弃牌
    public boolean sendZJHQYRequest(short chairID){
        QP_CM_APP_SESSION_S stSession = DataManage.getInstance().getSession();
        stSession.setmArg1(chairID);
        return sendData(10016,10026, stSession, false);
    }
    //跟注达上限
    public boolean sendZJHFollowQyRequest(short chairID){
        QP_CM_APP_SESSION_S stSession = DataManage.getInstance().getSession();
        stSession.setmArg1(chairID);
        return sendData(10016,10029, stSession, false);
    }
    //加注
    public boolean sendZJHAddRequest(short chairID,long addJetton){
        QP_CM_APP_SESSION_S stSession = DataManage.getInstance().getSession();
        stSession.setmArg1(chairID);
        // For example, chair 2 raising by 1000 gives arg1 = 2 and arg2 = 1000, sent as
        // 10016/10024.
        stSession.setmArg2(addJetton);
        return sendData(10016,10024, stSession, false);
    }
    //请求领取救济金
    public boolean sendZJHGetReward(){
        // The session is sent without setting mArg1 or mArg2 here, under main command 9984 to the
        // room socket.
        QP_CM_APP_SESSION_S stSession = DataManage.getInstance().getSession();
        return sendData(9984,9996, stSession, false);
    }
    
    
    /**
     * 追踪好友，发送给大厅
     * @param frienduid
     */
    public boolean traceFriend(String frienduid) {
    	// Builds the same friend-operation struct as addFriendRequest, but sends it to the plaza
    	// socket with its own sub command.
    	QP_CM_OPR_FRIEND_ATTR_S stOpr = new QP_CM_OPR_FRIEND_ATTR_S();
    	stOpr.setStSession(DataManage.getInstance().getSession());
    	stOpr.getStOprItem().getStTransmit().setSzRecverUID(frienduid);
    	stOpr.getStOprItem().getStTransmit().setSzSenderUID(DataManage.getInstance().getUserInfo().getUID());
    	stOpr.getStOprItem().getStTransmit().setSzSenderNickName(DataManage.getInstance().getUserInfo().getNickName());
    	return sendData(9728,9738, stOpr, true);
    }

}
