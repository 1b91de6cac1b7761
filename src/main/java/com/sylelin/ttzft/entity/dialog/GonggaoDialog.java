/*
 * Shows a fixed notice panel centred on the host scene: a background, a title image, three stacked
 * image sprites and a close button. Clicking the close button dismisses the dialog. All positions
 * are fixed offsets from the background's left and top edges.
 */
package com.sylelin.ttzft.entity.dialog;

import com.orange.entity.sprite.AnimatedSprite;
import com.orange.entity.sprite.ButtonSprite;
import com.orange.entity.text.Text;
import com.sylelin.qp.entity.DialogEntity;
import com.sylelin.qp.entity.QPScene;

public class GonggaoDialog extends DialogEntity 
{
	private ButtonSprite mBtnClose;
	
	private QPScene mScene;
	
	private Text mTxTitle;
	private String mStrTitle;
	private Text mTxContent;
	private String mStrContent;
	
	public GonggaoDialog(QPScene scene ,String strTitle , String strContent) 
	{
		super(scene);
		this.mScene = scene;
		this.mStrTitle = strTitle;
		this.mStrContent = strContent;
	}
	
	/**
	 * Only the close button is handled, and it simply dismisses the dialog.
	 */
	private ButtonSprite.OnClickListener mBtnClickListener = new ButtonSprite.OnClickListener() {
		
		@Override
		public void onClick(ButtonSprite buttonSprite, float pTouchX,
				float pTouchY)
		{
			if( buttonSprite.equals( mBtnClose ) )
			{
				dismiss();
			}
		}
	};
	
	@Override
	protected void OnCreate() 
	{
		// The background is centred first because every later position is measured from its edges.
		AnimatedSprite bg = new AnimatedSprite( 0 , 0 , "bg_gonggao" , getVertexBufferObjectManager() );
		bg.setCentrePosition(mScene.getCentreX(), mScene.getCentreY());
		attachChild( bg );
		
		float fx = bg.getLeftX() + 430;
		float fy = bg.getTopY() - 15;
		// The close button sits 430 right of the background's left edge and 15 above its top, so
		// it overhangs the corner.
		mBtnClose = new ButtonSprite( fx , fy , "btn_com_close" , getVertexBufferObjectManager());
		mBtnClose.setOnClickListener(mBtnClickListener);
		attachChild( mBtnClose );
		
		fx = bg.getLeftX() + 195.0f;
		fy = bg.getTopY() + 10.0f;
		AnimatedSprite title = new AnimatedSprite( fx , fy , "big_mail_title_gg" , getVertexBufferObjectManager() );
		attachChild( title );
		
		fx = bg.getLeftX() + 12.0f;
		fy = bg.getTopY() + 60.0f;
		AnimatedSprite jkyxgg = new AnimatedSprite( fx , fy , "big_hd_sp_gkyxgg" , getVertexBufferObjectManager() );
		attachChild( jkyxgg );
		
		// The second image starts 130 below the first image's top. The third uses a fixed offset
		// of 300 from the background's top.
		fy = jkyxgg.getTopY() + 130;
		AnimatedSprite fpzg = new AnimatedSprite( fx , fy ,"big_hd_sp_fpzg" , getVertexBufferObjectManager() );
		attachChild( fpzg );
		
		fy = bg.getTopY() + 300;
		AnimatedSprite jkyxzg = new AnimatedSprite( fx , fy , "big_hd_sp_jgyxzg" , getVertexBufferObjectManager() );
		attachChild( jkyxzg );
		
	}

}
