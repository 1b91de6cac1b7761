/*
 * Runs the lobby screen of a card-game client: it draws the lobby widgets, shows the player's
 * gold, diamonds, nickname, head and VIP, and routes button taps to dialogs, other scenes or room
 * login. Server pushes arrive two ways. Some come through the five NetEventReceiver fields, which
 * sendNetMessage dispatches by message code. Others come through the base-class callbacks
 * (broadcasts, red bags, gifts, purchases, kicks). Whenever one of these changes the player's
 * data, updateUser writes the new value to DataManage and redraws the header. Joining a room runs
 * in an AsyncTask that checks the gold limits, logs in over the network and, on success, starts
 * ZJHScene.
 */
package com.sylelin.ttzft.scene;

import android.os.AsyncTask;

import com.orange.content.SceneBundle;
import com.orange.engine.handler.timer.ITimerCallback;
import com.orange.engine.handler.timer.TimerHandler;
import com.orange.entity.sprite.AnimatedSprite;
import com.orange.entity.sprite.ButtonSprite;
import com.orange.entity.text.Text;
import com.orange.event.EventSource;
import com.orange.opengl.vbo.VertexBufferObjectManager;
import com.orange.res.RegionRes;
import com.orange.util.color.Color;
import com.sylelin.qp.bean.CMD_MB_ServerInfo;
import com.sylelin.qp.event.QPEventDispatcher;
import com.sylelin.ttzft.activity.MainActivity;
import com.sylelin.ttzft.activity.R;
import com.sylelin.ttzft.bean.IBroadcast;
import com.sylelin.ttzft.bean.IUser;
import com.sylelin.ttzft.bean.UserBean;
import com.sylelin.ttzft.entity.AnimGoldRain;
import com.sylelin.ttzft.entity.PlayerHead;
import com.sylelin.ttzft.entity.RoomTypeLayout;
import com.sylelin.ttzft.entity.VipEntity;
import com.sylelin.ttzft.entity.dialog.BXXDialog;
import com.sylelin.ttzft.entity.dialog.BroadcastDialog;
import com.sylelin.ttzft.entity.dialog.DHMDialog;
import com.sylelin.ttzft.entity.dialog.ExitGameDialog;
import com.sylelin.ttzft.entity.dialog.GonggaoDialog;
import com.sylelin.ttzft.entity.dialog.JHDialog;
import com.sylelin.ttzft.entity.dialog.PersonalInfoDialog;
import com.sylelin.ttzft.entity.dialog.QianDaoDialog;
import com.sylelin.ttzft.entity.dialog.SetDialog;
import com.sylelin.ttzft.logic.DataManage;
import com.sylelin.ttzft.logic.ZJHLogic;
import com.sylelin.ttzft.net.NetDf;
import com.sylelin.ttzft.net.ErrCode;
import com.sylelin.ttzft.net.NetEventReceiver;
import com.sylelin.ttzft.net.NetUtil;
import com.sylelin.ttzft.net.response.LoginRoomResponse;
import com.sylelin.ttzft.struct.QP_CM_CARB_REDBAG_RES_S;
import com.sylelin.ttzft.struct.QP_CM_CRAB_REDBAG_S;
import com.sylelin.ttzft.struct.QP_CM_GIFT_NUM_S;
import com.sylelin.ttzft.struct.QP_CM_KICK_PLAYER_S;
import com.sylelin.ttzft.struct.QP_CM_LOGIN_ROOM_S;
import com.sylelin.ttzft.struct.QP_CM_OPR_FRIEND_S;
import com.sylelin.ttzft.struct.QP_CM_PLAYER_POS_S;
import com.sylelin.ttzft.struct.QP_CM_REDBAG_ATTR_S;
import com.sylelin.ttzft.struct.QP_CM_RES_ATTR_S;
import com.sylelin.ttzft.struct.QP_CM_ROOM_ATTR_S;
import com.sylelin.ttzft.struct.QP_CM_SHOP_RES_S;
import com.sylelin.ttzft.struct.QP_CM_UPDATE_PLAYER_INFO_S;
import com.sylelin.ttzft.struct.QP_SIGN_STATUS_E;
import com.sylelin.ttzft.util.FontHelper;
import com.sylelin.ttzft.util.df;
import com.sylelin.ttzft.util.QPMusicManager;
import com.sylelin.ttzft.util.QPSoundManager;
import com.sylelin.ttzft.util.QPUtil;

public class PlazaScene extends ZftBaseScene {
    /**
     * Taken from the scene in onSceneCreate before any sprite is built; every widget created in
     * initView and initHead needs it.
     */
    private VertexBufferObjectManager mVertexBufferObjectManager;

    private Text mTxGoldNum; // 金币数字
    private Text mTxDiamondNum; // 钻石数字
    private Text mTxPlayerNum; // 玩家数字
    private Text mNickName; // 用户昵称

    private ButtonSprite mBtnCZ; // 充值
    private ButtonSprite mBtnGG; // 公告
    private ButtonSprite mBtnBZ; // 帮助
    private ButtonSprite mBtnHB; // 红包
    private ButtonSprite mBtnYQS;
    private ButtonSprite mBtnQD; // 签到
    private ButtonSprite mBtnZB; // 兑换
    private ButtonSprite mBtnBXX;
    private ButtonSprite mBtnSRC;
    private ButtonSprite mBtnSC; // 商城
    private ButtonSprite mBtnRw; // 任务
    private ButtonSprite mBtnHD; // 活动
    private ButtonSprite mBtnHY; // 好友
    private ButtonSprite mBtnPHB; // 排行榜
    private ButtonSprite mBtnSZ; // 设置
    private ButtonSprite mBtnKSKS; // 快速开始
    private ButtonSprite mBtnLB;

    private PlayerHead mPlayerHead; // 用户头像
    private VipEntity mVipEntity; // Vip显示Entity

    private QianDaoDialog mQianDaoDialog; // 签到界面
    private PersonalInfoDialog mPersonalInfoDialog; // 个人信息公共对话框
    private ExitGameDialog mExistGameDialog;
    private BroadcastDialog mBroadcastDialog;

    private Text mTxBroadCast; // 公告显示 文字

    private RoomTypeLayout mRoomTypeLayout; // 房间类别选择


    /**
     * Attached in initView after the bottom buttons, so it is drawn over them; each success path
     * that adds gold or diamonds restarts it with startAnimEx.
     */
    private AnimGoldRain mAnimGoldRain; // 金币雨动画


    /**
     * Holds the latest red-bag grab task; grabRedbagTask cancels it before starting a new one.
     */
    private AsyncTask mShopTask; // 异步操作
    /**
     * Holds the latest room-login task; a new login only dismisses the progress dialog and does
     * not cancel the old task.
     */
    private AsyncTask mLoginRoomTask; // 异步操作房间

    /**
     * Each receiver is bound to one message code and to this scene. sendNetMessage branches on the
     * same codes, so a code changed here must also change there.
     */
    private NetEventReceiver mDHMExchangeRecceiver = new NetEventReceiver(
            (short) 8965, this);
    private NetEventReceiver mGetTigerRewardReceiver = new NetEventReceiver(
            (short) 8730, this);
    private NetEventReceiver mTraceFriendReceiver = new NetEventReceiver(
            (short) 9738, this);
    /**
     * These two receivers keep DataManage's room list current. RegisterRoomReceiver and
     * unRegisterRoomReceiver add and remove them apart from the other three.
     */
    private NetEventReceiver mRoomRegReceiver = new NetEventReceiver(
            (short) 8240, this);
    private NetEventReceiver mRoomUnRegReceiver = new NetEventReceiver(
            (short) 8241, this);

    /**
     * Cached copy of the user from DataManage. updateUser replaces both the cache and the
     * DataManage entry, so reads through either see the same object.
     */
    private IUser mUserInfo; // 用户信息

    /**
     * Time in milliseconds of the last login attempt that passed the gold check; loginRoomTask
     * uses it to reject a second attempt within 1000 ms.
     */
    private long mLastClickLoginTime; // 上次点击房间等的时间

    /**
     * Passed as the last argument to loginRoomTask by sendMessage and by the quick-start button.
     * It is set only to false in this class, so those logins take the branch that starts ZJHScene.
     */
    private boolean bInBrc = false;

    /**
     * Build order matters. initView and initHead must run before updateUser, because updateUser
     * writes into mTxGoldNum, mTxDiamondNum, mNickName, mVipEntity and mPlayerHead, and these are
     * null until then.
     */
    @Override
    public void onSceneCreate(SceneBundle bundle) {
        super.onSceneCreate(bundle);
        mVertexBufferObjectManager = getVertexBufferObjectManager();
        mUserInfo = DataManage.getInstance().getUserInfo();
        initView();
        initHead();
        updateUser(DataManage.getInstance().getUserInfo(), true);
        updatePlayerNum(DataManage.getInstance().getPlayerNum());
        QPMusicManager.getMusic().playerMusic("bj.ogg");
        // true also registers the net-connect handling of the base scene; onSceneDestroy passes
        // true too, so the two calls stay paired.
        RegisterReceiver(true);
        DataManage.getInstance().loadKFMsgList();
        QPSoundManager.getSound().loadPart_1();
        RegisterRoomReceiver();
    }

    /**
     * Restarts the lobby music when returning from another scene, since onSceneCreate only plays
     * it once.
     */
    @Override
    public void onSceneResume() {
        super.onSceneResume();
        QPMusicManager.getMusic().playerMusic("bj.ogg");
    }

    @Override
    public void onScenePause() {
        super.onScenePause();
    }

    /**
     * Unregisters every receiver first, so that no late network event reaches this scene after the
     * base class has torn it down.
     */
    @Override
    public void onSceneDestroy() {
        UnRegisterReceiver(true);
        unRegisterRoomReceiver();
        super.onSceneDestroy();
    }

    /**
     * Local messages from child widgets. 9985 carries a room-type index from RoomTypeLayout and
     * 9738 carries a friend UID to locate.
     */
    @Override
    public void sendMessage(int msgWhat, Object obj) {
        if (msgWhat == 9985) {
            Integer roomType = (Integer) obj;
            QP_CM_ROOM_ATTR_S roomAttr = null;
            bInBrc = false;
            // Maps index 0 to 3 to a room looked up by name. Index 4 only shows a toast. Any other
            // index leaves roomAttr null, and loginRoomTask then shows "房间满人" without contacting
            // the server.
            if (roomType == 0) {
                roomAttr = DataManage.getInstance().getRoomAttr("初级场");
            } else if (roomType == 1) {
                roomAttr = DataManage.getInstance().getRoomAttr("中级场");
            } else if (roomType == 2) {
                roomAttr = DataManage.getInstance().getRoomAttr("高级场");
            } else if (roomType == 3) {
                roomAttr = DataManage.getInstance().getRoomAttr("土豪场");
            } else if (roomType == 4) {
                QPUtil.ToastShow(QPUtil.getResSting(R.string.tips_func_will_open), 500);
                return;
            }
            // A login through the room list asks for no particular table or chair, so the
            // invalid-table and invalid-chair constants are sent.
            loginRoomTask(roomAttr, (short) df.ZJH_INVALID_TABLE, (short) df.ZJH_INVALID_CHAIR, bInBrc);
        }

        if (msgWhat == 9738) {
            traceFriend((String) obj);
        }
    }

    /**
     * The base class handles the event first; this override then dispatches on the same codes the
     * receiver fields were built with.
     */
    @Override
    public void sendNetMessage(int msgWhat, EventSource obj) {
        super.sendNetMessage(msgWhat, obj);
        if (msgWhat == 8730) {
            parseNetMsgGetTigerReward(obj);
        } else if (msgWhat == 8965) {
            parseNetMsgDHMRes(obj);
        } else if (msgWhat == 9738) {
            parseNetMsgTraceFriend(obj);
        } else if (msgWhat == 8240) {
            parseNetMsgRoomReg(obj);
        } else if (msgWhat == 8241) {
            parseNetMsgRoomUnReg(obj);
        }
    }

    /**
     * Adds children in the order they should stack, back to front: background, top bar, counters,
     * buttons, room layout, bottom bar, bottom buttons, text, gold rain. Several positions read
     * the bounds of sprites attached earlier, so reordering the blocks changes the layout.
     */
    private void initView() {
        AnimatedSprite bg = new AnimatedSprite(0f, 0f, "bg_plaza",
                mVertexBufferObjectManager);
        attachChild(bg);

        AnimatedSprite topbg = new AnimatedSprite(0f, 0f, "bg_plaza_top",
                mVertexBufferObjectManager);
        attachChild(topbg);

        AnimatedSprite jbbg = new AnimatedSprite(90, 45, "bg_plaza_jb",
                mVertexBufferObjectManager);
        attachChild(jbbg);

        // The diamond box starts 20 px right of the gold box, and the gold and diamond texts below
        // are offset 35 px into these boxes, so moving jbbg moves all four.
        AnimatedSprite zsbj = new AnimatedSprite(jbbg.getRightX() + 20,
                45, "bg_plaza_zs", mVertexBufferObjectManager);
        attachChild(zsbj);

        mBtnCZ = new ButtonSprite(545, 2, "btn_plaza_cz",
                mVertexBufferObjectManager);
        attachChild(mBtnCZ);
        mBtnCZ.setOnClickListener(mBtnClickListener);

        mBtnGG = new ButtonSprite(625, 2, "btn_plaza_gg",
                mVertexBufferObjectManager);
        attachChild(mBtnGG);
        mBtnGG.setOnClickListener(mBtnClickListener);

        mBtnBZ = new ButtonSprite(710, 2, "btn_plaza_bz",
                mVertexBufferObjectManager);
        attachChild(mBtnBZ);
        mBtnBZ.setOnClickListener(mBtnClickListener);

        mBtnYQS = new ButtonSprite(40, 80, "btn_plaza_jh",
                mVertexBufferObjectManager);
        attachChild(mBtnYQS);
        mBtnYQS.setOnClickListener(mBtnClickListener);

        mBtnLB = new ButtonSprite(115, 92, "btn_plaza_lb",
                mVertexBufferObjectManager);
        attachChild(mBtnLB);
        mBtnLB.setOnClickListener(mBtnClickListener);

        mTxBroadCast = new Text(mBtnLB.getLeftX() + 40,
                92 + 6, FontHelper.getHeiTiFont_22(),
                "000000000000000000000000000000000000000000000000000000000000000000000000",
                getVertexBufferObjectManager());
        mTxBroadCast.setText("");
        attachChild(mTxBroadCast);

        // The red-bag button sits just right of the broadcast button and 20 px above it. It starts
        // hidden; onShowRedbagCome shows it and mGrabRedbagTimeHandler hides it again.
        mBtnHB = new ButtonSprite(
                mBtnLB.getRightX() + 5,
                mBtnLB.getTopY() - 20,
                "btn_plaza_hb",
                mVertexBufferObjectManager);
        attachChild(mBtnHB);
        mBtnHB.setOnClickListener(mBtnClickListener);
        mBtnHB.setVisible(false);

        // Receives this scene as its owner; its room taps come back through sendMessage with code
        // 9985.
        mRoomTypeLayout = new RoomTypeLayout(0, 0, this);
        mRoomTypeLayout.setLeftPositionX(0);
        mRoomTypeLayout.setCentrePositionY(getCentreY() - 5);
        attachChild(mRoomTypeLayout);

        // Anchored so its bottom edge meets the bottom of the scene; every bottom-row button below
        // is placed from dbbg.getTopY().
        AnimatedSprite dbbg = new AnimatedSprite(0,
                getBottomY() - RegionRes.getRegionSize("bg_plaza_bottom")[1],
                "bg_plaza_bottom",
                mVertexBufferObjectManager);
        attachChild(dbbg);

        // 签到
        mBtnQD = new ButtonSprite(111 + 24,
                dbbg.getTopY() - RegionRes.getRegionSize("btn_plaza_qd")[1] - 3,
                "btn_plaza_qd",
                mVertexBufferObjectManager);
        // The QD and ZB buttons both use the height of the btn_plaza_qd region, so their bottom
        // edges sit 3 px above the bottom bar on one line.
        attachChild(mBtnQD);
        mBtnQD.setOnClickListener(mBtnClickListener);

        // 兑换
        mBtnZB = new ButtonSprite(201 + 24,
                dbbg.getTopY() - RegionRes.getRegionSize("btn_plaza_qd")[1] - 3,
                "btn_plaza_dhm",
                mVertexBufferObjectManager);
        attachChild(mBtnZB);
        mBtnZB.setOnClickListener(mBtnClickListener);

        // The SRC and BXX buttons use the same formula plus 2, so they sit 2 px lower than QD and
        // ZB.
        mBtnSRC = new ButtonSprite(545, dbbg.getTopY() - RegionRes.getRegionSize("btn_plaza_qd")[1] - 3 + 2,
                "btn_plaza_src",
                mVertexBufferObjectManager);
        attachChild(mBtnSRC);
        mBtnSRC.setOnClickListener(mBtnClickListener);

        mBtnBXX = new ButtonSprite(635, dbbg.getTopY() - RegionRes.getRegionSize("btn_plaza_qd")[1] - 3 + 2,
                "btn_plaza_bxx",
                mVertexBufferObjectManager);
        attachChild(mBtnBXX);
        mBtnBXX.setOnClickListener(mBtnClickListener);

        // 商城
        mBtnSC = new ButtonSprite(25, dbbg.getTopY() - 10,
                "btn_plaza_sc",
                mVertexBufferObjectManager);
        attachChild(mBtnSC);
        mBtnSC.setOnClickListener(mBtnClickListener);

        // 活动
        mBtnHD = new ButtonSprite(130, dbbg.getTopY(),
                "btn_plaza_hd",
                mVertexBufferObjectManager);
        attachChild(mBtnHD);
        mBtnHD.setOnClickListener(mBtnClickListener);

        // 任务
        mBtnRw = new ButtonSprite(215, dbbg.getTopY(),
                "btn_plaza_rw",
                mVertexBufferObjectManager);
        attachChild(mBtnRw);
        mBtnRw.setOnClickListener(mBtnClickListener);

        // 排行榜
        mBtnPHB = new ButtonSprite(530, dbbg.getTopY(),
                "btn_plaza_phb",
                mVertexBufferObjectManager);
        attachChild(mBtnPHB);
        mBtnPHB.setOnClickListener(mBtnClickListener);

        // 好友
        mBtnHY = new ButtonSprite(630, dbbg.getTopY(),
                "btn_plaza_hy",
                mVertexBufferObjectManager);
        attachChild(mBtnHY);
        mBtnHY.setOnClickListener(mBtnClickListener);


        // 设置
        mBtnSZ = new ButtonSprite(725, dbbg.getTopY(),
                "btn_plaza_sz",
                mVertexBufferObjectManager);
        attachChild(mBtnSZ);
        mBtnSZ.setOnClickListener(mBtnClickListener);

        // 快速开始按钮
        mBtnKSKS = new ButtonSprite(300, dbbg.getTopY() + 10,
                "btn_plaza_ksks",
                mVertexBufferObjectManager);
        attachChild(mBtnKSKS);
        mBtnKSKS.setOnClickListener(mBtnClickListener);

        // Text
        mTxGoldNum = new Text(jbbg.getLeftX() + 35,
                jbbg.getTopY() + 5, FontHelper.getHeiTiFont_22(),
                "000000000000000000000000", mVertexBufferObjectManager);
        mTxGoldNum.setColor(Color.PINK);
        attachChild(mTxGoldNum);
        mTxDiamondNum = new Text(zsbj.getLeftX() + 35,
                zsbj.getTopY() + 5, FontHelper.getHeiTiFont_22(),
                "000000000000000000000000",
                mVertexBufferObjectManager);
        mTxDiamondNum.setColor(Color.YELLOW);
        attachChild(mTxDiamondNum);

        // Placed from mBtnZB's bounds, so it must be created after that button.
        mTxPlayerNum = new Text(mBtnZB.getRightX() + 40, mBtnZB.getTopY() + 30,
                FontHelper.getHeiTiFont_22(), "000000000000000000000000",
                mVertexBufferObjectManager);
        attachChild(mTxPlayerNum);

        // These three dialogs are built once and reused across taps, unlike the per-click dialogs
        // made in mBtnClickListener.
        mPersonalInfoDialog = new PersonalInfoDialog(this, this, DataManage
                .getInstance().getUserInfo());
        mExistGameDialog = new ExitGameDialog(this, this);
        mQianDaoDialog = new QianDaoDialog(this, this, mUserInfo);


        mAnimGoldRain = new AnimGoldRain(0, 0, this);
        attachChild(mAnimGoldRain);

        // Positioned just under the broadcast button; onShowBroadcast refills it with the stored
        // broadcast list.
        mBroadcastDialog = new BroadcastDialog(mBtnLB.getLeftX() - 60, mBtnLB.getBottomY() + 10, this, mUserInfo, true);
    }

    /**
     * The player head hides its own VIP badge because a separate VipEntity is drawn beside it. The
     * nickname x skips the width of the big_comm_anim_vip region so that the name clears the VIP
     * art.
     */
    private void initHead() {
        mPlayerHead = new PlayerHead(this, DataManage.getInstance()
                .getUserInfo(), this, 0.95f);
        mPlayerHead.setPosition(15, 5);
        attachChild(mPlayerHead);
        mPlayerHead.setVipVisible(false);

        mVipEntity = new VipEntity(mPlayerHead.getRightX() + 5, 8, this, 0.9f);
        attachChild(mVipEntity);

        mNickName = new Text(mPlayerHead.getRightX()
                + RegionRes.getRegionSize("big_comm_anim_vip")[0] + 10, 15,
                FontHelper.getHeiTiFont_22(), "000000000000000000000000",
                getVertexBufferObjectManager());
        mNickName.setColor(Color.RED);
        attachChild(mNickName);
    }

    /**
     * Appends the count to the localized label; it overwrites the whole text each call.
     */
    public void updatePlayerNum(int playerNum) {
        mTxPlayerNum.setText(QPUtil.getResSting(R.string.tips_player_count) +
                playerNum);
    }

    public void RegisterRoomReceiver() {
        QPEventDispatcher.registerReceiver(mRoomRegReceiver);
        QPEventDispatcher.registerReceiver(mRoomUnRegReceiver);
    }

    public void unRegisterRoomReceiver() {
        QPEventDispatcher.unregisterReceiver(mRoomRegReceiver);
        QPEventDispatcher.unregisterReceiver(mRoomUnRegReceiver);
    }

    /**
     * The flag controls only the reconnect registration; the base scene and the three lobby
     * receivers are always registered.
     */
    public void RegisterReceiver(boolean bOprReconnect) {
        registerBaseScene();
        if (bOprReconnect) {
            registerNetConnect(true);
        }
        QPEventDispatcher.registerReceiver(mGetTigerRewardReceiver);
        QPEventDispatcher.registerReceiver(mDHMExchangeRecceiver);
        QPEventDispatcher.registerReceiver(mTraceFriendReceiver);
    }

    public void UnRegisterReceiver(boolean bOprReconnect) {
        unRegisterBaseScene();
        if (bOprReconnect) {
            unRegisterNetConnect(true);
        }

        QPEventDispatcher.unregisterReceiver(mGetTigerRewardReceiver);
        QPEventDispatcher.unregisterReceiver(mDHMExchangeRecceiver);
        QPEventDispatcher.unregisterReceiver(mTraceFriendReceiver);
    }


    /**
     * Handles the reply for code 8965. The process dialog is dismissed first so that it closes on
     * both success and error.
     */
    private void parseNetMsgDHMRes(EventSource eventSource) {
        dismissProcessDialog();
        QP_CM_SHOP_RES_S qp_cm_shop_res_s = (QP_CM_SHOP_RES_S) eventSource.getDefaultObject();
        // nRes 0 means success. The full treasure is replaced from the reply, the header is
        // redrawn, gold rain plays and the log entry text is toasted. Any other value is toasted
        // through ErrCode.
        if (qp_cm_shop_res_s.getnRes() == 0) {
            mUserInfo.updateTreasureByFull(qp_cm_shop_res_s);
            updateUser(mUserInfo, true);
            mAnimGoldRain.startAnimEx();
            String tips = DataManage.getInstance().getLog().addDHMExchage(qp_cm_shop_res_s);
            QPUtil.ToastShow(tips, 500);
        } else {
            QPUtil.ToastShow(ErrCode.getErrDesc(qp_cm_shop_res_s.getnRes()), 500);
        }
    }

    /**
     * Adds or replaces the pushed room in DataManage's room map. sendMessage and
     * parseNetMsgTraceFriend later read that map, and so does the quick-start button through
     * getQuickStartRoom.
     */
    private void parseNetMsgRoomReg(EventSource obj) {
        QP_CM_ROOM_ATTR_S qp_cm_room_attr_s = (QP_CM_ROOM_ATTR_S) obj.getDefaultObject();
        DataManage.getInstance().putRoomItem(qp_cm_room_attr_s);
    }

    private void parseNetMsgRoomUnReg(EventSource obj) {
        QP_CM_ROOM_ATTR_S qp_cm_room_attr_s = (QP_CM_ROOM_ATTR_S) obj.getDefaultObject();
        DataManage.getInstance().removeRoomItem(qp_cm_room_attr_s);
    }

    /**
     * Same success path as parseNetMsgDHMRes, with the checks in the reverse order. On success the
     * tiger reward status also becomes SIGN_STATUS_ALREADY (stored by ordinal), so later reads of
     * mPlayerTiger see the reward as taken.
     */
    private void parseNetMsgGetTigerReward(EventSource obj) {
        dismissProcessDialog();
        QP_CM_SHOP_RES_S qp_cm_shop_res_s = (QP_CM_SHOP_RES_S) obj
                .getDefaultObject();
        if (qp_cm_shop_res_s.getnRes() != 0) {
            QPUtil.ToastShow(ErrCode
                    .getErrDesc(qp_cm_shop_res_s.getnRes()), 500);
        } else {
            mUserInfo.updateTreasureByFull(qp_cm_shop_res_s);
            updateUser(mUserInfo, true);
            mAnimGoldRain.startAnimEx();
            String tips = DataManage.getInstance().getLog().addGetTigerRewardLog(qp_cm_shop_res_s);
            QPUtil.ToastShow(tips, 500);
            DataManage.getInstance().mPlayerTiger.setEnRewordStatus(QP_SIGN_STATUS_E.SIGN_STATUS_ALREADY.ordinal());
        }
    }

    /**
     * The reply carries a result and, as the "Player_pos" extra, the friend's position. Nothing is
     * shown when nRes is not 0.
     */
    private void parseNetMsgTraceFriend(EventSource obj) {
        dismissProcessDialog();
        QP_CM_RES_ATTR_S stRes = (QP_CM_RES_ATTR_S) obj.getDefaultObject();
        QP_CM_PLAYER_POS_S stPos = (QP_CM_PLAYER_POS_S) obj.getObjectExtra("Player_pos");
        if (stRes.getnRes() == 0) {
            // Plaza status 0 with room status 1 means the friend is in the lobby. Room status 0
            // means in a room; any other combination shows nothing.
            if (stPos.getnPlazaStatus() == 0 && stPos.getnRoomStatus() == 1) {
                QPUtil.ToastShow("好友在大厅逍遥", 500);
            } else if (stPos.getnRoomStatus() == 0) {
                QP_CM_ROOM_ATTR_S stRoomAttr = DataManage.getInstance().getRoomAttr(stPos.getnPosIndex());
                if (stRoomAttr == null) {
                    QPUtil.ToastShow("房间满人", 500);
                } else if (stRoomAttr.getSzServerName().contains("百人场")) {
                    QPUtil.ToastShow("好友在百人场逍遥", 500);
                } else if (!stRoomAttr.getSzServerName().contains("私人场")) {
                    loginRoomTask(stRoomAttr, stPos.getwTableID(), (short) 0, false);
                }
            }
        }
    }

    /**
     * Set before a grab starts and cleared only in onPostExecute, so taps on the red-bag button
     * during a grab are ignored.
     */
    private boolean mIsInGrabRedbag = false;
    private void grabRedbagTask(final QP_CM_CRAB_REDBAG_S redbagRequest) {
        if (!mIsInGrabRedbag) {
            // Any earlier grab task is cancelled and its dialog dismissed before a new one starts.
            if (mShopTask != null) {
                dismissProcessDialog();
                mShopTask.cancel(true);
            }
            mIsInGrabRedbag = true;
            mShopTask = new AsyncTask() {
                @Override
                protected void onPreExecute() {
                    super.onPreExecute();
                    showProcessDialog();
                }
                @Override
                protected Object doInBackground(Object... params) {
                    // Runs off the UI thread; a null result is treated as an empty red bag.
                    return NetUtil.grabRedbag(NetDf.LOGIN_SERVER_IP, 9200, redbagRequest);
                }
                @Override
                protected void onPostExecute(Object result) {
                    dismissProcessDialog();
                    QP_CM_CARB_REDBAG_RES_S redbagRes = (QP_CM_CARB_REDBAG_RES_S) result;
                    if (redbagRes == null) {
                        QPUtil.ToastShow(QPUtil.getResSting(R.string.tips_redbag_is_empty), 500);
                    } else {
                        if (redbagRes.getmRes() == 0) {
                            // Adds the reward gold to the held gold, e.g. 1000 held plus 500 won
                            // gives 1500, then toasts the log text and redraws.
                            mUserInfo.setGoldNum(mUserInfo.getGold() + redbagRes.getmRewardAttr().getDwGold());
                            String tips = DataManage.getInstance().getLog().addCrabRedbagLog(redbagRes);
                            QPUtil.ToastShow(tips, 500);
                            mAnimGoldRain.startAnimEx();
                            updateUser(mUserInfo, true);
                        } else {
                            QPUtil.ToastShow(ErrCode.getErrDesc(redbagRes.getmRes()), 500);
                        }
                    }
                    mIsInGrabRedbag = false;
                    super.onPostExecute(result);
                }
            }.execute();
        }
    }

    /**
     * 实现基类中的接口
     */
    @Override
    public void onShowUserDetail(String uid) {
        // Always shows the current user's own details; the uid argument is not read.
        mPersonalInfoDialog.updateUserInfo(DataManage.getInstance()
                .getUserInfo(), this);
        mPersonalInfoDialog.show();
    }

    /**
     * Stores the red bag for the grab button to read later, writes a system line to the broadcast
     * text and shows the grab button.
     */
    @Override
    public void onShowRedbagCome(QP_CM_REDBAG_ATTR_S iRedbagItem) {
        DataManage.getInstance().setRedbag(iRedbagItem);
        String strContent = "[系统]:[" + iRedbagItem.getSzNickName() + "]发放" + iRedbagItem.getDwConsumeRMBNum() + "元红包 速度抢啊!";
        mTxBroadCast.setText(strContent);
        mTxBroadCast.setColor(df.GONGGAO_BROADCAST_COLOR);
        mBtnHB.setVisible(true);
        // Unregistering, resetting and registering again restarts the countdown for each new red
        // bag and keeps the handler registered only once.
        unregisterUpdateHandler(mGrabRedbagTimeHandler);
        mGrabRedbagTimeHandler.reset();
        registerUpdateHandler(mGrabRedbagTimeHandler);
    }

    /**
     * System notices are prefixed "[系统]:" and use the notice color; player messages are prefixed
     * with the sender's nickname in brackets and use the player color.
     */
    @Override
    public void onShowBroadcast(IBroadcast iBroadcast) {
        String titile;
        if (iBroadcast.isGongGao()) {
            titile = "[系统]:" + iBroadcast.getContent();
            mTxBroadCast.setColor(df.GONGGAO_BROADCAST_COLOR);
        } else {
            mTxBroadCast.setColor(df.PLYAER_BROADCAST_COLOR);
            titile = "[" + iBroadcast.getSenderNickname() + "]:" + iBroadcast.getContent();
        }
        // Puts the text back at the x it was given in initView, so any earlier shift is undone
        // before new content is shown.
        mTxBroadCast.setLeftPositionX(mBtnLB.getLeftX() + 40);
        mTxBroadCast.setText(titile);
        // The broadcast is stored before the dialog refreshes, so the dialog's list includes the
        // message just shown.
        DataManage.getInstance().addBroadcastList(iBroadcast);
        mBroadcastDialog.updateInfo(DataManage.getInstance().getBroadcastList());
    }

    @Override
    public void onShowGiftCome(QP_CM_OPR_FRIEND_S stOprFriend) {
        QP_CM_GIFT_NUM_S stSendGift = stOprFriend.getStGiftInfo();
        // Assumes the user object is a UserBean. The gift counts received are added in place to
        // the user's held gifts.
        QP_CM_GIFT_NUM_S holdGift = ((UserBean) mUserInfo).getFullInfo().getStGiftNum();
        holdGift.setDwEggNum(stSendGift.getDwEggNum() + holdGift.getDwEggNum());
        holdGift.setDwFlowerNum(stSendGift.getDwFlowerNum() + holdGift.getDwFlowerNum());
        holdGift.setDwCarNum(stSendGift.getDwCarNum() + holdGift.getDwCarNum());
        holdGift.setDwHouseNum(stSendGift.getDwHouseNum() + holdGift.getDwHouseNum());
        holdGift.setDwShipNum(stSendGift.getDwShipNum() + holdGift.getDwShipNum());
        String tips;
        tips = "好友[" + stOprFriend.getStTransmit().getSzSenderNickName() + "]赠送您";
        // Only non-zero gifts are named, in the order egg, flower, car, ship, house. For example,
        // 3 flowers and 1 car give "好友[name]赠送您3朵鲜花1辆卡车".
        if (stSendGift.getDwEggNum() != 0)
            tips += stSendGift.getDwEggNum() + "个鸡蛋";
        if (stSendGift.getDwFlowerNum() != 0)
            tips += stSendGift.getDwFlowerNum() + "朵鲜花";
        if (stSendGift.getDwCarNum() != 0)
            tips += stSendGift.getDwCarNum() + "辆卡车";
        if (stSendGift.getDwShipNum() != 0)
            tips += stSendGift.getDwShipNum() + "艘游艇";
        if (stSendGift.getDwHouseNum() != 0)
            tips += stSendGift.getDwHouseNum() + "栋别墅";
        QPUtil.ToastShow(tips, 500);
    }

    /**
     * Adds any attached gifts to the held counts the same way as onShowGiftCome.
     */
    @Override
    public void onShowAddFriend(QP_CM_OPR_FRIEND_S iFriendItem) {
        QP_CM_GIFT_NUM_S holdGift = ((UserBean) mUserInfo).getFullInfo().getStGiftNum();
        holdGift.setDwEggNum(iFriendItem.getStGiftInfo().getDwEggNum() + holdGift.getDwEggNum());
        holdGift.setDwFlowerNum(iFriendItem.getStGiftInfo().getDwFlowerNum() + holdGift.getDwFlowerNum());
        holdGift.setDwCarNum(iFriendItem.getStGiftInfo().getDwCarNum() + holdGift.getDwCarNum());
        holdGift.setDwHouseNum(iFriendItem.getStGiftInfo().getDwHouseNum() + holdGift.getDwHouseNum());
        holdGift.setDwShipNum(iFriendItem.getStGiftInfo().getDwShipNum() + holdGift.getDwShipNum());
        String tips = "玩家[" + iFriendItem.getStTransmit().getSzSenderNickName() + "]添加你为好友 ";
        String rewardTips = "赠送";
        if (iFriendItem.getStGiftInfo().getDwEggNum() != 0)
            rewardTips += iFriendItem.getStGiftInfo().getDwEggNum() + "个鸡蛋";
        if (iFriendItem.getStGiftInfo().getDwFlowerNum() != 0)
            rewardTips += iFriendItem.getStGiftInfo().getDwFlowerNum() + "朵鲜花";
        if (iFriendItem.getStGiftInfo().getDwCarNum() != 0)
            rewardTips += iFriendItem.getStGiftInfo().getDwCarNum() + "辆卡车";
        if (iFriendItem.getStGiftInfo().getDwShipNum() != 0)
            rewardTips += iFriendItem.getStGiftInfo().getDwShipNum() + "艘游艇";
        if (iFriendItem.getStGiftInfo().getDwHouseNum() != 0)
            rewardTips += iFriendItem.getStGiftInfo().getDwHouseNum() + "栋别墅";
        // Still equal to "赠送" means every gift count was zero, so only the friend notice is shown.
        // With 2 eggs the toast ends "添加你为好友 赠送2个鸡蛋".
        if (!rewardTips.equals("赠送"))
            tips += rewardTips;
        QPUtil.ToastShow(tips, 500);
    }

    /**
     * Only success is reported; a failed reconnect result shows nothing here.
     */
    @Override
    public void onNetReconnectRes(QP_CM_RES_ATTR_S stRes) {
        if (stRes.getnRes() == 0)
            QPUtil.ToastShow("大厅重连成功", 500);
    }

    @Override
    public void onSendBroadcastRes(QP_CM_RES_ATTR_S stRes) {
        if (stRes.getnRes() != 0)
            QPUtil.ToastShow(ErrCode.getErrDesc(stRes.getnRes()), 500);
        else {
            // On success the user's GBK counter goes down by one; no redraw follows.
            mUserInfo.setGBK(mUserInfo.getGBK() - 1);
        }
    }

    /**
     * Swif values already recorded are skipped, so the same purchase reply is never credited
     * twice. A value is recorded only on success, so a repeated failure reply shows its error each
     * time.
     */
    @Override
    public void onShowBuyDimaond(QP_CM_SHOP_RES_S stRes) {
        if (DataManage.getInstance().checkUsedSwif(stRes.getStConsume().getSzSwif()))
            return;
        if (stRes.getnRes() != 0)
            QPUtil.ToastShow(
                    ErrCode.getErrDesc(stRes.getnRes()), 500);
        else {
            DataManage.getInstance().addUsedSwif(stRes.getStConsume().getSzSwif());
            // Adds to the treasure rather than replacing it, unlike the other handlers, which use
            // updateTreasureByFull.
            mUserInfo.updateTreasureByAdd(stRes);
            String tips = DataManage.getInstance().getLog().addBuyDiamondLog(stRes);
            QPUtil.ToastShow(tips, 500);
            updateUser(mUserInfo, true);
            // The tiger level comes from Reserved1 of the reply's treasure; JHDialog reads it when
            // the YQS button is tapped.
            DataManage.getInstance().mPlayerTiger.setnLevel(stRes.getStTreasure().getReserved1());
        }
    }

    @Override
    public void onShowFleshUser(QP_CM_UPDATE_PLAYER_INFO_S stUpdateInfo) {
        mUserInfo.updateTreasureByFull(stUpdateInfo);
        updateUser(mUserInfo, true);
    }

    /**
     * Acts only on a successful connect to port 9100, and then sends the session to the server
     * with codes 8704 and 8710.
     */
    @Override
    public void onNetOprMsg(CMD_MB_ServerInfo serverInfo) {
        if (serverInfo.getmPort() == 9100
                && serverInfo.getmErr() == ErrCode.NET_CONNECT_SUCC) {
            NetUtil.getInstance().sendData(
                    8704,
                    8710,
                    DataManage.getInstance().getSession(), true);
        }
    }

    /**
     * Shows the notice and exits the app at once; the toast may have no time to appear.
     */
    @Override
    public void onNetKickOutApp(QP_CM_KICK_PLAYER_S stKickInfo) {
        QPUtil.ToastShow(
                "您的账号在其他地方登录", 500);
        MainActivity.GetInstance().exit();
    }

    @Override
    public void onFinish() {
        MainActivity.GetInstance().exit();
    }

    /**
     * DataManage and the scene's cache are always updated. The counters, nickname, VIP and head
     * are redrawn only when bReDraw is true, and every call in this class passes true.
     */
    @Override
    public void updateUser(IUser iUser, boolean bReDraw) {
        DataManage.getInstance().setUserInfo(iUser);
        mUserInfo = iUser;
        if (bReDraw) {
            QPUtil.ellipseTreasure(mTxGoldNum, iUser.getGold(), 5);
            QPUtil.ellipseTreasure(mTxDiamondNum, iUser.getDiamond(), 5);
            QPUtil.ellipseNickName(mNickName, iUser.getNickName(), 8);
            mVipEntity.updateVip(iUser);
            mPlayerHead.setUID(iUser.getUID());
            mPlayerHead.updateHead(iUser.getFaceID());
        }
    }

    /**
     * Back key: it first closes a shown process dialog; only when none is shown does it open the
     * exit dialog.
     */
    @Override
    public void onReturnKeyUp() {
        if (isProcessDialogShow()) {
            dismissProcessDialog();
        } else
            mExistGameDialog.show();
    }

    /**
     * Hides the red-bag button when the timer passes, so a red bag can be grabbed only until then
     * after onShowRedbagCome.
     */
    private TimerHandler mGrabRedbagTimeHandler = new TimerHandler(10, false, new ITimerCallback() {
        @Override
        public void onTimePassed(TimerHandler timerHandler) {
            mBtnHB.setVisible(false);
        }
    });


    /**
     * One listener serves every lobby button by comparing the tapped sprite against each field.
     * Scenes that need to call back get this scene as "parentSceneObj" in their bundle.
     */
    private ButtonSprite.OnClickListener mBtnClickListener = new ButtonSprite.OnClickListener() {
        @Override
        public void onClick(ButtonSprite buttonSprite, float pTouchAreaLocalX,
                            float pTouchAreaLocalY) {
            if (buttonSprite.equals(mBtnSC)) {
                SceneBundle bundle = new SceneBundle();
                bundle.putObjectExtra("parentSceneObj", PlazaScene.this);
                startScene(MailScene.class, bundle);
            } else if (buttonSprite.equals(mBtnSZ)) {
                SetDialog setDialog = new SetDialog(PlazaScene.this);
                setDialog.show();
            } else if (buttonSprite.equals(mBtnBZ)) {
                startScene(HelpScene.class);
            } else if (buttonSprite.equals(mBtnHB)) {
                // The index comes from the last red bag stored by onShowRedbagCome; the button is
                // visible only after one arrives.
                QP_CM_CRAB_REDBAG_S redbagRequest = new QP_CM_CRAB_REDBAG_S();
                redbagRequest.setStSession(DataManage.getInstance().getSession());
                redbagRequest.setDwRedbagIndex(DataManage.getInstance().getRedbag().getDwRedbagIndex());
                grabRedbagTask(redbagRequest);
            } else if (buttonSprite.equals(mBtnQD)) {
                mQianDaoDialog.show();
            } else if (buttonSprite.equals(mBtnRw)) {
                SceneBundle bundle = new SceneBundle();
                bundle.putObjectExtra("parentSceneObj", PlazaScene.this);
                startScene(TaskScene.class, bundle);
            } else if (buttonSprite.equals(mBtnZB)) {
                DHMDialog dhmDialog = new DHMDialog(PlazaScene.this);
                dhmDialog.show();
            } else if (buttonSprite.equals(mBtnCZ)) {
                SceneBundle bundle = new SceneBundle();
                bundle.putObjectExtra("parentSceneObj", PlazaScene.this);
                startScene(MailScene.class, bundle);
            } else if (buttonSprite.equals(mBtnHY)) {
                SceneBundle bundle = new SceneBundle();
                bundle.putObjectExtra("parentSceneObj", PlazaScene.this);
                startScene(FriendScene.class, bundle);
            } else if (buttonSprite.equals(mBtnYQS)) {
                JHDialog jhDialog = new JHDialog(PlazaScene.this);
                jhDialog.updateJH(DataManage.getInstance().mPlayerTiger.getnLevel());
                jhDialog.show();
            } else if (buttonSprite.equals(mBtnKSKS)) {
                // getQuickStartRoom may return null, and loginRoomTask then shows "房间满人".
                QP_CM_ROOM_ATTR_S qp_cm_room_attr_s = DataManage.getInstance().getQuickStartRoom();
                loginRoomTask(qp_cm_room_attr_s, (short) df.ZJH_INVALID_TABLE, (short) df.ZJH_INVALID_CHAIR, bInBrc);
            } else if (buttonSprite.equals(mBtnLB)) {
                mBroadcastDialog.show();
            } else if (buttonSprite.equals(mBtnBXX)) {
                // Built on each tap, and told that it was opened from the lobby.
                BXXDialog bxxDialog = new BXXDialog(PlazaScene.this, mUserInfo, PlazaScene.this);
                bxxDialog.setIsInPlaza(true);
                bxxDialog.show();
            } else if (buttonSprite.equals(mBtnGG)) {
                GonggaoDialog gonggaoDialog = new GonggaoDialog(PlazaScene.this, "", "");
                gonggaoDialog.show();
            } else if (buttonSprite.equals(mBtnHD)) {
                startScene(HDScene.class);
            } else if (buttonSprite.equals(mBtnSRC)) {
                QPUtil.ToastShow(QPUtil.getResSting(R.string.tips_func_will_open), 500);
            } else if (buttonSprite.equals(mBtnPHB)) {
                SceneBundle bundle = new SceneBundle();
                bundle.putObjectExtra("parentSceneObj", PlazaScene.this);
                startScene(RankScene.class, bundle);
            }
        }
    };

    /**
     * The bInBrc parameter shadows the field of the same name. A null room shows "房间满人" and stops.
     * A room that fails roomGoldLimited ends silently here, because roomGoldLimited shows its own
     * toast.
     */
    private void loginRoomTask(final QP_CM_ROOM_ATTR_S qp_cm_room_attr_s, final short tableID,
                               final short chairID, final boolean bInBrc) {
        if (qp_cm_room_attr_s == null) {
            QPUtil.ToastShow("房间满人", 500);
            return;
        }
        // 房间进入金币限制
        if (roomGoldLimited(qp_cm_room_attr_s, DataManage.getInstance().getUserInfo().getGold())) {
            // Throttle: a second attempt within 1000 ms is refused and also moves the last-click
            // time. For example, taps at 0, 600 and 1200 ms refuse the second and third, since
            // each gap is 600 ms.
            long currTick = System.currentTimeMillis();
            if (currTick - mLastClickLoginTime < 1000) {
                QPUtil.ToastShow("操作频繁，请稍后再试", 500);
                mLastClickLoginTime = currTick;
                return;
            }
            mLastClickLoginTime = currTick;
            // Only the old dialog is dismissed; the earlier task keeps running and its
            // onPostExecute may still run.
            if (mLoginRoomTask != null) {
                dismissProcessDialog();
            }
            mLoginRoomTask = new AsyncTask() {
                @Override
                protected void onPreExecute() {
                    super.onPreExecute();
                    showProcessDialog();
                }

                @Override
                protected Object doInBackground(Object... params) {
                    // 请求登录房间
                    QP_CM_LOGIN_ROOM_S qp_cm_login_room_s = new QP_CM_LOGIN_ROOM_S();
                    // The request carries the session, the requested table and chair, and the
                    // stored login password; it goes to the room's own server port.
                    qp_cm_login_room_s.setStSession(DataManage.getInstance()
                            .getSession());
                    qp_cm_login_room_s.getStTableInfo().setwChairID(chairID);
                    qp_cm_login_room_s.getStTableInfo().setwTableID(tableID);
                    qp_cm_login_room_s.setSzPwd(DataManage.getInstance().mLoginPwd);
                    LoginRoomResponse res = NetUtil.getInstance().loginRoom(
                            NetDf.LOGIN_SERVER_IP, qp_cm_room_attr_s.getwServerPort(),
                            qp_cm_login_room_s);
                    return res;
                }

                @Override
                protected void onPostExecute(Object result) {
                    LoginRoomResponse loginRes = (LoginRoomResponse) result;
                    // A null response means the connection failed.
                    if (loginRes == null)// 连接失败
                    {
                        dismissProcessDialog();
                        QPUtil.ToastShow("操作失败", 500);
                    } else {
                        // On success the ZJH table state is cleared before the seat from the
                        // response is stored, so no earlier table data carries into ZJHScene.
                        if (loginRes.getStLoginRes().getnRes() == 0) {
                            ZJHLogic.getInstance().clearTable();
                            ZJHLogic.getInstance().setmMyChairID(loginRes.getStTableIndex().getwChairID());
                            ZJHLogic.getInstance().setmMyTableID(loginRes.getStTableIndex().getwTableID());
                            SceneBundle bundle = new SceneBundle();
                            bundle.putObjectExtra("parentSceneObj", PlazaScene.this);
                            // The process dialog is dismissed on both branches; the non-bInBrc
                            // branch starts ZJHScene first.
                            if (bInBrc) {
                                dismissProcessDialog();
                            } else {
                                startScene(ZJHScene.class, bundle);
                                dismissProcessDialog();
                            }
                        } else {
                            dismissProcessDialog();
                            QPUtil.ToastShow(
                                    ErrCode.getErrDesc(loginRes.getStLoginRes().getnRes()), 500);
                        }
                    }
                    super.onPostExecute(result);
                }

            }.execute();
        }
    }

    /**
     * The spinner opens only when traceFriend reports that it sent the request;
     * parseNetMsgTraceFriend closes it when the reply arrives.
     */
    private void traceFriend(String friendUID){
        if (NetUtil.getInstance().traceFriend(friendUID)){
            showProcessDialog();
        }
    }


    /**
     * 房间金币限制
     *
     * @param room_attr_s 房间类别
     * @param playerHoldGold 玩家拥有金币
     * @return true 能进，false 不能进
     */
    private  boolean roomGoldLimited(QP_CM_ROOM_ATTR_S room_attr_s, long playerHoldGold) {
        // Tiers are matched by name substring in the order 初级, 中级, 高级, 土豪. Gold limits: 初级 takes 0
        // up to 199999, 中级 takes 200000 to 499999, 高级 needs at least 500000 and 土豪 at least
        // 3000000. For example, 250000 gold passes 中级 but fails 初级 as too much. A name matching
        // none of them always returns true.
        if (room_attr_s.getSzServerName().contains("初级")) {
            if (playerHoldGold < 0L) {
                QPUtil.ToastShow(QPUtil.getResSting(R.string.tips_enter_room_less_gold), 500);
                return false;
            } else if (playerHoldGold >= 200000L) {
                QPUtil.ToastShow(QPUtil.getResSting(R.string.tips_enter_room_much_gold), 500);
                return false;
            }
        } else if (room_attr_s.getSzServerName().contains("中级")) {
            if (playerHoldGold < 200000L) {
                QPUtil.ToastShow(QPUtil.getResSting(R.string.tips_enter_room_less_gold), 500);
                return false;
            } else if (playerHoldGold >= 500000L) {
                QPUtil.ToastShow(QPUtil.getResSting(R.string.tips_enter_room_much_gold), 500);
                return false;
            }
        } else if (room_attr_s.getSzServerName().contains("高级")) {
            if (playerHoldGold < 500000L) {
                QPUtil.ToastShow(QPUtil.getResSting(R.string.tips_enter_room_less_gold), 500);
                return false;
            }
        } else if (room_attr_s.getSzServerName().contains("土豪")) {
            if (playerHoldGold < 3000000L) {
                QPUtil.ToastShow(QPUtil.getResSting(R.string.tips_enter_room_less_gold), 500);
                return false;
            }
        }
        return true;
    }
}
