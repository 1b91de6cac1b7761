/*
 * A touch-driven slider over the range 0 to 100, built from a background sprite, a fill sprite
 * widened from the left, and a knob sprite moved along the background. setPos places the slider
 * from code without notifying anyone. A touch-down inside the background moves it and reports the
 * new position to the listener.
 */
package com.sylelin.qp.entity;

import com.orange.entity.group.EntityGroup;
import com.orange.entity.scene.Scene;
import com.orange.entity.sprite.AnimatedSprite;
import com.orange.input.touch.TouchEvent;
import com.orange.res.RegionRes;

public class SliderBar extends EntityGroup {

	/**
	 * 当前位置
	 */
	private float mPos;
	
	/**
	 * 背景
	 */
	private AnimatedSprite mBg;
	
	private AnimatedSprite mProcessBar;
	/**
	 * 滑块
	 */
	private AnimatedSprite mSlider;
	
	/**
	 * 监听
	 */
	private BarListener mBarListener;
	
	private String tag;
	
	/**
	 * 构造
	 * @param scene 被加入的游戏场景
	 * @param pTextureRegionName 资源名称
	 */
	public SliderBar(Scene scene,String pTextureRegionName, String pBgTextureRegionName,String pSliderBarTextureRegionName) {
		super(scene);
		
		setIgnoreTouch(false);
		
		// 背景
		mBg = new AnimatedSprite(0, 0, pTextureRegionName, getVertexBufferObjectManager());
		this.attachChild(mBg);
		mBg.setIgnoreTouch(true);
		
		//进度条
		mProcessBar = new AnimatedSprite(mBg.getLeftX(),  mBg.getTopY(), pBgTextureRegionName, getVertexBufferObjectManager());
		this.attachChild(mProcessBar);
		
		// Centres the knob vertically on the background, taking element 1 of the knob region's
		// size as its height.
		float y = mBg.getCentreY() - RegionRes.getRegionSize(pSliderBarTextureRegionName)[1] / 2.0f;
		mSlider = new AnimatedSprite(mBg.getLeftX(), y, pSliderBarTextureRegionName, getVertexBufferObjectManager());
		this.attachChild(mSlider);
		
		// Pixels per position unit: a 300-wide background gives 3.
		mOneWidth = mBg.getWidth() / 100.f;
		mProcessBar.setWidth(0);
	}
	
	private float mOneWidth;
	
	public void setTag(String tag)
	{
		this.tag = tag;
	}
	
	public void setmBarListener(BarListener barListener)
	{
		this.mBarListener = barListener;
	}
	
	/**
	 * 获取当前位置
	 * @return
	 */
	public int getPos()
	{
		return (int)mPos;
	}
	
	/**
	 * 设置当前位置
	 * @param pos
	 */
	public void setPos(int pos)
	{
		float LeftX = mBg.getLeftX();
		float RightX = mBg.getRightX();
		float TopY = mBg.getTopY();
		float BottomY = mBg.getBottomY();
		
		// Only the upper end is clamped. Pos 150 becomes 100, and pos 40 on a 300-wide background
		// gives a fill of 120 pixels.
		float wpercent = (float)pos / 100;
		if( wpercent >= 1 )
			wpercent = 1;
		float w = wpercent * 100 * mOneWidth;
		mProcessBar.setWidth(w);
		mSlider.setPositionX(LeftX + w);
		// The stored position is a float, and getPos truncates it.
		mPos = wpercent * 100;
	}
	
	@Override
	public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY)
	{
		boolean bRet = false;
		switch(pSceneTouchEvent.getAction())
		{	
		// Only the press is handled, so dragging after touch-down does not move the knob.
		case TouchEvent.ACTION_DOWN:
			bRet = moveSliderTo(pTouchAreaLocalX, pTouchAreaLocalY);
			break;
		}
		return bRet;
	}
	
	private boolean moveSliderTo(float x, float y)
	{
		boolean bRet = false;
		float LeftX = mBg.getLeftX();
		float RightX = mBg.getRightX();
		float TopY = mBg.getTopY();
		float BottomY = mBg.getBottomY();
		// A touch outside the background's rectangle returns false and leaves the slider as it
		// was.
		if(x > RightX || x < LeftX || y < TopY || y > BottomY)
		{
			bRet = false;
		}
		else
		{
			// The position follows the touch's offset. On a 300-wide background, a touch 75 pixels
			// right of the left edge gives 25, and the listener receives 25 with a maximum of 100.
			float wpercent = (x - LeftX) / mBg.getWidth();
			float w = wpercent * 100 * mOneWidth;
			mProcessBar.setWidth(w);
			mSlider.setPositionX(LeftX + x);
			mPos = wpercent * 100;
			if( mBarListener != null )
				mBarListener.OnBarListener(this, (int)mPos, 100);
			bRet = true;
		}
	
		return bRet;
	}
}
