/*
 * Shows a help screen with three tabbed pages (game rules, common questions and online support),
 * switched by three stacked side buttons, plus a back button that finishes the scene.
 * onSceneCreate calls initView once, which builds the background, two title sprites, four buttons
 * and three content layouts, then opens the rules page. All four buttons share one click listener,
 * which matches the clicked sprite against the fields and calls showPage or finish. showPage sets
 * button states and title visibility at once, then posts work to the activity's UI thread that
 * detaches all three layouts and reattaches only the chosen one.
 */
package com.sylelin.ttzft.scene;

import com.orange.content.SceneBundle;
import com.orange.entity.sprite.AnimatedSprite;
import com.orange.entity.sprite.ButtonSprite;
import com.orange.event.EventSource;
import com.sylelin.qp.entity.QPScene;
import com.sylelin.ttzft.activity.MainActivity;
import com.sylelin.ttzft.entity.CJWTLayout;
import com.sylelin.ttzft.entity.YXGZLayout;
import com.sylelin.ttzft.entity.ZXKFLayout;

/**
 * 帮助
 */
public class HelpScene extends QPScene
{
	/**
	 * Page ids for showPage. Only SHOW_YXGZ and SHOW_CJWT are compared there, so SHOW_KFXT and any
	 * other value go to the support branch.
	 */
	private final static int SHOW_YXGZ = 0;//游戏规则
	private final static int SHOW_KFXT = 1;//在线客服
	private final static int SHOW_CJWT = 2;//常见问题

	/**
	 * The two titles share one position, and showPage keeps exactly one visible: mTitleYXGZ for
	 * the rules and questions pages, mTtileLXKF for the support page.
	 */
	private AnimatedSprite mTitleYXGZ;
	private AnimatedSprite mTtileLXKF;
	private ButtonSprite mBtnGameRule;//游戏规则按钮
	private ButtonSprite mBtnLXKF;//联系客服
	private ButtonSprite mBtnCJWT;//常见问题
	private ButtonSprite mBtnBack;//返回按钮
	/**
	 * All three layouts are placed at the same spot, and only the one chosen by showPage stays
	 * attached.
	 */
	private YXGZLayout mYXGZLayout;
	private CJWTLayout mCJWTLayout;
	private ZXKFLayout mZXKFLayout;

	/**
	 * Ignores every message; nothing in this scene reacts to it.
	 */
	@Override
	public void sendMessage(int msgWhat, Object obj)
	{
	}

	@Override
	public void onSceneCreate(SceneBundle bundle)
	{
		super.onSceneCreate(bundle);
		
		// Must run before any click, because showPage and the listener dereference every field
		// that initView assigns.
		initView();
	}

	@Override
	public void onSceneResume()
	{
		super.onSceneResume();
	}

	@Override
	public void onScenePause()
	{
		super.onScenePause();
	}

	@Override
	public void onSceneDestroy()
	{
		super.onSceneDestroy();
	}

    private void initView()
    {
    	AnimatedSprite bgsprite = new AnimatedSprite(0, 0, "bg_mail", getVertexBufferObjectManager());
    	float centreX = getCentreX();
    	getCentreY();
    	attachChild(bgsprite);
    	
    	mTitleYXGZ = new AnimatedSprite(0, 0, "big_player_title_bz", getVertexBufferObjectManager());
    	mTitleYXGZ.setCentrePositionX(centreX);
    	mTitleYXGZ.setPositionY(10);
    	attachChild(mTitleYXGZ);
    	
    	mTtileLXKF = new AnimatedSprite(0, 0, "big_comm_title_kfxt", getVertexBufferObjectManager());
    	mTtileLXKF.setCentrePositionX(centreX);
    	mTtileLXKF.setPositionY(10);
    	attachChild(mTtileLXKF);
    	
    	mBtnGameRule = new ButtonSprite(20, 70, "btn_player_yxgz", getVertexBufferObjectManager());
    	mBtnGameRule.setOnClickListener(mBtnClickerListener);
    	attachChild(mBtnGameRule);
    	
    	// Each button's top is the previous button's bottom, so the three tabs form a column
    	// starting at y 70.
    	mBtnLXKF = new ButtonSprite(20, mBtnGameRule.getBottomY(), "btn_comm_zxkf", getVertexBufferObjectManager());
    	attachChild(mBtnLXKF);
    	mBtnLXKF.setOnClickListener(mBtnClickerListener);
    	
    	mBtnCJWT = new ButtonSprite(20, mBtnLXKF.getBottomY(), "btn_help_cjwt", getVertexBufferObjectManager());
    	attachChild(mBtnCJWT);
    	mBtnCJWT.setOnClickListener(mBtnClickerListener);
    	
    	// centreX is reused as the layouts' left edge: 2 units right of the rules button's right
    	// edge, level with its top. A button at x 20 with width W puts the layouts at x 22 + W.
    	centreX = mBtnGameRule.getRightX() + 2;
    	float y = mBtnGameRule.getTopY();
    	// Each layout is attached when it is created, so all three are children until the runnable
    	// posted by showPage swaps them.
    	mYXGZLayout = new YXGZLayout(0, 0, this);
    	mYXGZLayout.setPosition(centreX, y);
    	attachChild(mYXGZLayout);
    	
    	mCJWTLayout = new CJWTLayout(0, 0, this);
    	mCJWTLayout.setPosition(centreX, y);
    	attachChild(mCJWTLayout);
    	
    	mZXKFLayout = new ZXKFLayout(0, 0, this);
    	mZXKFLayout.setPosition(centreX, y);
    	attachChild(mZXKFLayout);
    	
    	mBtnBack = new ButtonSprite(720, 10, "btn_mail_return", getVertexBufferObjectManager());
    	mBtnBack.setOnClickListener(mBtnClickerListener);
    	attachChild(mBtnBack);
    	showPage(SHOW_YXGZ);
    }
    
    private void showPage(int which)
    {
    	if(which == SHOW_YXGZ)//游戏规则
    	{
    		// The current tab's button is disabled and shows tile 0, while the other two are
    		// enabled and show tile 1.
    		mBtnGameRule.setEnabled(false);
    		mBtnGameRule.setCurrentTileIndex(0);
    		mBtnLXKF.setEnabled(true);
    		mBtnLXKF.setCurrentTileIndex(1);
    		mBtnCJWT.setEnabled(true);
    		mBtnCJWT.setCurrentTileIndex(1);
    		mTitleYXGZ.setVisible(true);
    		mTtileLXKF.setVisible(false);
    		
    		MainActivity.GetInstance().runOnUiThread(new Runnable()
    		{
				@Override
				public void run()
				{
					// Detaching all three first removes whichever page was showing and ensures the
					// chosen layout is not attached twice.
					detachChild(mYXGZLayout);detachChild(mZXKFLayout);detachChild(mCJWTLayout);
					attachChild(mYXGZLayout);
				}
    		});
    	}
    	else if(which == SHOW_CJWT)//常见问题
    	{
    		mBtnGameRule.setEnabled(true);
    		mBtnGameRule.setCurrentTileIndex(1);
    		mBtnLXKF.setEnabled(true);
    		mBtnLXKF.setCurrentTileIndex(1);
    		mBtnCJWT.setEnabled(false);
    		mBtnCJWT.setCurrentTileIndex(0);
    		// The questions page reuses the rules title sprite.
    		mTitleYXGZ.setVisible(true);
    		mTtileLXKF.setVisible(false);
    		
    		MainActivity.GetInstance().runOnUiThread(new Runnable()
    		{
				@Override
				public void run()
				{
					detachChild(mYXGZLayout);detachChild(mZXKFLayout);detachChild(mCJWTLayout);
					attachChild(mCJWTLayout);
				}
    		});
    	}
    	else //在线客服
    	{
    		// Reached for SHOW_KFXT and for any unrecognised value.
    		mBtnGameRule.setEnabled(true);
    		mBtnGameRule.setCurrentTileIndex(1);
    		mBtnLXKF.setEnabled(false);
    		mBtnLXKF.setCurrentTileIndex(0);
    		mBtnCJWT.setEnabled(true);
    		mBtnCJWT.setCurrentTileIndex(1);
    		mTitleYXGZ.setVisible(false);
    		mTtileLXKF.setVisible(true);
    		
    		MainActivity.GetInstance().runOnUiThread(new Runnable()
    		{
				@Override
				public void run()
				{
					detachChild(mYXGZLayout);detachChild(mZXKFLayout);detachChild(mCJWTLayout);
					attachChild(mZXKFLayout);
				}
    		});
    	}
    }

	@Override
	public void onReturnKeyUp()
	{
		// The back key first closes an open progress dialog and finishes the scene only when none
		// is showing.
		if(isProcessDialogShow())
			dismissProcessDialog();
		else finish();
	}

	private ButtonSprite.OnClickListener mBtnClickerListener = new ButtonSprite.OnClickListener()
	{
		
		@Override
		public void onClick(ButtonSprite pButtonSprite, float pTouchAreaLocalX,
				float pTouchAreaLocalY)
		{
			// Compares the clicked sprite with each button field; a sprite matching none of them
			// is ignored.
			if(pButtonSprite.equals(mBtnBack)) //返回按钮
			{
				finish();
			}
			else if(pButtonSprite.equals(mBtnGameRule)) //游戏规则按钮
				showPage(SHOW_YXGZ);
			else if(pButtonSprite.equals(mBtnLXKF)) //联系客服按钮
				showPage(SHOW_KFXT);
			else if(pButtonSprite.equals(mBtnCJWT)) //常见问题按钮
				showPage(SHOW_CJWT);
		}
	};

	/**
	 * Network messages are ignored by this scene.
	 */
	@Override
	public void sendNetMessage(int paramInt, EventSource paramEventSource)
	{
	}
}
