/*
 * Shows a centred dialog telling the player a new version exists, with its version string and a
 * change list. getRealDesc turns the change list into one item per line. Cancel dismisses the
 * dialog. Update sends scene message 8194 and leaves the dialog open.
 */
package com.sylelin.ttzft.entity.dialog;

import com.orange.entity.sprite.AnimatedSprite;
import com.orange.entity.sprite.ButtonSprite;
import com.orange.entity.text.Text;
import com.orange.util.color.Color;
import com.sylelin.qp.entity.DialogEntity;
import com.sylelin.qp.entity.ProgressBar;
import com.sylelin.qp.entity.QPScene;
import com.sylelin.ttzft.struct.QP_CM_VERSION_INFO;
import com.sylelin.ttzft.util.FontHelper;

public class VersionDialog extends DialogEntity
{	
	private QPScene 					mScene;
	private QP_CM_VERSION_INFO			ri_cm_version_info;
	
	private ButtonSprite				mBtnUpdate;					// 更新
	private ButtonSprite				mBtnCancel;					// 取消
	
	private ProgressBar					mBar;
	
	public VersionDialog(QPScene scene,QP_CM_VERSION_INFO version_info)
	{
		super(scene);
		mScene = scene;
		
		this.ri_cm_version_info = version_info;
	}

	@Override
	protected void OnCreate()
	{
		// 背景
		AnimatedSprite bg = new AnimatedSprite(0, 0, "bg_frame_update", getVertexBufferObjectManager());
		bg.setCentrePosition(mScene.getCentreX(), mScene.getCentreY());
		attachChild(bg);
		
		// x starts at 0 because the title is centred over the background once it is attached.
		float x = 0;
		float y = bg.getTopY() + 25;
		Text title = new Text(x, y, FontHelper.getHeiTiFont_22(), 
				"版本更新",getVertexBufferObjectManager());
		attachChild(title);
		title.setCentrePositionX(bg.getCentreX());
		title.setColor(Color.YELLOW);
		
		// 版本号
		x	= bg.getLeftX() + 40;
		y 	= bg.getTopY() + 70;
		Text txVersion = new Text(x, y, FontHelper.getHeiTiFont_22(), 
				"发现新版本:"+ri_cm_version_info.getmStrVer(), getVertexBufferObjectManager());
		attachChild(txVersion);
		
		// 描述
		y 	= txVersion.getBottomY();
		String strReal = getRealDesc(ri_cm_version_info.getmStrDesc());
		Text txDesc = new Text(x, y, FontHelper.getHeiTiFont_22(), 
				"-----------------\r\n"+"更新内容:\r\n"+strReal, 
				getVertexBufferObjectManager());
		attachChild(txDesc);

		// 更新
		y 			= bg.getTopY() + 230;
		mBtnUpdate = new ButtonSprite(x, y, "btn_login_ok", 
				getVertexBufferObjectManager());
		mBtnUpdate.setOnClickListener(mBtnClickListener);
		attachChild(mBtnUpdate);

		// 取消
		mBtnCancel = new ButtonSprite(mBtnUpdate.getRightX()+40, y, 
				"btn_login_cancel", getVertexBufferObjectManager());
		mBtnCancel.setOnClickListener(mBtnClickListener);
		attachChild(mBtnCancel);
		
		
	}

	/**
	 * 将以空格分隔的描述改为逐行显示
	 */
	private String getRealDesc(String strContent) 
	{
		// Each space-separated word becomes its own line, ending in \r\n. For example, "a b"
		// becomes "a\r\nb\r\n", so the result always ends with a line break.
		String strReal = "";
		// A null description throws a NullPointerException here. Two spaces in a row produce an
		// empty token and therefore a blank line.
		String[] strTmp = strContent.split(" ");
		for (int i = 0; i < strTmp.length; i++) 
		{
			strReal += strTmp[i];
			strReal += "\r\n";
		}
		return strReal;
	}

	/**
	 * 按钮监听
	 */
	private ButtonSprite.OnClickListener mBtnClickListener = new ButtonSprite.OnClickListener()
	{
		@Override
		public void onClick(ButtonSprite buttonSprite,float pTouchAreaLocalX,
				float pTouchAreaLocalY)
		{
			if(buttonSprite.equals(mBtnCancel))
			{
				dismiss();
			}
			else if(buttonSprite.equals(mBtnUpdate))
			{
				// The update press sends message 8194 with a null payload and does not dismiss the
				// dialog.
				mScene.sendMessage(8194, null);
			}
		}
	};
}
