/*
 * Lets game code open and close the Android soft keyboard through one EditText placed in the
 * activity's root layout. Its text changes, editor actions and key-up cursor positions go to one
 * registered callback. init must run first; until it creates the shared instance, the static
 * methods do nothing. Callers may be off the UI thread: the callback swaps happen immediately,
 * while view and keyboard work is posted to the UI thread.
 */
package com.sylelin.qp.entity;

import android.app.Activity;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.orange.ui.activity.GameActivity;

/**
 * 文本输入框
 *
 */
public class SoftKeyboardIput {

	private static SoftKeyboardIput instence = null;
	private Activity activity;
	private EditText editText;
	private ISoftInputCB softInputCB;
	private InputMethodManager imm;
	
	private int INPUT_STATUS_INIT = 0;
	private int INPUT_STATUS_DEF = 1;
	private int INPUT_STATUS_OTHER = 2;
	
	private String mStrDef = "";
	private int mStatus = INPUT_STATUS_INIT;
	
	public interface ISoftInputCB
	{
		public void onTextChanged(CharSequence text);
		public void OnSelectChange(int newSel);
		public void OnKey(KeyEvent kEvent);
	}
	
	public static void hideSoftKeyboard()
	{
		if( instence != null )
			instence.hideKeyboard();
	}
	
	public static void callSoftKeyboard(String strDef, ISoftInputCB cb, int inputType)
	{
		if( instence != null )
			instence.callKeyboard(strDef, cb, inputType);
	}
	
	/**
	 * 注销输入法回调
	 */
	public static void unRegisterSoftInputCB()
	{
		// Unlike hideSoftKeyboard, this leaves the keyboard showing.
		if( instence != null )
			instence.softInputCB = null;
	}
	
	/**
	 * 初始化文本输入框
	 * @param activity
	 */
	public static void init(GameActivity activity)
	{
        if ( activity != null)
        {
        	ViewGroup loopLayout = activity.getRootLayout();
        	// Later init calls are ignored once the instance exists, and a null root layout leaves
        	// it uncreated.
        	if (loopLayout != null && instence == null) {
        		instence = new SoftKeyboardIput(activity,loopLayout);
        	}
        }
	}
	/**
	 * 构造文本输入框
	 * @param activity
	 */
	private SoftKeyboardIput(final GameActivity activity, ViewGroup layout) {
		this.activity = activity;
		editText = new EditText(activity);
		
		// Index 0 puts the field first among the root's children, so it is drawn before the other
		// views.
		layout.addView(editText, 0);
		//  ok事件
		editText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				if (softInputCB != null) {
					// For IME actions the event may be null. Returning false lets the default
					// action still run.
					softInputCB.OnKey(event);
				}
				return false;
			}
		});
		
		/**
		 * 文本改变监听
		 */
		editText.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				if( softInputCB != null )
					softInputCB.onTextChanged(s);
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
				
			}

			@Override
			public void afterTextChanged(Editable s) {
				
			}
			
		});
		
		//选择改变监听
		editText.setOnKeyListener(new View.OnKeyListener() {
			
			@Override
			public boolean onKey(View v, int keyCode, KeyEvent event) {
				 // After each key release, the cursor's start index is reported as the new
				 // selection.
				 if( softInputCB != null && event.getAction() == KeyEvent.ACTION_UP)
				 {
					 softInputCB.OnSelectChange(editText.getSelectionStart());
					 int selectionEnd = editText.getSelectionEnd();
					 int selectionStart = editText.getSelectionStart();
				 }
				 return false;
			}
		});
	}
	
	/**
	 * 隐藏键盘
	 */
	private void hideKeyboard() {
		// The callback is cleared before posting, so no callback fires while the hide is pending.
		this.softInputCB = null;
		activity.runOnUiThread(new Runnable() {

			@Override
			public void run() {
				// imm is set only by callKeyboard, so hiding before any call does nothing.
				if ( imm != null) {
					imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
				}
				imm = null;
			}
		});
	}
	
	/**
	 * 呼出键盘
	 */
	private void callKeyboard(final String strDef, ISoftInputCB cb, final int inputType) {
		softInputCB = cb;
		activity.runOnUiThread(new Runnable() {

			@Override
			public void run() {
				mStrDef = strDef;
				mStatus = INPUT_STATUS_INIT;
				editText.setInputType(inputType);
				editText.requestFocus();
				imm = (InputMethodManager) instence.activity
						.getSystemService(Activity.INPUT_METHOD_SERVICE);
				// This shows the keyboard for the field, even when it is already visible.
				imm.showSoftInput(editText, 0);
				// The text is set after the keyboard is shown. Setting the default text fires
				// onTextChanged on the newly registered callback.
				editText.setText(strDef);
			}
		});
	}
}
