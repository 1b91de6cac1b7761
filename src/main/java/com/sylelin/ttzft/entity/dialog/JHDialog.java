/*
 * Shows the user's 晋惠 level as up to five digit sprites, plus a looping light animation and one of
 * two action buttons. updateJH stores the level, and onShow reads it to pick a button and tip tile
 * and to lay out the digits. Level 0 offers the LYJH button, which opens MailScene with the host
 * scene passed along. Any other level offers the LQJB button, disabled when the reward status is
 * already claimed; clicking it sends a request and closes only if the send succeeds. OnDismiss
 * stops the light animation that onShow starts.
 */
package com.sylelin.ttzft.entity.dialog;

import com.orange.content.SceneBundle;
import com.orange.entity.IEntity;
import com.orange.entity.modifier.IEntityModifier;
import com.orange.entity.modifier.RotationModifier;
import com.orange.entity.sprite.AnimatedSprite;
import com.orange.entity.sprite.ButtonSprite;
import com.orange.util.modifier.IModifier;
import com.sylelin.qp.entity.DialogEntity;
import com.sylelin.qp.entity.QPScene;
import com.sylelin.ttzft.logic.DataManage;
import com.sylelin.ttzft.net.NetUtil;
import com.sylelin.ttzft.scene.MailScene;
import com.sylelin.ttzft.struct.QP_SIGN_STATUS_E;
import com.sylelin.ttzft.util.QPUtil;

/**
 * 晋惠对话框
 */
public class JHDialog extends DialogEntity 
{
	/**返回按钮**/
	private ButtonSprite mBtnReturn;
	/**晋惠等级数字**/
	private AnimatedSprite mWan;
	private AnimatedSprite mQian;
	private AnimatedSprite mBai;
	private AnimatedSprite mShi;
	private AnimatedSprite mGe;
	/**晋惠提示**/
	private AnimatedSprite mAnimTips;
	/**领取奖金按钮**/
	private ButtonSprite mBtnLQJB;
	/**了解晋惠按钮**/
	private ButtonSprite mBtnLYJH;
	/**晋惠动画**/
	private AnimatedSprite mAnimLight;
	
	/**晋惠等级**/
	private int mJHLevel = 0;
	/**宿主**/
	private QPScene mScene;
	
	/**
	 * A half-second turn from 0 to 360 degrees. When it finishes, reset() rewinds it so it can run
	 * again from the start.
	 */
	private RotationModifier rotationModifier = new RotationModifier(0.5f, 0, 360, new IEntityModifier.IEntityModifierListener() {
		
		@Override
		public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) {}
		
		@Override
		public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem) 
		{
			rotationModifier.reset();
		}
	});
	
	
	public JHDialog(QPScene scene) 
	{
		super(scene);
		this.mScene = scene;
	}
	
	//更新晋惠
	public void updateJH( int level )
	{
		// Only stored here. The display changes on the next onShow.
		this.mJHLevel = level;
	}
	
	@Override
	protected void OnDismiss() 
	{
		mAnimLight.stopAnimation();
	}
	
	@Override
	protected void onShow() 
	{
		//按钮ICON
		if( mJHLevel == 0 )
		{
			mBtnLYJH.setVisible(true);
			mBtnLQJB.setVisible(false);
			mAnimTips.setCurrentTileIndex(0);
		}
		else 
		{
			mBtnLYJH.setVisible(false);
			mBtnLQJB.setVisible(true);
			mAnimTips.setCurrentTileIndex(1);
			// The claim button shows tile 1 and ignores taps when the player's reward status
			// equals the ordinal of SIGN_STATUS_ALREADY. Otherwise it shows tile 0 and is active.
			if( DataManage.getInstance().mPlayerTiger.getEnRewordStatus() == QP_SIGN_STATUS_E.SIGN_STATUS_ALREADY.ordinal() )
			{
				mBtnLQJB.setEnabled(false);
				mBtnLQJB.setCurrentTileIndex(1);
			}else {
				mBtnLQJB.setEnabled(true);
				mBtnLQJB.setCurrentTileIndex(0);
			}
		} 
		
		// Cycles the light frames every 200 ms in a loop until OnDismiss stops it.
		mAnimLight.animate(200L, true);
		//晋惠文字
		showLevel();
	}
	/**
	 * 展示晋惠文字
	 */
	private void showLevel() 
	{
		// All five digits are hidden first, so a shorter number does not leave stale digits from
		// an earlier show.
		mWan.setVisible(false);
		mQian.setVisible(false);
		mBai.setVisible(false);
		mShi.setVisible(false);
		mGe.setVisible(false);

		//个位
		if (mJHLevel <= 9) 
		{
			mGe.setVisible(true);
			mGe.setCurrentTileIndex( mJHLevel );
		//十位
		} else if (mJHLevel <= 99) 
		{
			// Each digit's value is used directly as the tile index on the numeral sprite. For
			// example, 47 gives tens 4 and ones 7.
			int shi = mJHLevel / 10;
			int ge = mJHLevel % 10;
			mShi.setVisible(true);
			mGe.setVisible(true);
			mShi.setCurrentTileIndex( shi );
			mGe.setCurrentTileIndex( ge );
		//百位
		} else if( mJHLevel <= 999) 
		{
			int bai = mJHLevel / 100;
			int shi = (mJHLevel % 100)/10;
			int ge = ((mJHLevel % 100) % 10);
			mBai.setVisible(true);
			mShi.setVisible(true);
			mGe.setVisible(true);
			mBai.setCurrentTileIndex( bai );
			mShi.setCurrentTileIndex( shi );
			mGe.setCurrentTileIndex( ge );
		//千位
		}else if( mJHLevel <= 9999)
		{
			// For example, 1234 gives thousands 1, hundreds 2, tens 3 and ones 4.
			int qian = mJHLevel / 1000;
			int bai =(mJHLevel % 1000) /100;
			int shi = ((mJHLevel % 1000) % 100) / 10; 
			int ge = ((mJHLevel % 1000) % 10);
			mQian.setVisible(true);
			mBai.setVisible(true);
			mShi.setVisible(true);
			mGe.setVisible(true);
			mQian.setCurrentTileIndex( qian );
			mBai.setCurrentTileIndex( bai );
			mShi.setCurrentTileIndex( shi );
			mGe.setCurrentTileIndex( ge );
		//万位
		}else {
			// Levels of five or more digits are capped at 99999, and the cap is written back to
			// mJHLevel. A level of 123456 therefore shows as 99999.
			if(mJHLevel >= 99999)
			{
				mJHLevel = 99999;
			}
			int wan = mJHLevel / 10000;
			int qian = (mJHLevel % 10000) / 1000;
			int bai = ((mJHLevel % 10000 ) % 1000) / 100;
			int shi = ((mJHLevel % 10000 ) % 1000) % 100 / 10;
			int ge = (((mJHLevel % 10000 ) % 1000) % 100) % 10; 
			mWan.setVisible(true);
			mQian.setVisible(true);
			mBai.setVisible(true);
			mShi.setVisible(true);
			mGe.setVisible(true);
			mWan.setCurrentTileIndex( wan );
			mQian.setCurrentTileIndex( qian );
			mBai.setCurrentTileIndex( bai );
			mShi.setCurrentTileIndex( shi );
			mGe.setCurrentTileIndex( ge );
		}

	}
	
	
	private ButtonSprite.OnClickListener mBtnClickListenr = new ButtonSprite.OnClickListener() {
		
		@Override
		public void onClick(ButtonSprite buttonSprite, float pTouchX , float pTouchY) 
		{
			if( buttonSprite.equals(mBtnReturn) )
			{
				dismiss();
			}else if( buttonSprite.equals(mBtnLYJH) )
			{
				SceneBundle bundle = new SceneBundle();
				bundle.putObjectExtra("parentSceneObj", mScene);
				mScene.startScene(MailScene.class, bundle);
				dismiss();
			}else if( buttonSprite.equals( mBtnLQJB ) )
			{
				// The session is sent with the two message codes. The dialog closes only when
				// sendData reports success; otherwise a short toast reports the failure and the
				// dialog stays open.
				if(NetUtil.getInstance().sendData( 8720 , 8730, DataManage.getInstance().getSession(), true))
				{
					dismiss();
				}else {
					QPUtil.ToastShow("数据发送失败", 500);
				}
				
			}
		}
	};
	
	@Override
	protected void OnCreate() 
	{
		//背景
		AnimatedSprite bg = new AnimatedSprite( 0 , 0 , "big_reward_bg_jh", getVertexBufferObjectManager());
		bg.setCentrePosition(mScene.getCentreX(), mScene.getCentreY());
		attachChild(bg);
		
		//动画背景
		float  fx = bg.getLeftX() + 370;
		float fy = bg.getTopY() + 20;
		mAnimLight = new AnimatedSprite( fx , fy , "big_reward_g", getVertexBufferObjectManager());
		attachChild(mAnimLight);
		
		AnimatedSprite jinhuiTitle = new AnimatedSprite( 0 , 0 , "big_reward_sp_jh" , getVertexBufferObjectManager());
		jinhuiTitle.setCentrePosition(mAnimLight.getCentreX(), mAnimLight.getCentreY());
		attachChild( jinhuiTitle );
		
		
		//晋惠等级
		fx = bg.getLeftX() + 220;
		fy = bg.getTopY() + 250;
		AnimatedSprite kgbg = new AnimatedSprite( fx , fy ,  "big_reward_bg_level", getVertexBufferObjectManager());
		attachChild(kgbg);
		
		//万位
		fx = kgbg.getLeftX() + 5;
		fy = kgbg.getTopY() + 5;
		mWan = new AnimatedSprite(fx, fy, "big_reward_num", getVertexBufferObjectManager());
		attachChild( mWan );
		//千位
		fx = mWan.getRightX();
		mQian = new AnimatedSprite( fx , fy , "big_reward_num" , getVertexBufferObjectManager() );
		attachChild( mQian );
		//百位
		fx = mQian.getRightX();
		mBai = new AnimatedSprite( fx , fy , "big_reward_num" , getVertexBufferObjectManager() );
		attachChild( mBai );
		//十位
		fx = mBai.getRightX();
		mShi = new AnimatedSprite( fx , fy , "big_reward_num" , getVertexBufferObjectManager() );
		attachChild( mShi );
		//个位
		fx = mShi.getRightX();
		mGe = new AnimatedSprite( fx , fy , "big_reward_num" , getVertexBufferObjectManager() );
		attachChild( mGe );
		fx = mGe.getRightX();
		AnimatedSprite kg = new AnimatedSprite( fx , fy , "big_reward_sp_kg" , getVertexBufferObjectManager() );
		attachChild( kg );
		//晋惠提示动画
		fx = bg.getLeftX() + 100;
		fy = bg.getTopY() + 285;
		mAnimTips = new AnimatedSprite( fx , fy , "big_reward_sp_jhts" , getVertexBufferObjectManager());
		attachChild( mAnimTips );
		
		fy = mAnimTips.getBottomY() + 10;
		//领取奖金按钮
		mBtnLQJB = new ButtonSprite( 0 , 0 , "btn_reward_lqjb" , getVertexBufferObjectManager());
		attachChild( mBtnLQJB );
		mBtnLQJB.setOnClickListener(mBtnClickListenr);
		mBtnLQJB.setCentrePositionX( bg.getCentreX() );
		mBtnLQJB.setTopPositionY( fy );
		//了解晋惠按钮
		mBtnLYJH = new ButtonSprite( 0 , 0 , "btn_reward_lyjh" , getVertexBufferObjectManager());
		attachChild( mBtnLYJH );
		mBtnLYJH.setOnClickListener( mBtnClickListenr );
		mBtnLYJH.setCentrePositionX( bg.getCentreX() );
		mBtnLYJH.setTopPositionY( fy );
		
		//返回按钮
		fx = bg.getRightX() - 20;
		fy = bg.getTopY() - 10;
		// The close button overhangs the top-right corner, 20 in from the right edge and 10 above
		// the top.
		mBtnReturn = new ButtonSprite( fx , fy , "btn_com_close" , getVertexBufferObjectManager());
		mBtnReturn.setOnClickListener( mBtnClickListenr );
		attachChild( mBtnReturn );
		
	}

}
