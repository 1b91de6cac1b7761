// Plain stand-in for the com.orange game engine: it keeps state and draws nothing.
package com.orange.entity.sprite;

import com.orange.input.touch.TouchEvent;
import com.orange.opengl.texture.region.TextureRegion;
import com.orange.opengl.vbo.VertexBufferObjectManager;

/** A sprite that takes touches; when enabled, a release on it after a press on it is a click. */
public class ButtonSprite extends AnimatedSprite {
	private OnClickListener mOnClickListener;
	private boolean mEnabled = true;
	private int mPress;

	public interface OnClickListener {
		void onClick(ButtonSprite pButtonSprite, float pTouchAreaLocalX, float pTouchAreaLocalY);
	}

	public ButtonSprite(float pX, float pY, String pRegionName, VertexBufferObjectManager pVertexBufferObjectManager) {
		super(pX, pY, pRegionName, pVertexBufferObjectManager);
		setIgnoreTouch(false);
	}

	public ButtonSprite(float pX, float pY, TextureRegion pRegion, VertexBufferObjectManager pVertexBufferObjectManager) {
		super(pX, pY, pRegion, pVertexBufferObjectManager);
		setIgnoreTouch(false);
	}

	public void setOnClickListener(OnClickListener pOnClickListener) {
		mOnClickListener = pOnClickListener;
	}

	public void setEnabled(boolean pEnabled) {
		mEnabled = pEnabled;
	}

	@Override
	public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
		if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_DOWN) {
			mPress = pSceneTouchEvent.getPress();
		} else if (mEnabled && pSceneTouchEvent.getAction() == TouchEvent.ACTION_UP && mPress == pSceneTouchEvent.getPress()
				&& mOnClickListener != null) {
			mOnClickListener.onClick(this, pTouchAreaLocalX, pTouchAreaLocalY);
		}
		return true;
	}
}
