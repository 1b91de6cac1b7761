/*
 * Draws one player's panel on a game-end screen, with every child placed relative to the origin
 * (mX, mY) given to the constructor. initView creates all sprites and texts once. The three public
 * methods then only switch visibility, tiles and text. updatePlayInfo shows the head, the win or
 * loss tile, the nickname and the stake, and shows the reward panel only on a win with a nonzero
 * reward. showPorkData either swaps the three card backs for face sprites built from card bytes or
 * restores the backs. onPlayerLook hides everything except the background, switching it to tile 1.
 */
package com.sylelin.ttzft.entity;

import com.orange.entity.group.EntityGroup;
import com.orange.entity.sprite.AnimatedSprite;
import com.orange.entity.text.Text;
import com.orange.res.RegionRes;
import com.orange.util.color.Color;
import com.sylelin.qp.entity.QPScene;
import com.sylelin.ttzft.res.Res;
import com.sylelin.ttzft.util.FontHelper;
import com.sylelin.ttzft.util.QPUtil;

public class GameEndItem extends EntityGroup {

	private QPScene 			mScene  = null;
	
	private PlayerHead			mPlayerHead; //头像
	
	private Text		mTxNickName;	//昵称
	private Text		mTxRewardGold;	//奖励金币
	private Text 		mTxRewardJF;	//奖励积分
	private Text		mTxOprGoldNum;	//得分
	
	/**
	 * Both arrays hold exactly three cards. Backs are created in initView, while face slots stay
	 * null until showPorkData fills them.
	 */
	private AnimatedSprite[] 	mAnimPorkDataArray = new AnimatedSprite[3];	//牌数据
	private AnimatedSprite[] 	mAnimPorkBackArray = new AnimatedSprite[3];	//牌背
	private AnimatedSprite		mResSprite; 	//0:输，1:赢
	private AnimatedSprite		mBgWinOther; 	//金币和积分背景
	
	private AnimatedSprite		mAnimTjbj;
	
	/**
	 * Origin offset for every child, so it must be set before initView runs.
	 */
	private float 	mX = 0;
	private float 	mY = 0;
	
	public GameEndItem(QPScene pScene,float x,float y)
	{
		super(pScene);

		mScene = pScene;
 
		mX = x;
		mY = y;
		
		initView(); 
	}
	
	/**
	 * Face sprites are detached but stay in the array; the next showPorkData call replaces them.
	 */
	public void onPlayerLook(){

		mAnimTjbj.setVisible(true);
		mPlayerHead.setVisible(false);
		mResSprite.setVisible(false);
		mTxNickName.setVisible(false);
		for(int i=0;i<3;i++)
		{
			if(mAnimPorkBackArray[i]!=null)
				mAnimPorkBackArray[i].setVisible(false);
			if(mAnimPorkDataArray[i]!=null)
				detachChild(mAnimPorkDataArray[i]);
		}
		mBgWinOther.setVisible(false);
		mTxRewardGold.setVisible(false);
		mTxRewardJF.setVisible(false);
		mTxOprGoldNum.setVisible(false);
		mAnimTjbj.setCurrentTileIndex(1);
	}
	
	//玩家基本信息
	public void updatePlayInfo(
			boolean bWin,  //是否赢
			long operateGoldNum, //下注金币数
			long rewardGold,//金币改变量
			long rewardJF,//分数改变量
			int iHeadID,	//头像
			String strNickName
	)
	{		

		// Each call first resets visibility, so a reward panel from an earlier win does not linger
		// on a loss.
		mAnimTjbj.setVisible(true);
		mPlayerHead.setVisible(true);
		mResSprite.setVisible(true);
		mTxOprGoldNum.setVisible(true);
		mTxNickName.setVisible(true);	
		mBgWinOther.setVisible(false);
		mTxRewardGold.setVisible(false);
		mTxRewardJF.setVisible(false);
		
		//更新玩家信息
		QPUtil.ellipseNickName(mTxNickName,strNickName,4);
		mPlayerHead.updateHead(iHeadID);

		//赢
		if(bWin){
			mResSprite.setCurrentTileIndex(1);
			// The reward panel appears only if the gold or score change is nonzero.
			if(rewardGold!=0 || rewardJF!=0){
				mBgWinOther.setVisible(true);
				mTxRewardGold.setVisible(true);
				mTxRewardJF.setVisible(true);
				
				QPUtil.ellipseTreasure(mTxRewardGold, rewardGold,5);
				QPUtil.ellipseTreasure(mTxRewardJF, rewardJF,5);
			}
			
			// Values up to 999999 print in full; larger ones print in units of 万 (10,000) with one
			// truncated digit of thousands, e.g. 1234567 → 123 and 4 → "123.4万", and 1200000 →
			// "120万".
			if(operateGoldNum<=999999){
				mTxOprGoldNum.setText(""+operateGoldNum);
			}
			else{
				long iWanNum = operateGoldNum/10000;
				long iQianNum = (operateGoldNum%10000)/1000;
				if(iQianNum==0){
					mTxOprGoldNum.setText(iWanNum+"万");	
				}
				else{
					mTxOprGoldNum.setText(iWanNum+"."+iQianNum+"万");			
				}
			}
		}
		//输
		else{
			// A loss uses the same formatting with a minus sign prefixed to the value passed in.
			mResSprite.setCurrentTileIndex(0);
			
			if(operateGoldNum<=999999){
				mTxOprGoldNum.setText("-"+operateGoldNum);
			}
			else{
				long iWanNum = operateGoldNum/10000;
				long iQianNum = (operateGoldNum%10000)/1000;
				if(iQianNum==0){
					mTxOprGoldNum.setText("-"+iWanNum+"万");	
				}
				else{
					mTxOprGoldNum.setText("-"+iWanNum+"."+iQianNum+"万");			
				}
			}
		}
		
		// Tile 0 is the normal background; onPlayerLook sets tile 1.
		mAnimTjbj.setCurrentTileIndex(0);
	}
	
	//显示牌数据
	public void showPorkData(boolean bShow,byte[] cbCardData)
	{
		if(bShow)
		{
			// Faces take the same spots as the backs: 22 px apart, starting just under the
			// nickname.
			float x=mX+5;
			float y=mTxNickName.getBottomY()-3;
			
			for (int i = 0; i < 3; i++) {
				if(mAnimPorkBackArray[i]!=null)
					mAnimPorkBackArray[i].setVisible(false);
				if(mAnimPorkDataArray[i]!=null)
					detachChild(mAnimPorkDataArray[i]);
				
				// cbCardData needs at least three entries; each byte maps through Res.getPorkIndex
				// to a region name in BIG_ZJH_ALL_PORK.
				int iIndex = Res.getPorkIndex(cbCardData[i]);
				mAnimPorkDataArray[i] = new AnimatedSprite(x+i*22, y, 
					Res.BIG_ZJH_ALL_PORK[iIndex], this.getVertexBufferObjectManager());
				attachChild(mAnimPorkDataArray[i],i+1);
			}

		}
		else
		{
			// Hiding restores the backs and detaches any face sprites.
			for (int i = 0; i < 3; i++) {
				if(mAnimPorkBackArray[i]!=null)
					mAnimPorkBackArray[i].setVisible(true);
				if(mAnimPorkDataArray[i]!=null)
					detachChild(mAnimPorkDataArray[i]);
			}
		}
	}
		
	public void initView()
	{
		float x=0;
		float y=0;
	
		mAnimTjbj = new AnimatedSprite(mX, mY, 
				"big_zjh_sp_tjbj", this.getVertexBufferObjectManager());
		attachChild(mAnimTjbj);
		
		//头像
		mPlayerHead = new PlayerHead(mScene,0, 0L, 0, 0,1.2f); 
		mPlayerHead.setPosition(mX+5, mY+2);
		this.attachChild(mPlayerHead);
		
		//资源
		x=mX;
		// The result sprite's bottom is aligned 5 px below the head's bottom: y = mY + head height
		// − sprite height + 5.
		y=mY+mPlayerHead.getHeight()-RegionRes.getRegionSize("big_zjh_ainm_gameres")[1]+5;
		mResSprite = new AnimatedSprite(x , y,
				"big_zjh_ainm_gameres", this.getVertexBufferObjectManager());
		this.attachChild(mResSprite);
		
		//昵称
		x=mX+5;
		y=mResSprite.getBottomY();
		mTxNickName = new Text(x-2, y, FontHelper.getHeiTiFont_22(), "000000000000000000000000"
				, this.getVertexBufferObjectManager());
		this.attachChild(mTxNickName);
		
		//牌背
		x=mX+5;
		y=mTxNickName.getBottomY()-3;
		for (int i = 0; i < 3; i++) {
			mAnimPorkBackArray[i] = new AnimatedSprite(x+i*22, y, 
				"room_card_bg", this.getVertexBufferObjectManager());
			attachChild(mAnimPorkBackArray[i]);
		}
		
		x=mX+4;
		y=mTxNickName.getBottomY()+18;
	    mBgWinOther = new AnimatedSprite(x , y,
				"big_zjh_bg_winother", this.getVertexBufferObjectManager());
	    this.attachChild(mBgWinOther);
	    
	    //奖励积分
	    x=mX+38;
		// The score text sits 3 px and the gold text 25 px below the reward background's top, both
		// at mX + 38.
		y=mBgWinOther.getTopY()+3;
	    mTxRewardJF = new Text(x, y, FontHelper.getHeiTiFont_22(), "000000000000000000000000"
				, this.getVertexBufferObjectManager());
	    mTxRewardJF.setColor(Color.RED);
	    this.attachChild(mTxRewardJF);    
	    
	    //奖励金币
	    y=mBgWinOther.getTopY()+25;
	    mTxRewardGold = new Text(x, y, FontHelper.getHeiTiFont_22(), "000000000000000000000000"
				, this.getVertexBufferObjectManager());
	    mTxRewardGold.setColor(Color.RED);
	    this.attachChild(mTxRewardGold);

	    //你扣了多少金币
		x=mX+7;
		// The stake text sits under the card row: nickname bottom plus the card-back height plus
		// 10.
		y=mTxNickName.getBottomY()+RegionRes.getRegionSize("room_card_bg")[1]+10;
		mTxOprGoldNum = new Text(x, y, FontHelper.getHeiTiFont_22(), "000000000000000000000000"
				, this.getVertexBufferObjectManager());
		this.attachChild(mTxOprGoldNum);

	}

}
