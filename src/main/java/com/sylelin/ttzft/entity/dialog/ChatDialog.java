/*
 * Builds the in-game chat panel: three tab buttons, a close button, three content layouts that
 * share one area, and an input field with a send button. The tabs call showPage, which updates the
 * button states and, on the UI thread, makes sure only the chosen layout is attached. onShow
 * refreshes the LTJLLayout each time the panel appears, and sending hands validated text to the
 * scene through sendMessage.
 */
package com.sylelin.ttzft.entity.dialog;

import com.orange.entity.sprite.AnimatedSprite;
import com.orange.entity.sprite.ButtonSprite;
import com.orange.res.RegionRes;
import com.sylelin.qp.entity.DialogEntity;
import com.sylelin.qp.entity.EditText;
import com.sylelin.qp.entity.QPScene;
import com.sylelin.ttzft.activity.MainActivity;
import com.sylelin.ttzft.entity.BiaoQingLayout;
import com.sylelin.ttzft.entity.KJLTLayout;
import com.sylelin.ttzft.entity.LTJLLayout;
import com.sylelin.ttzft.util.QPUtil;

/**
 * 聊天框显示
 */
public class ChatDialog extends DialogEntity{
	/**
	 * Page ids used only by showPage and the click listener; their values are only compared, never
	 * stored.
	 */
	private final static int show_bq = 0;
	private final static int show_cyy = 1;
	private final static int show_ltjl = 2;
	private ButtonSprite mBtnBQ,mBtnCYY,mBtnLTJL,mBtnReturn,mBtnSend;
	private BiaoQingLayout mBiaoqingLayout;
	private KJLTLayout mKJLTLayout;
	private LTJLLayout mLTJLLayout;
	private EditText mEditText;
	private QPScene mScene;
	public ChatDialog(QPScene scene){
		super(scene);
		mScene = scene;
	}

	@Override
	protected void onShow() {
		// Calls mLTJLLayout, which OnCreate builds, so the refresh depends on OnCreate having run
		// first.
		mLTJLLayout.updateLTJL();
	}
	@Override
	protected void OnCreate() {
		final AnimatedSprite bg = new AnimatedSprite(0, 0, "big_zjh_bg_chat", getVertexBufferObjectManager());
		bg.setCentrePosition(mScene.getCentreX(), mScene.getCentreY());
		this.attachChild(bg);
		float PosX = bg.getLeftX() + 10;
		float PosY = bg.getTopY() + 10;
		mBtnBQ = new ButtonSprite(PosX, PosY, "btn_chat_bq", getVertexBufferObjectManager());
		mBtnBQ.setOnClickListener(mBtnClickListenter);
		this.attachChild(mBtnBQ);
		
		PosX = mBtnBQ.getRightX();
		mBtnCYY = new ButtonSprite(PosX,PosY,"btn_chat_cyy",getVertexBufferObjectManager());
		mBtnCYY.setOnClickListener(mBtnClickListenter);
		this.attachChild(mBtnCYY);
		
		PosX = mBtnCYY.getRightX();
		mBtnLTJL = new ButtonSprite(PosX,PosY,"btn_chat_ltjl",getVertexBufferObjectManager());
		mBtnLTJL.setOnClickListener(mBtnClickListenter);
		this.attachChild(mBtnLTJL);
		
		PosX = mBtnLTJL.getRightX();
		// The close button sits right of the last tab and 15 above the background's top, so it
		// overhangs the panel's edge.
		PosY = bg.getTopY()  - 15;
		mBtnReturn = new ButtonSprite(PosX,PosY,"btn_com_close",getVertexBufferObjectManager());
		mBtnReturn.setOnClickListener(mBtnClickListenter);
		this.attachChild(mBtnReturn);
		
		// This height places the input row at the bottom of the panel: PosY = background bottom -
		// h - 10.
		float h = RegionRes.getRegionSize("big_comm_gb_input")[1];   //编辑框的高度
		
		// All three layouts share one origin just below the first tab. showPage keeps only one of
		// them attached, so they never overlap on screen.
		PosX = mBtnBQ.getLeftX();
		PosY = mBtnBQ.getBottomY();
		mBiaoqingLayout = new BiaoQingLayout(mScene);
		mBiaoqingLayout.setPosition(PosX, PosY);
		this.attachChild(mBiaoqingLayout);
		
		mKJLTLayout = new KJLTLayout(PosX,PosY,mScene);
		mKJLTLayout.setPosition(PosX, PosY);
		this.attachChild(mKJLTLayout);
		
		mLTJLLayout = new LTJLLayout(PosX, PosY,mScene);
		mLTJLLayout.setPosition(PosX, PosY);
		this.attachChild(mLTJLLayout);

		PosX = bg.getLeftX() + 10;
		PosY = bg.getBottomY() - h - 10;
		mEditText = new EditText(mScene, "big_comm_gb_input", "请输入聊天内容", 32);
		mEditText.setPosition(PosX, PosY);
		this.attachChild(mEditText);
		
		PosX = mEditText.getRightX();
		// The send button overlaps the right end of the input field, starting 100 left of the
		// field's right edge.
		mBtnSend = new ButtonSprite(PosX - 100, PosY, "btn_comm_send", getVertexBufferObjectManager());
		mBtnSend.setOnClickListener(mBtnClickListenter);
		this.attachChild(mBtnSend);
		
		// The panel opens on the BiaoQingLayout page.
		showPage(show_bq);
	}
	
	/**
	 * Disables the selected tab so it cannot be pressed again and sets its tile to 1, with 0 for
	 * the others. Detaching all three layouts before attaching one avoids attaching a layout
	 * twice. The swap runs through runOnUiThread. Any id other than the three constants changes
	 * nothing.
	 */
	private void showPage(int page){
		if(page == show_bq){
			mBtnBQ.setEnabled(false);
			mBtnCYY.setEnabled(true);
			mBtnLTJL.setEnabled(true);
			
			mBtnBQ.setCurrentTileIndex(1);
			mBtnCYY.setCurrentTileIndex(0);
			mBtnLTJL.setCurrentTileIndex(0);
			MainActivity.GetInstance().runOnUiThread(new Runnable() {
				
				@Override
				public void run() {
					detachChild(mBiaoqingLayout);
					detachChild(mKJLTLayout);
					detachChild(mLTJLLayout);
					attachChild(mBiaoqingLayout);
				}
			});
			
		}else if(page == show_ltjl){
			mBtnBQ.setEnabled(true);
			mBtnCYY.setEnabled(true);
			mBtnLTJL.setEnabled(false);
			
			mBtnBQ.setCurrentTileIndex(0);
			mBtnCYY.setCurrentTileIndex(0);
			mBtnLTJL.setCurrentTileIndex(1);
			MainActivity.GetInstance().runOnUiThread(new Runnable() {
				
				@Override
				public void run() {
					detachChild(mBiaoqingLayout);
					detachChild(mKJLTLayout);
					detachChild(mLTJLLayout);
					attachChild(mLTJLLayout);
				}
			});
		}else if(page == show_cyy){
			mBtnBQ.setEnabled(true);
			mBtnCYY.setEnabled(false);
			mBtnLTJL.setEnabled(true);
			
			mBtnBQ.setCurrentTileIndex(0);
			mBtnCYY.setCurrentTileIndex(1);
			mBtnLTJL.setCurrentTileIndex(0);
			MainActivity.GetInstance().runOnUiThread(new Runnable() {
				
				@Override
				public void run() {
					detachChild(mBiaoqingLayout);
					detachChild(mKJLTLayout);
					detachChild(mLTJLLayout);
					attachChild(mKJLTLayout);
				}
			});
		}
	}
	
	private  ButtonSprite.OnClickListener mBtnClickListenter = new ButtonSprite.OnClickListener() {
		
		@Override
		public void onClick(ButtonSprite buttonSprite, float touchAreaLocalX, float touchAreaLocalY) {
			if(buttonSprite.equals(mBtnReturn)){
				dismiss();
			}else if(buttonSprite.equals(mBtnLTJL)){
				showPage(show_ltjl);
			}else if(buttonSprite.equals(mBtnCYY)){
				showPage(show_cyy);
			}else if(buttonSprite.equals(mBtnBQ)){
				showPage(show_bq);
			}else if(buttonSprite.equals(mBtnSend)){ 
				// The field itself is created with a limit of 32. This check also rejects a string
				// longer than 32 characters, for example one of 33.
				if(mEditText.getString().length() > 32){
					QPUtil.ToastShow("聊天内容过长", 500);
				}else if(mEditText.getString().equals("")){
					QPUtil.ToastShow("请输入聊天内容", 500);
				}else{
					// The text goes to the scene under 9993. The panel stays open and the field is
					// not cleared.
					mScene.sendMessage(9993, mEditText.getString());
				}
			}
		}
	};
}
