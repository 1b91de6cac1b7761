// Plain stand-in for the com.orange game engine: it keeps state and draws nothing.
package com.orange.ui.activity;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.orange.engine.Engine;
import com.orange.engine.device.Device;
import com.orange.entity.scene.Scene;
import com.orange.ui.launcher.GameLauncher;

/**
 * The activity that hosts the engine. Its content is a FrameLayout (getRootLayout()) that hands
 * every touch to the engine; key events go to the top scene, and onDestroy destroys the launcher
 * (the subclass calls the launcher's Pause and Resume itself).
 */
public abstract class GameActivity extends BaseActivity {
	private FrameLayout mRootLayout;
	private GameLauncher mGameLauncher;

	public abstract GameLauncher CreateGameLauncher();

	@Override
	protected void onCreate(Bundle pSavedInstanceState) {
		super.onCreate(pSavedInstanceState);
		Device.getDevice().setContext(getApplicationContext());
		mRootLayout = new FrameLayout(this) {
			@Override
			public boolean dispatchTouchEvent(MotionEvent pEvent) {
				getEngine().onTouch(pEvent, getWidth(), getHeight());
				return true;
			}
		};
		setContentView(mRootLayout);
		mGameLauncher = CreateGameLauncher();
		mGameLauncher.onCreate();
	}

	@Override
	protected void onDestroy() {
		mGameLauncher.Destroy();
		super.onDestroy();
	}

	public ViewGroup getRootLayout() {
		return mRootLayout;
	}

	public Engine getEngine() {
		return mGameLauncher.getEngine();
	}

	@Override
	public boolean onKeyDown(int pKeyCode, KeyEvent pEvent) {
		Scene scene = getEngine().getScene();
		return scene != null && scene.onKeyDown(pKeyCode) || super.onKeyDown(pKeyCode, pEvent);
	}

	@Override
	public boolean onKeyUp(int pKeyCode, KeyEvent pEvent) {
		Scene scene = getEngine().getScene();
		return scene != null && scene.onKeyUp(pKeyCode) || super.onKeyUp(pKeyCode, pEvent);
	}

	public void toastOnUIThread(final String pText, final int pDuration) {
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				Toast.makeText(GameActivity.this, pText, pDuration).show();
			}
		});
	}
}
