/*
 * A text field drawn in the scene, made of a background sprite, a Text showing the hint or the
 * entered value, and a second Text showing one star per character for password mode. When a finger
 * lifts on an editable field, the soft keyboard opens with the current value, or empty while the
 * hint is shown. Each change comes back through onTextChanged, is cut to mMaxLen GBK bytes and
 * goes through setText, which refreshes both texts.
 */
package com.sylelin.qp.entity;

import MireZa.NetUtility;

import android.view.KeyEvent;

import com.orange.entity.group.EntityGroup;
import com.orange.entity.primitive.Rectangle;
import com.orange.entity.scene.Scene;
import com.orange.entity.sprite.ButtonSprite;
import com.orange.entity.text.Text;
import com.orange.entity.text.TextOptions;
import com.orange.input.touch.TouchEvent;
import com.orange.opengl.vbo.DrawType;
import com.orange.res.RegionRes;
import com.orange.util.HorizontalAlign;
import com.orange.util.color.Color;
import com.sylelin.ttzft.util.FontHelper;

import java.io.UnsupportedEncodingException;

public class EditText extends EntityGroup {
	// 背景
	private ButtonSprite mBg;
	// 光标
	private Rectangle curcor;
	private Text textHint;
	private Text textMask;

	private String mContent = "";
	private String mStrHint = "";
	private int mMaxLen = 0;

	private boolean mCursorState =true;
	private boolean misPassword = false;
	private String mStrHintBK = "";
	
	/**
	 * This value is passed to SoftKeyboardIput.callSoftKeyboard; only the five-argument
	 * constructor changes it from 1.
	 */
	private int mInputType = 1;
	private boolean mEnableEdit = true;
	public EditText(Scene pScene,String pTileTextureName,String pHint,int maxLen) {
		super(pScene);
		setIgnoreTouch(false);
		mMaxLen = maxLen;
		initView(pTileTextureName, pHint);
		initCursor();
	}
	public EditText(Scene pScene,String pTileTextureName,String pHint,int maxLen,int inputType) {
		super(pScene);
		setIgnoreTouch(false);
		mMaxLen = maxLen;
		initView(pTileTextureName, pHint);
		initCursor();
		// It is set after initView and initCursor, and neither of them reads it.
		mInputType = inputType;
	}
	
	/**
	 * 设置是否允许编辑,false不可编辑,true可编辑
	 */
	public void setEnableEdit(boolean bEnable){
		this.mEnableEdit = bEnable;
	}
	/**
	 * Switches which of the two texts is shown; setText keeps the same choice.
	 */
	public void setIsPassword(boolean isPassword){
		misPassword = isPassword;
		if(misPassword){
			textMask.setVisible(true);
			textHint.setVisible(false);
		}else {
			textMask.setVisible(false);
			textHint.setVisible(true);
		}
	}
	public boolean getIsPassword(){
		return misPassword;
	}
	/**
	 * Returns whatever textHint shows, which is the hint itself until setText has run.
	 */
	public String getString(){
		return textHint.getText().toString();
	}
	/**
	 * Only the value text changes colour; the star mask keeps its grey.
	 */
	public void setTextColor(Color color){
		textHint.setColor(color);
	}
	
	public void setText(String text){
		textHint.setText(text);
		// Keeping the backup at the hint makes showKeyBoard open with an empty field only while
		// the shown text is the hint.
		mStrHintBK = mStrHint;
		String starMask = "";
		// One star is added per char of the String, so "ab12" gives "****" whatever its byte
		// length.
		for (int i = 0; i < textHint.getText().toString().length(); i++) {
			starMask += "*";
		}
		textMask.setText(starMask);
		if(misPassword){
			textMask.setVisible(true);
			textHint.setVisible(false);
		}else {
			textMask.setVisible(false);
			textHint.setVisible(true);
		}
	}
	private void initView(String pTileTextureName,String pHint) {
		mBg = new ButtonSprite(0, 0, pTileTextureName, getVertexBufferObjectManager());
		mBg.setIgnoreTouch(true);
		attachChild(mBg);
		float[] size = RegionRes.getRegionSize(pTileTextureName);
		this.setWidth(size[0]);
		this.setHeight(size[1]);
		// The zero-filled string is only the Text's initial content; setText replaces it with the
		// hint a few lines below.
		textHint = new Text(1, 1, FontHelper.getHeiTiFont_22(),
				"000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000", new TextOptions(HorizontalAlign.CENTER), getVertexBufferObjectManager(),DrawType.STREAM);
		textHint.setColor(0.5f, 0.5f, 0.5f);
		textHint.setLeftPositionX(6);
		textHint.setCentrePositionY(getCentreY());
		textHint.setText(pHint);
		mStrHint = pHint;
		mStrHintBK = pHint;
		attachChild(textHint);
		
		textMask = new Text(1, 1, FontHelper.getHeiTiFont_22(),
				"000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000", getVertexBufferObjectManager());
		textMask.setColor(0.5f, 0.5f, 0.5f);
		textMask.setLeftPositionX(6);
		textMask.setCentrePositionY(getCentreY());
		// The mask starts as the plain hint rather than stars, so switching to password mode
		// before any setText shows the hint as it is.
		textMask.setText(pHint);
		attachChild(textMask);
		// misPassword is always false at this point, so the mask starts hidden.
		if(!misPassword){
			textMask.setVisible(false);
		}
	}
	/**
	 * Shows pText in the field while keeping pHint as the text that showKeyBoard treats as empty.
	 */
	private void initView(String pTileTextureName,String pText ,String pHint) {
		mBg = new ButtonSprite(0, 0, pTileTextureName, getVertexBufferObjectManager());
		mBg.setIgnoreTouch(true);
		attachChild(mBg);
		float[] size = RegionRes.getRegionSize(pTileTextureName);
		this.setWidth(size[0]);
		this.setHeight(size[1]);
		textHint = new Text(1, 1, FontHelper.getHeiTiFont_22(),
				"000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000", getVertexBufferObjectManager());
		textHint.setColor(0.5f, 0.5f, 0.5f);
		textHint.setLeftPositionX(6);
		textHint.setCentrePositionY(getCentreY());
		textHint.setText(pText);
		mStrHint = pHint;
		mStrHintBK = pHint;
		attachChild(textHint);
		
		textMask = new Text(1, 1, FontHelper.getHeiTiFont_22(),
				"000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000", getVertexBufferObjectManager());
		textMask.setColor(0.5f, 0.5f, 0.5f);
		textMask.setLeftPositionX(6);
		textMask.setCentrePositionY(getCentreY());
		textMask.setText(pHint);
		attachChild(textMask);
		if(!misPassword){
			textMask.setVisible(false);
		}
	}

	private void initCursor() {
		curcor = new Rectangle(0, 0, 2, textHint.getHeight(),
				getVertexBufferObjectManager());
		curcor.setColor(0, 0, 0);
		// The cursor starts with its right edge at the text's left edge; onTextChanged moves it
		// later.
		curcor.setRightPositionX(textHint.getX());
		curcor.setCentrePositionY(textHint.getCentreY());
	}

	@Override
	public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
			float pTouchAreaLocalX, float pTouchAreaLocalY) {
		if(mEnableEdit){

			switch (pSceneTouchEvent.getAction()) {
			case TouchEvent.ACTION_UP:
				showKeyBoard();
				break;
			default:
				break;
			}
		}
		return true;
	}
	private void showKeyBoard() {
		String sTmp = textHint.getText().toString();
		// The check compares content, so a typed value equal to the hint also opens the keyboard
		// empty.
		if(mStrHintBK.equals(sTmp)){
			sTmp = "";
		}
		SoftKeyboardIput.callSoftKeyboard(sTmp,
				new SoftKeyboardIput.ISoftInputCB() {
					@Override
					public void onTextChanged(CharSequence s) {
						try {
							byte[] tmp = s.toString().getBytes("GBK");
							// The limit counts GBK bytes, not characters. With mMaxLen 6,
							// "abcdefgh" is 8 bytes and is cut to its first 6, and three Chinese
							// characters at 2 bytes each already reach the limit.
							if(tmp.length >= mMaxLen){
								setText(NetUtility.bytesToString(tmp, 0, mMaxLen));
							}else{
								setText(s.toString());
							}
						} catch (UnsupportedEncodingException e) {
							e.printStackTrace();
						}
						curcor.setRightPositionX(5+textHint.getRightX());
					}
					@Override
					public void OnSelectChange(int pos) {

					}

					@Override
					public void OnKey(KeyEvent event) {

					}
				},mInputType);

	}
}
