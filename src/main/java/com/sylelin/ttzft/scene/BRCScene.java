/*
 * Builds and runs the hundred-player table screen. onSceneCreate lays out the buttons and
 * backgrounds, then four seats, then the top and bottom bars and four chip areas, each step using
 * positions from the one before. It then swaps the background music, sends a request carrying the
 * session, and takes network receiving over from the parent plaza scene. A single click listener
 * handles all six buttons and drives the four gold-fly entities. onSceneDestroy switches the music
 * back before the base teardown.
 */
package com.sylelin.ttzft.scene;

import com.orange.content.SceneBundle;
import com.orange.entity.sprite.AnimatedSprite;
import com.orange.entity.sprite.ButtonSprite;
import com.orange.entity.text.Text;
import com.orange.event.EventSource;
import com.orange.opengl.vbo.VertexBufferObjectManager;
import com.orange.res.RegionRes;
import com.orange.util.color.Color;
import com.sylelin.qp.bean.CMD_MB_ServerInfo;
import com.sylelin.ttzft.bean.IBroadcast;
import com.sylelin.ttzft.bean.IUser;
import com.sylelin.ttzft.entity.BrcBottomBar;
import com.sylelin.ttzft.entity.BrcChairEntity;
import com.sylelin.ttzft.entity.BrcGoldFlyEntity;
import com.sylelin.ttzft.entity.BrcJettonEntity;
import com.sylelin.ttzft.entity.BrcTopBar;
import com.sylelin.ttzft.logic.DataManage;
import com.sylelin.ttzft.net.NetUtil;
import com.sylelin.ttzft.struct.QP_CM_KICK_PLAYER_S;
import com.sylelin.ttzft.struct.QP_CM_OPR_FRIEND_S;
import com.sylelin.ttzft.struct.QP_CM_REDBAG_ATTR_S;
import com.sylelin.ttzft.struct.QP_CM_RES_ATTR_S;
import com.sylelin.ttzft.struct.QP_CM_SHOP_RES_S;
import com.sylelin.ttzft.struct.QP_CM_UPDATE_PLAYER_INFO_S;
import com.sylelin.ttzft.util.FontHelper;
import com.sylelin.ttzft.util.QPMusicManager;

/**
 * 百人场场景
 * 
 */

public class BRCScene  extends ZftBaseScene implements IUpdateUser {

	/**
	 * Read from the bundle's "parentSceneObj" extra; the cast needs it to be a PlazaScene.
	 */
	protected PlazaScene mPlazaScene;
	protected VertexBufferObjectManager pVertexBufferObjectManager;
	protected BrcTopBar mBrcTopBar;
	protected BrcBottomBar mBrcBottoBar;
	protected AnimatedSprite mBgJC;
	protected Text mTxJC;
	protected BrcJettonEntity[] mJettonEntityArray = new BrcJettonEntity[4];
	protected BrcChairEntity[] mChairEntityArray = new BrcChairEntity[4];
	/**
	 * Used in parallel with mJettonEntityArray: flight i always ends at chip area i.
	 */
	protected BrcGoldFlyEntity[] mGoldFlyArray = new BrcGoldFlyEntity[4];

	protected ButtonSprite mBtnTC;// 退出按钮
	protected ButtonSprite mBtnZS;// 庄
	protected ButtonSprite mBtnGZ;// 跟注
	protected ButtonSprite mBtnGB;
	protected ButtonSprite mBtnLT;// 路图
	protected ButtonSprite mBtnPhb;

	@Override
	public void onSceneCreate(SceneBundle bundle) {
		super.onSceneCreate(bundle);
		pVertexBufferObjectManager = getVertexBufferObjectManager();
		// Taken before the init steps because the parent is needed later in this method to
		// unregister its receivers.
		mPlazaScene = (PlazaScene) bundle.getObjectExtra("parentSceneObj");
		// 正常初始化
		initView();
		// Seat positions are computed from mBtnZS, so initView must have run first.
		initPlayer();
		// Runs last because the chip row is placed under mBgJC and the bars read the user info
		// that initPlayer seated.
		initEntity();
		// Pauses the plaza track before starting the table track; onSceneDestroy does the reverse.
		QPMusicManager.getMusic().pause("bj.ogg");
		QPMusicManager.getMusic().playerMusic("game_bg.mp3");
		NetUtil.getInstance().sendData(8704,
				8711,
				DataManage.getInstance().getSession(), true);
		// Receiving passes from the plaza to this scene: the parent unregisters, this scene
		// registers, and then asynchronous receiving is started again.
		mPlazaScene.UnRegisterReceiver(false);
		RegisterReceiver();
		NetUtil.getInstance().startAsyncRecv(false);
	}

	@Override
	public void onSceneResume() {
		super.onSceneResume();
		QPMusicManager.getMusic().playerMusic("game_bg.mp3");
	}

	@Override
	public void onScenePause() {
		super.onScenePause();
	}

	/**
	 * 场景销毁
	 */
	@Override
	public void onSceneDestroy() {
		// Restores the plaza music and releases receivers before the base scene is torn down.
		QPMusicManager.getMusic().pause("game_bg.mp3");
		QPMusicManager.getMusic().playerMusic("bj.ogg");
		UnRegisterReceiver();
		onFinish();
		super.onSceneDestroy();
	}

	@Override
	public void sendMessage(int msgWhat, Object obj) {

	}

	@Override
	public void sendNetMessage(int msgWhat, EventSource obj) {
		super.sendNetMessage(msgWhat, obj);

	}

	@Override
	public void onShowUserDetail(String uid) {

	}

	@Override
	public void onShowRedbagCome(QP_CM_REDBAG_ATTR_S iRedbagItem) {

	}

	@Override
	public void onShowBroadcast(IBroadcast iBroadcast) {

	}

	@Override
	public void onShowGiftCome(QP_CM_OPR_FRIEND_S stOprFriend) {

	}

	@Override
	public void onShowAddFriend(QP_CM_OPR_FRIEND_S iFriendItem) {

	}

	@Override
	public void onNetReconnectRes(QP_CM_RES_ATTR_S stRes) {

	}

	@Override
	public void onSendBroadcastRes(QP_CM_RES_ATTR_S stRes) {

	}

	@Override
	public void onShowBuyDimaond(QP_CM_SHOP_RES_S stRes) {

	}

	@Override
	public void onShowFleshUser(QP_CM_UPDATE_PLAYER_INFO_S stUpdateInfo) {

	}

	@Override
	public void onNetOprMsg(CMD_MB_ServerInfo cmd_mb_serverInfo) {

	}

	@Override
	public void onNetKickOutApp(QP_CM_KICK_PLAYER_S stKickInfo) {

	}

	@Override
	public void onFinish() {

	}

	@Override
	public void updateUser(IUser iUser, boolean bReDraw) {

	}

	@Override
	public void onReturnKeyUp() {

	}

	/**
	 * 初始化按钮
	 */
	private void initView() {
		float x = 0, y = 0;
		AnimatedSprite bg = new AnimatedSprite(x, y, "big_brc_bg_brc",
				pVertexBufferObjectManager);
		this.attachChild(bg);

		x = 5;
		y = 5;
		mBtnTC = new ButtonSprite(x, y, "btn_brc_tc",
				getVertexBufferObjectManager());
		mBtnTC.setOnClickListener(mBtnClickListener);
		this.attachChild(mBtnTC);

		x = mBtnTC.getRightX() + 10;
		y = mBtnTC.getBottomY() - 10;
		mBtnZS = new ButtonSprite(x, y, "btn_brc_zs",
				getVertexBufferObjectManager());
		this.attachChild(mBtnZS);
		mBtnZS.setOnClickListener(mBtnClickListener);

		// Right-aligned with a margin of 5. For example, a scene with right edge 800 and a button
		// 100 wide gives x = 695.
		x = this.getRightX() - RegionRes.getRegionSize("btn_brc_gz")[0] - 5;
		y = mBtnTC.getTopY();
		mBtnGZ = new ButtonSprite(x, y, "btn_brc_gz",
				getVertexBufferObjectManager());
		this.attachChild(mBtnGZ);
		mBtnGZ.setOnClickListener(mBtnClickListener);

		// y is the height of the bottom-bar region. The x left over from mBtnGZ is replaced by
		// centring just below.
		y = RegionRes.getRegionSize("big_brc_bg_bottom")[1];
		mBtnGB = new ButtonSprite(x, y, "btn_plaza_lb",
				getVertexBufferObjectManager());

		mBtnGB.setCentrePositionX(this.getCentreX());
		this.attachChild(mBtnGB);
		mBtnGB.setOnClickListener(mBtnClickListener);

		// Placed directly under mBtnGB and then centred, so the x passed here is overwritten.
		y = mBtnGB.getBottomY();
		mBgJC = new AnimatedSprite(x, y, "big_brc_sp_jc",
				getVertexBufferObjectManager());
		this.attachChild(mBgJC);
		mBgJC.setCentrePositionX(this.getCentreX());

		// The amount text starts 80 in and 10 down from mBgJC's left and top edges.
		x = mBgJC.getLeftX() + 80;
		y = mBgJC.getTopY() + 10;
		mTxJC = new Text(x, y, FontHelper.getHeiTiFont_22(),
				"000000000000000000000000", getVertexBufferObjectManager());
		this.attachChild(mTxJC);
		mTxJC.setColor(Color.YELLOW);

		x = 5;
		// Offset from the scene bottom by the top-bar region height less 15. mBtnPhb below reuses
		// this y and lines up with mBtnGZ's left edge.
		y = this.getBottomY() - RegionRes.getRegionSize("big_brc_bg_top")[1]
				+ 15;
		mBtnLT = new ButtonSprite(x, y, "btn_brc_lt",
				getVertexBufferObjectManager());
		this.attachChild(mBtnLT);
		mBtnLT.setOnClickListener(mBtnClickListener);

		x = mBtnGZ.getLeftX();
		y = mBtnLT.getTopY();
		mBtnPhb = new ButtonSprite(x, y, "btn_brc_phb",
				getVertexBufferObjectManager());
		this.attachChild(mBtnPhb);
		mBtnPhb.setOnClickListener(mBtnClickListener);
	}
	/**
	 * 初始化玩家
	 */
	private void initPlayer() {
		// Seats 0 and 1 sit on the left at x 10, and seats 2 and 3 on the right. Seat 2 copies
		// seat 1's top and seat 3 copies seat 0's, which works only because the loop has already
		// placed the lower index.
		for (int i = 0; i < 4; i++) {
			this.mChairEntityArray[i] = new BrcChairEntity(this,
					(short) i);
			this.attachChild(mChairEntityArray[i]);
			if (i == 0) {
				this.mChairEntityArray[i].setPosition(10,
						mBtnZS.getBottomY() + 15);
			} else if (i == 1) {
				// With a seat region 100 high, seat 0 is at mBtnZS's bottom + 15 and seat 1 at
				// bottom + 120, leaving a gap of 5.
				float height = RegionRes.getRegionSize("big_brc_bg_player")[1] + 20;
				this.mChairEntityArray[i].setPosition(10, mBtnZS.getBottomY()
						+ height);
			} else if (i == 2) {
				float posx = this.getRightX()
						- RegionRes.getRegionSize("big_brc_bg_player")[0] - 15;
				this.mChairEntityArray[i].setPosition(posx,
						mChairEntityArray[1].getTopY());
			} else if (i == 3) {
				float posx = getRightX()
						- RegionRes.getRegionSize("big_brc_bg_player")[0] - 15;
				this.mChairEntityArray[i].setPosition(posx,
						mChairEntityArray[0].getTopY());
			}
			// Every seat starts empty, and only seat 0 is then filled with the local user.
			mChairEntityArray[i].onPlayerStandUp();
		}
		mChairEntityArray[0].onPlayerSitDown(DataManage.getInstance()
				.getUserInfo());
	}
	
	/**
	 * 初始化实体，玩家头像下面 顶部信息栏 筹码下注栏类 
	 */
	private void initEntity() {
		float x = 0, y = 0;
		mBrcTopBar = new BrcTopBar(this);
		mBrcTopBar.setPosition(x, y);
		this.attachChild(mBrcTopBar);

		y = this.getBottomY()
				- RegionRes.getRegionSize("big_brc_bg_bottom")[1];
		mBrcBottoBar = new BrcBottomBar(this);
		mBrcBottoBar.setPosition(x, y);
		this.attachChild(mBrcBottoBar);

		// Centres the chip row. Four areas of width w with gaps of 20 span 4w+60, so the row
		// starts 2w+30 left of centre. With centre 400 and w 100, x is 170, 290, 410 and 530, and
		// the row ends at 630.
		float orgX = this.getCentreX() - 30
				- RegionRes.getRegionSize("btn_brc_g")[0] * 2;
		y = mBgJC.getBottomY()+5;

		for (int i = 0; i < 4; i++) {
			mJettonEntityArray[i] = new BrcJettonEntity(this,
					i);
			x = orgX
					+ RegionRes.getRegionSize("btn_brc_g")[0]
					* i + i * 20;
			mJettonEntityArray[i].setPosition(x, y);
			this.attachChild(mJettonEntityArray[i]);
			// 每个筹码飞行实体
			mGoldFlyArray[i] = new BrcGoldFlyEntity(this);
		    this.attachChild(mGoldFlyArray[i]);
			// Both the player's own stake and the room's stake start at 0 for each area.
			mJettonEntityArray[i].updateMyPostJetton(0L);
			mJettonEntityArray[i].updateRoomPostJetton(0L);
		}
		// The local user goes to the top bar's onPlayerShangZhuang, and the user's gold and
		// nickname are shown in the bottom bar.
		mBrcTopBar.onPlayerShangZhuang(DataManage.getInstance()
				.getUserInfo());
		mBrcBottoBar.updateGold(DataManage.getInstance().getUserInfo()
				.getGold());
		mBrcBottoBar.updateNick(DataManage.getInstance().getUserInfo()
				.getNickName());
	}

	private void RegisterReceiver() {

	}

	private void UnRegisterReceiver() {

	}

	private ButtonSprite.OnClickListener mBtnClickListener = new ButtonSprite.OnClickListener() {

		@Override
		public void onClick(ButtonSprite buttonSprite, float touchX,
				float touchY) {
			if (buttonSprite.equals(mBtnTC)) {
				finish();
			} else if(buttonSprite.equals(mBtnZS)){
				// Each flight starts at mBtnLT's centre and ends at the matching chip area's chair
				// centre.
				mGoldFlyArray[0].startGoldFly(mBtnLT.getCentreX(),
						mBtnLT.getCentreY(),
						mJettonEntityArray[0].getChairCenterX(),
						mJettonEntityArray[0].getChairCenterY());					
			}else if(buttonSprite.equals(mBtnGZ)){
				mGoldFlyArray[1].startGoldFly(mBtnLT.getCentreX(),
						mBtnLT.getCentreY(),
						mJettonEntityArray[1].getChairCenterX(),
						mJettonEntityArray[1].getChairCenterY());	
			}else if(buttonSprite.equals(mBtnGB)){
				// mBtnGB starts two flights at once, to areas 2 and 3.
				mGoldFlyArray[2].startGoldFly(mBtnLT.getCentreX(),
					    mBtnLT.getCentreY(),
						mJettonEntityArray[2].getChairCenterX(),
						mJettonEntityArray[2].getChairCenterY());
				mGoldFlyArray[3].startGoldFly(mBtnLT.getCentreX(),
						mBtnLT.getCentreY(),
						mJettonEntityArray[3].getChairCenterX(),
						mJettonEntityArray[3].getChairCenterY());
				
			}else if(buttonSprite.equals(mBtnPhb)){
				// mBtnPhb stops all four gold-fly entities.
				mGoldFlyArray[0].stopGoldFly();
				mGoldFlyArray[1].stopGoldFly();
				mGoldFlyArray[2].stopGoldFly();
				mGoldFlyArray[3].stopGoldFly();
			}
		}
	};
}
