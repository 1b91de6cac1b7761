/*
 * Base for modal layers. A black, full-size shadow sits under the subclass content; show attaches
 * the layer to its scene and fades the shadow from clear to half opacity, and dismiss detaches it.
 * Subclasses build their content in OnCreate, which runs once on the first show and is not
 * repeated on later shows.
 */
package com.sylelin.qp.entity;

import com.orange.entity.layer.MatchLayer;
import com.orange.entity.modifier.AlphaModifier;
import com.orange.entity.primitive.Rectangle;
import com.orange.entity.scene.Scene;
import com.orange.event.EventSource;
import com.orange.input.touch.TouchEvent;
import com.orange.opengl.vbo.VertexBufferObjectManager;
import com.orange.util.color.Color;

public abstract class DialogEntity extends MatchLayer {
	protected Rectangle shadow;
	protected boolean isCreate = false;
	protected boolean isShowing = false;
	protected VertexBufferObjectManager mVertexBufferObjectManager;

	public DialogEntity(Scene scene) {
		super(scene);
		// This must be set before initView, which builds the shadow with it.
		mVertexBufferObjectManager = scene.getVertexBufferObjectManager();
		initView();
		setIgnoreTouch(false);
	}

	public void show() {
		if(!isShowing){
			isShowing = true;
			createEntity();
			onShow();
			getScene().attachChild(this);
			shadow.registerEntityModifier(new AlphaModifier(0.4f, 0f, 0.5f));
		}
		
	}
	public void sendNetMessage(int msgId,EventSource source){
		
	}
	protected void onShow(){
		
	}
	protected void OnDismiss(){
		
	}
	public boolean isShowing(){
		return isShowing;
	}
	private void initView() {
		shadow = new Rectangle(0, 0, getWidth(), getHeight(),
				mVertexBufferObjectManager);
		shadow.setColor(Color.BLACK);
		shadow.setAlpha(0f);
		attachChild(shadow);
	}

	private void createEntity(){
		if(!isCreate){
			OnCreate();
			isCreate = true;
		}
	}
	protected abstract void OnCreate();
	public void dismiss(){
		// OnDismiss runs even when the dialog is not showing; only the detach is guarded.
		OnDismiss();
		if(isShowing){
			detachSelf();
		}
		isShowing = false;
	}
	@Override
	public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
			float pTouchAreaLocalX, float pTouchAreaLocalY) {
		// Consuming every touch keeps input from reaching the entities beneath the dialog.
		return true;
	}
}
