// Plain stand-in for the com.orange game engine: it keeps state and draws nothing.
package com.orange.engine;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;

import com.orange.content.SceneBundle;
import com.orange.entity.scene.Scene;
import com.orange.input.touch.TouchEvent;
import com.orange.opengl.font.FontManager;
import com.orange.opengl.texture.TextureManager;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The scene stack, the update loop and touch input. The loop runs on the main thread about 30
 * times a second and advances the top scene by the seconds elapsed.
 */
public class Engine {
	public static final float CAMERA_WIDTH = 800;
	public static final float CAMERA_HEIGHT = 480;
	private static final long TICK_MS = 33;

	private final List<Scene> mScenes = new CopyOnWriteArrayList<Scene>();
	private final TextureManager mTextureManager = new TextureManager();
	private final FontManager mFontManager = new FontManager();
	private final Handler mHandler = new Handler(Looper.getMainLooper());
	private boolean mRunning;
	private long mLastTick;

	private final Runnable mTick = new Runnable() {
		@Override
		public void run() {
			long now = SystemClock.uptimeMillis();
			float seconds = (now - mLastTick) / 1000f;
			mLastTick = now;
			mHandler.postDelayed(this, TICK_MS);
			Scene scene = getScene();
			if (scene != null) {
				scene.onUpdate(seconds);
			}
		}
	};

	public TextureManager getTextureManager() {
		return mTextureManager;
	}

	public FontManager getFontManager() {
		return mFontManager;
	}

	/** The scene on top of the stack, or null. */
	public Scene getScene() {
		return mScenes.isEmpty() ? null : mScenes.get(mScenes.size() - 1);
	}

	/** Makes the scene, pauses the current one, then creates and resumes the new one on top. */
	public void startScene(Class<? extends Scene> pSceneClass, SceneBundle pBundle) {
		Scene scene;
		try {
			scene = pSceneClass.getDeclaredConstructor().newInstance();
		} catch (ReflectiveOperationException e) {
			throw new IllegalArgumentException("cannot make " + pSceneClass, e);
		}
		scene.setEngine(this);
		Scene current = getScene();
		if (current != null) {
			current.onScenePause();
		}
		mScenes.add(scene);
		scene.onSceneCreate(pBundle);
		scene.onSceneResume();
	}

	/** Removes a scene wherever it stands: paused if on top, destroyed, and the new top resumed. */
	public void finishScene(Scene pScene) {
		if (!mScenes.contains(pScene)) {
			return;
		}
		boolean top = pScene == getScene();
		if (top) {
			pScene.onScenePause();
		}
		mScenes.remove(pScene);
		pScene.onSceneDestroy();
		if (top && getScene() != null) {
			getScene().onSceneResume();
		}
	}

	public void start() {
		if (!mRunning) {
			mRunning = true;
			mLastTick = SystemClock.uptimeMillis();
			mHandler.postDelayed(mTick, TICK_MS);
		}
	}

	public void stop() {
		mRunning = false;
		mHandler.removeCallbacks(mTick);
	}

	/** Stops the loop and finishes every scene, the top one first. */
	public void destroy() {
		stop();
		while (getScene() != null) {
			finishScene(getScene());
		}
	}

	/**
	 * A press, move or release on a view of the given size, turned into camera coordinates and
	 * offered to the top scene. Other motions are not passed on.
	 */
	public boolean onTouch(MotionEvent pEvent, int pViewWidth, int pViewHeight) {
		int action;
		if (pEvent.getActionMasked() == MotionEvent.ACTION_DOWN) {
			action = TouchEvent.ACTION_DOWN;
		} else if (pEvent.getActionMasked() == MotionEvent.ACTION_MOVE) {
			action = TouchEvent.ACTION_MOVE;
		} else if (pEvent.getActionMasked() == MotionEvent.ACTION_UP) {
			action = TouchEvent.ACTION_UP;
		} else {
			return false;
		}
		Scene scene = getScene();
		float x = pViewWidth > 0 ? pEvent.getX() * CAMERA_WIDTH / pViewWidth : pEvent.getX();
		float y = pViewHeight > 0 ? pEvent.getY() * CAMERA_HEIGHT / pViewHeight : pEvent.getY();
		return scene != null && scene.dispatchTouchEvent(new TouchEvent(action), x, y);
	}
}
