/*
 * Builds one player's seat panel for a room scene: a background sprite, an avatar, an
 * online-status animation and three text lines for nickname, level and held gold. The constructor
 * picks one of two layouts by chair. Each init method places children relative to the background
 * and to children already placed, so the build order matters. The getters expose the child
 * entities and the avatar's recorded position.
 */
package com.sylelin.ttzft.entity;

import com.orange.entity.group.EntityGroup;
import com.orange.entity.sprite.AnimatedSprite;
import com.orange.entity.text.Text;
import com.orange.res.RegionRes;
import com.sylelin.qp.entity.QPScene;
import com.sylelin.ttzft.struct.ZJH_CHAIR_INDEX_E;
import com.sylelin.ttzft.util.FontHelper;

public class RoomHead extends EntityGroup{
	private ZJH_CHAIR_INDEX_E mChairIndex;
	private PlayerHead mPlayerHead;
	private Text mTxHoldGold;
	private Text mTxNickName;
	private Text mTxLevel;
	private QPScene mScene;
	private AnimatedSprite mBg;
	private AnimatedSprite mAnimOnlineStatus;
	float headX;
	float headY;
	
	public RoomHead(ZJH_CHAIR_INDEX_E chairIndex ,QPScene pScene) {
		super(pScene);
		mScene = pScene;
		mChairIndex = chairIndex;
		// Only the centre chair gets the horizontal layout on the "room_player_bg1" background;
		// every other chair index gets the vertical one.
		if(mChairIndex==ZJH_CHAIR_INDEX_E.ZJH_CHAIR_INDEX_CENTER){ //设置横向view
			initHorriView();
		}else{
			initVerView();
		}
	}
	
	@Override
	public float getWidth(){
		return mChairIndex==ZJH_CHAIR_INDEX_E.ZJH_CHAIR_INDEX_CENTER?RegionRes.getRegionSize("room_player_bg1")[0]: RegionRes.getRegionSize("room_player_bg")[0];
	}
	
	public PlayerHead getPlayerHead(){
		return mPlayerHead;
	}
	
	public Text getTxHoldGold(){
		return mTxHoldGold;
	}
	
	public Text getTxNickName(){
		return mTxNickName;
	}
	
	public Text getTxLevel(){
		return mTxLevel;
	}
	/**
	 * Toggles only the online-status animation, which sits at the avatar's top-left corner; the
	 * avatar itself is untouched.
	 */
	public void showWLYC(boolean bShow){
		mAnimOnlineStatus.setVisible(bShow);
	}
	
	public AnimatedSprite getBg(){
		return mBg;
	}
	
	float getHeadX(){
		return headX;
	}
	float getHeadY(){
		return headY;
	}
	
	
	
	private void initHorriView(){
		mBg = new AnimatedSprite(0,0,"room_player_bg1",getVertexBufferObjectManager());
		attachChild(mBg);
		float x = mBg.getLeftX()+5;
		float y = mBg.getTopY()+10;
		//头像资源图片
		mPlayerHead = new PlayerHead(mScene, 0, 0, 0, 0,1.2f);
		mPlayerHead.setPosition(x,y);                          
		attachChild(mPlayerHead);
		//获取头像的坐标值
		headX = x;
		headY = y;
        mAnimOnlineStatus = new AnimatedSprite(x,y,"big_room_wlyc",getVertexBufferObjectManager());
		attachChild(mAnimOnlineStatus);
	
		// The text column starts 5 px left of the avatar's right edge, so the name slightly
		// overlaps the avatar.
		x = mPlayerHead.getRightX()-5;
		y = mBg.getTopY()+20;
		//昵称
		mTxNickName = new Text(x,y,FontHelper.getHeiTiFont_22(), "000000000000000000000000", getVertexBufferObjectManager());
		attachChild(mTxNickName);
		y = mTxNickName.getBottomY();
		
		mTxLevel = new Text(x,y,FontHelper.getHeiTiFont_22(), "000000000000000000000000", getVertexBufferObjectManager());
		attachChild(mTxLevel);
		y = mTxLevel.getBottomY();
		
		// Gold is indented 25 px past the avatar and sits below the level line, because y still
		// holds the level's bottom edge.
		x = mPlayerHead.getRightX()+25;
		mTxHoldGold = new Text(0,0,FontHelper.getHeiTiFont_22(), "000000000000000000000000", getVertexBufferObjectManager());
		mTxHoldGold.setPosition(x,y);
		attachChild(mTxHoldGold);
	}
	
	private void initVerView(){
		mBg = new AnimatedSprite(0,0,"room_player_bg",getVertexBufferObjectManager());
		attachChild(mBg);
		float x = mBg.getLeftX()+10;
		float y = mBg.getTopY()+10;
		
		mTxNickName = new Text(x,y,FontHelper.getHeiTiFont_22(), "000000000000000000000000", getVertexBufferObjectManager());
		attachChild(mTxNickName);
		
		y = mTxNickName.getBottomY();
		mTxLevel = new Text(x,y,FontHelper.getHeiTiFont_22(), "000000000000000000000000", getVertexBufferObjectManager());
		attachChild(mTxLevel);
		
		// In the vertical layout the avatar goes under the two text lines, 2 px below the level.
		y = mTxLevel.getBottomY()+2;
		
		mPlayerHead = new PlayerHead(mScene, 0, 0, 0, 0,1.2f);
		mPlayerHead.setPosition(x,y);
		attachChild(mPlayerHead);
		mAnimOnlineStatus = new AnimatedSprite(x,y,"big_room_wlyc",getVertexBufferObjectManager());
		attachChild(mAnimOnlineStatus);
	
		// Gold overlaps the avatar's last 8 px: with the avatar top at 60 and height 100, the gold
		// text top is 152.
		y = mPlayerHead.getHeight()+y-8;
		x = mBg.getLeftX()+25;
		mTxHoldGold = new Text(0,0,FontHelper.getHeiTiFont_22(), "000000000000000000000000", getVertexBufferObjectManager());
		mTxHoldGold.setPosition(x,y);
		attachChild(mTxHoldGold);
	}
}
