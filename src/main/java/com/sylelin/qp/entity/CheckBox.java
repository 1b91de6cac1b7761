/*
 * Draws a two-state toggle from two sprites in one group. Unchecked shows the background region;
 * checked hides it and shows the tile sprite instead. The group takes its size from the background
 * region, handles touches itself and flips its state when a finger lifts. Every state change after
 * construction is reported to an optional listener.
 */
package com.sylelin.qp.entity;

import com.orange.entity.group.EntityGroup;
import com.orange.entity.scene.Scene;
import com.orange.entity.sprite.AnimatedSprite;
import com.orange.entity.sprite.ButtonSprite;
import com.orange.input.touch.TouchEvent;
import com.orange.res.RegionRes;

public class CheckBox extends EntityGroup {

	private float mPadding = 5;
	ButtonSprite mBtn;

	private AnimatedSprite mBg;

	private boolean isChecked = false;

	/**
	 * Both X offsets are 0, so the tile sprite sits at the same X in either state.
	 */
	private float mCheckX = 0;
	private float mUncheckX = 0;

	String pBgTiledTextureName;
	String pTileTextureName;
	
	public CheckBox(Scene pScene,String pBgTiledTextureName, String pTileTextureName,boolean defaultChecked) {
		super(pScene);
		setIgnoreTouch(false);
		
		this.pBgTiledTextureName = pBgTiledTextureName;
		this.pTileTextureName = pTileTextureName;
		float[] size = RegionRes.getRegionSize(pBgTiledTextureName);
		setWidth(size[0]);
		setHeight(size[1]);
		resetRotationCenter();
		resetScaleCenter();
		resetSkewCenter();
		// init runs before any listener can be set, so the default state is applied without
		// notifying anyone.
		init(defaultChecked);
	}

	private OnCheckedListener mOnCheckedListener;

	public void setOnCheckedListener(OnCheckedListener mOnCheckedListener) {
		this.mOnCheckedListener = mOnCheckedListener;
	}

	void init(boolean defaultChecked) {
		mBg = new AnimatedSprite(0, 0, RegionRes.getRegion(pBgTiledTextureName),
				getVertexBufferObjectManager());
		mBg.setCentrePosition(getCentreX(), getCentreY());
		mBg.setZIndex(0);
		attachChild(mBg);

		mBtn = new ButtonSprite(0, 0,RegionRes.getRegion(pTileTextureName),
				getVertexBufferObjectManager());
		mBtn.setCentrePositionY(getCentreY());
		// The tile sprite ignores touches, so only the group handles them.
		mBtn.setIgnoreTouch(true);
		attachChild(mBtn);
		// The sprite stays hidden until initCheckable picks the state. Only its Y is set here; its
		// X comes from setChecked.
		mBtn.setVisible(false);

		initCheckable(defaultChecked);
	}

	public boolean isChecked() {
		return isChecked;
	}

	private void initCheckable(boolean defaultChecked) {
		setChecked(defaultChecked, false);
	}

	private void toggleChecked() {
		setChecked(!isChecked, true);
	}

	public void setChecked(boolean isChecked){
		setChecked(isChecked,true);
	}
	
	private void setChecked(boolean isChecked, boolean isAnimation) {

		// The listener fires on every call, even when the new value equals the old one, so calling
		// setChecked(true) twice reports twice.
		if (isChecked) {
			mBtn.setX(mCheckX);
			mBtn.setVisible(true);
			mBg.setVisible(false);
		} else {
			mBtn.setX(mUncheckX);
			mBtn.setVisible(false);
			mBg.setVisible(true);
		}
		this.isChecked = isChecked;
		if (mOnCheckedListener != null) {
			mOnCheckedListener.onChecked(this, isChecked);
		}
		// If the listener changed the state, its own call already updated the sprites and the flag,
		// so the flag is not set back here.
	}

	public interface OnCheckedListener {
		void onChecked(CheckBox checkBox, boolean isChecked);
	}

	@Override
	public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
			float pTouchAreaLocalX, float pTouchAreaLocalY) {
		// Only the finger lifting toggles; every touch is consumed either way.
		switch(pSceneTouchEvent.getAction()) {
        case TouchEvent.ACTION_UP:
        	toggleChecked();
            break;
        default:
            break;
		}
		return true;
	}
}
