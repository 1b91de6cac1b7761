/*
 * Asks for a code of up to 12 characters and submits it with NetUtil.sendDHMRequest. OK with a
 * non-empty entry sends the request; only if the send succeeds does the dialog show the scene's
 * progress dialog and close. This class registers no receiver for the reply.
 */
package com.sylelin.ttzft.entity.dialog;

import com.orange.entity.sprite.AnimatedSprite;
import com.orange.entity.sprite.ButtonSprite;
import com.sylelin.qp.entity.DialogEntity;
import com.sylelin.qp.entity.EditText;
import com.sylelin.qp.entity.QPScene;
import com.sylelin.ttzft.net.NetUtil;

/**
 * 兑换码对话框
 */
public class DHMDialog extends DialogEntity{

	private QPScene mScene;
	private ButtonSprite mBtnOK,mBtnCancel;
	private EditText mEditText;
	
	public DHMDialog(QPScene scene) {
		super(scene);
		mScene = scene;
	}

	@Override
	protected void OnCreate() {
		final AnimatedSprite bg = new AnimatedSprite(0, 0, "big_player_bg_dhm", 
				getVertexBufferObjectManager());
		bg.setCentrePosition(mScene.getCentreX(), mScene.getCentreY());
		this.attachChild(bg);
		
		// The input sits 30 in from the background's left edge and 150 below its top, with OK 10
		// below the input and cancel 50 right of OK.
		float offsetX = bg.getLeftX() + 30, offsetY = bg.getTopY() + 150;
		mEditText = new EditText(mScene, "big_player_input_dhm", "请输入兑换码", 12);
		mEditText.setPosition(offsetX, offsetY);
		this.attachChild(mEditText);
		
		offsetX = mEditText.getLeftX();
		offsetY = mEditText.getBottomY() + 10;
		mBtnOK = new ButtonSprite(offsetX, offsetY, "btn_login_ok",
				getVertexBufferObjectManager());
		mBtnOK.setOnClickListener(mBtnClickListener);
		this.attachChild(mBtnOK);
		
		offsetX = mBtnOK.getRightX() + 50;
		mBtnCancel = new ButtonSprite(offsetX, offsetY, "btn_login_cancel",
				getVertexBufferObjectManager());
		mBtnCancel.setOnClickListener(mBtnClickListener);
		this.attachChild(mBtnCancel);
		
	}
	
	private ButtonSprite.OnClickListener mBtnClickListener=new ButtonSprite.OnClickListener() {
		
		@Override
		public void onClick(ButtonSprite buttonSprite, float touchAreaLocalX, float touchAreaLocalY) {		
			if(buttonSprite.equals(mBtnOK)){
				// An empty entry is ignored without a message. A failed send also leaves the
				// dialog open without a message.
				if(!mEditText.getString().equals("")){
					if(NetUtil.getInstance().sendDHMRequest(mEditText.getString())){
						mScene.showProcessDialog();
						dismiss();
					}
				}
			}else if(buttonSprite.equals(mBtnCancel)){
				dismiss();
			}
		}
		
	};


}
