/*
 * Displays the end-of-round result for a five-seat table, using the run info passed to
 * setGameEndInfo. OnCreate builds the panel, the title sprite, five GameEndItem slots and three
 * buttons, so it must run before onShow fills them. onShow walks every seat and shows either a
 * looker state or that seat's gold, face, nickname and, where allowed, its cards. When the local
 * user played, it also updates the win, loss and best-hand stats held by ZJHLogic and sets the win
 * or lose title and sound. Each button posts its own message code to the host scene and then
 * closes the dialog.
 */
package com.sylelin.ttzft.entity.dialog;

import com.orange.entity.sprite.AnimatedSprite;
import com.orange.entity.sprite.ButtonSprite;
import com.orange.res.RegionRes;
import com.sylelin.qp.entity.DialogEntity;
import com.sylelin.qp.entity.QPScene;
import com.sylelin.ttzft.entity.GameEndItem;
import com.sylelin.ttzft.logic.ZJHLogic;
import com.sylelin.ttzft.struct.RI_ZJH_RUN_INFO_S;
import com.sylelin.ttzft.util.QPSoundManager;
import com.sylelin.ttzft.util.QPUtil;

public class GameEndDialogNew extends DialogEntity 
{
	/**游戏动画资源*/
	private AnimatedSprite animGameRes;
	/**结算内容底板*/
	private AnimatedSprite end_bg;
	/**返回大厅按钮*/
	private ButtonSprite mBtnReturnPlaza;
	/**换桌按钮*/
	private ButtonSprite mBtnHZ;
	private ButtonSprite mBtnFH;
	
	/**宿主场景*/
	private QPScene mScene;
	
	private RI_ZJH_RUN_INFO_S mGameEndInfo;
	/**用户椅子ID**/
	private int mUserChairID = 0;
	/**游戏结算数据**/
	private GameEndItem[] mGameItem = new GameEndItem[5];
	
	/**
	 * Buttons are matched by instance. Each branch posts a different message code to the host
	 * scene before dismissing, and any other button is ignored.
	 */
	private ButtonSprite.OnClickListener mBtnClickListener = new ButtonSprite.OnClickListener() {
		
		@Override
		public void onClick(ButtonSprite buttonSprite, float pTouchX,
				float pTouchY) 
		{
			if( buttonSprite.equals( mBtnReturnPlaza ) )
			{
				mScene.sendMessage( 9986 , null );
				dismiss();
			}else if( buttonSprite.equals( mBtnHZ ) )
			{
				mScene.sendMessage( 9992 , null );
				dismiss();
			}else if( buttonSprite.equals( mBtnFH ) )
			{
				mScene.sendMessage(10017, null);
				dismiss();
			}
		}
	};
	
	
	public GameEndDialogNew(QPScene scene) 
	{
		super(scene);
		this.mScene = scene;
	}
	
	//设置游戏结算数据
	public void setGameEndInfo(RI_ZJH_RUN_INFO_S gameEndInfo , short userChairID)
	{
		this.mGameEndInfo = gameEndInfo;
		this.mUserChairID = userChairID;
	}
	
	
	@Override
	protected void onShow() 
	{
		// With no result data the dialog keeps whatever the slots showed last time.
		if( mGameEndInfo == null ) return;
		
		// Bit i of the user's compare list marks seat i as compared with the user. For example,
		// seat 2 tests mask 1 << 2 = 4.
		final byte bCompareList = mGameEndInfo.getStRunItem()[mUserChairID].getbCompareList();
		
		boolean isMyPlayGame = false;
		
		for( int i = 0 ; i < 5 ; i++ )
		{
			boolean bPorkData = false;
			final boolean bPlay = mGameEndInfo.getStRunItem()[i].getbPlay() != 0;
			if( !bPlay )
			{
				// A seat that did not play shows the looker state. If that seat is the user's, the
				// win/lose title stays hidden.
				mGameItem[i].onPlayerLook();
				if( i == mUserChairID )
				{
					animGameRes.setVisible(false);
				}
			}else {
				boolean bWinner = mGameEndInfo.getwWinChairID() == i ? true : false;
				// Only the winning seat shows the round's total win. Every other seat shows the
				// sum it posted.
				long operateGoldNum = bWinner ? mGameEndInfo.getDwWinGoldCount() : mGameEndInfo.getStRunItem()[i].getDwPostSum();
				mGameItem[i].updatePlayInfo(bWinner , operateGoldNum, mGameEndInfo.getDwRewardGold(), mGameEndInfo.getDwRewardJF() , mGameEndInfo.getStRunItem()[i].getmFaceID(), mGameEndInfo.getStRunItem()[i].getSzNickName());
				if( i == mUserChairID )
				{
					// The user's own cards are shown if the server flags them for showing or if
					// the user's own bit is set. Other seats are shown only when their bit is set
					// in the user's compare list.
					bPorkData = mGameEndInfo.getStRunItem()[i].getbShowPork() != 0 || ((1 << i) & bCompareList) != 0;
					mGameItem[i].showPorkData(bPorkData, mGameEndInfo.getStRunItem()[i].getbPorkData());
				}else {
					bPorkData = ((1 << i) & bCompareList) != 0;
					mGameItem[i].showPorkData(bPorkData, mGameEndInfo.getStRunItem()[i].getbPorkData());
				}
				if( i == mUserChairID ) isMyPlayGame = true;
			}
		}
		
		if( isMyPlayGame )
		{
			if( mUserChairID == mGameEndInfo.getwWinChairID() )
			{
				// Adds one to the shared stats each time onShow runs with the user seated and
				// playing, so showing the same result twice counts it twice.
				long gameCount = ZJHLogic.getInstance().getMyChairInfo().getFullInfo().getStGameData().getDwWinCount() + 1;
				ZJHLogic.getInstance().getMyChairInfo().getFullInfo().getStGameData().setDwWinCount(gameCount);
			}else {
				long gameCount = ZJHLogic.getInstance().getMyChairInfo().getFullInfo().getStGameData().getDwLostCount() + 1;
				ZJHLogic.getInstance().getMyChairInfo().getFullInfo().getStGameData().setDwLostCount(gameCount);
			}
			// The best-hand text is replaced with this round's cards only when the round is
			// flagged as the user's best.
			if( mGameEndInfo.getStRunItem()[mUserChairID].getbMaxPorkThisRound() != 0 )
			{
				ZJHLogic.getInstance().getMyChairInfo().getFullInfo().getStGameData().setSzMaxPork(QPUtil.porkToString(mGameEndInfo.getStRunItem()[mUserChairID].getbPorkData()));
			}
		}
		if( isMyPlayGame )
        {
              // Title tile 0 with the winner sound marks a win, and tile 1 with the loser sound
              // marks a loss.
              boolean bWin= mUserChairID == mGameEndInfo.getwWinChairID();
              if (bWin)
              {
                     animGameRes.setVisible(true);
                     animGameRes.setCurrentTileIndex(0);
                     QPSoundManager.getSound().playSound("game_winner.ogg");
              } else {
                    animGameRes.setVisible(true);
                    animGameRes.setCurrentTileIndex(1);
                    QPSoundManager.getSound().playSound("game_loster.ogg");
              }
        }
		
		
	}
	
	@Override
	protected void OnCreate() 
	{
		end_bg = new AnimatedSprite(0, 0, "big_zjh_bg_gameend", getVertexBufferObjectManager());
		attachChild(end_bg);
		end_bg.setCentrePosition(mScene.getCentreX(), mScene.getCentreY());
		
		// The title starts above the panel's top edge by a third of the value at index 1 of its
		// region size, so it overlaps the border.
		float fy = end_bg.getTopY() - RegionRes.getRegionSize( "big_zjh_gameend_title" )[1] / 3.0f;
		animGameRes = new AnimatedSprite( 0 , fy , "big_zjh_gameend_title" , getVertexBufferObjectManager() );
		attachChild( animGameRes );
		
		float gx = end_bg.getCentreX();
		animGameRes.setCentrePositionX(gx);
		
		/**创建游戏结算对象**/
		for( int i = 0 ;i < 5 ;i++ )
		{
			// The slots sit 105 apart, starting 10 in from the panel's left edge. Seat 4, for
			// example, starts at left + 430.
			float gameItemX = end_bg.getLeftX() + 10 + i * (105);
			float gameItemY = animGameRes.getBottomY() + 5;
			/**游戏结算对象**/
			mGameItem[i] = new GameEndItem( mScene , gameItemX , gameItemY );
			attachChild( mGameItem[i] );
	
		}
		
		/**返回大厅、换桌、准备按钮**/
		float btnY = end_bg.getBottomY() - 70;
		mBtnReturnPlaza = new ButtonSprite( end_bg.getLeftX() + 60 , btnY , "btn_room_fhdt" , getVertexBufferObjectManager() );
		attachChild( mBtnReturnPlaza );
		mBtnReturnPlaza.setOnClickListener( mBtnClickListener );
		
		mBtnHZ = new ButtonSprite( mBtnReturnPlaza.getRightX() + 20 , btnY , "btn_room_hz" , getVertexBufferObjectManager() );
		attachChild( mBtnHZ );
		mBtnHZ.setOnClickListener( mBtnClickListener );
		
		mBtnFH = new ButtonSprite( mBtnHZ.getRightX() + 20 , btnY , "btn_room_ready" , getVertexBufferObjectManager() );
		attachChild( mBtnFH );
		mBtnFH.setOnClickListener( mBtnClickListener );
	}

}
