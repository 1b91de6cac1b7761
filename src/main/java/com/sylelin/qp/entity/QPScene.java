/*
 * An abstract base scene that owns a loading dialog and routes the Back key to subclasses.
 * onSceneCreate must run before the dialog methods, because the dialog is created there.
 */
package com.sylelin.qp.entity;

import android.view.KeyEvent;

import com.orange.content.SceneBundle;
import com.orange.entity.scene.MatchScene;
import com.orange.event.EventSource;

public abstract class QPScene extends MatchScene {
	private LoadingDialog mProcessDialog;
	
	@Override
	public void onSceneCreate(SceneBundle bundle) {
		super.onSceneCreate(bundle);
		mProcessDialog = new LoadingDialog(this);
	}
	
	@Override
	public boolean onKeyDown(int keyCode)
	{
		// Back is consumed on key down, so only the key-up handler acts on it. Other keys return
		// false.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			return true;
		}
		return false;
	}
	
	public boolean isProcessDialogShow()
	{
		return mProcessDialog.isShowing;
	}
	
	public void showProcessDialog()
	{
		mProcessDialog.show();
	}

	public void dismissProcessDialog()
	{
		mProcessDialog.dismiss();
	}
	
	@Override
	public boolean onKeyUp(int keyCode) {
		boolean bRet = false;
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// Subclasses define what Back does in onReturnKeyUp.
			onReturnKeyUp();
			bRet = true;
		}
		return bRet;
	}
		
	public abstract void onReturnKeyUp();
	public abstract void sendMessage(int messageId, Object param);
	public abstract void sendNetMessage(int eventId, EventSource data);
}
