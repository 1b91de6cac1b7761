// Plain stand-in for the com.orange game engine: it keeps state and draws nothing.
package com.orange.ui.launcher;

import android.os.Handler;
import android.os.Looper;

import com.orange.engine.Engine;
import com.orange.entity.scene.Scene;
import com.orange.engine.options.PixelPerfectEngineOptions;
import com.orange.res.RegionRes;

/**
 * The game's side of the engine. GameActivity.onCreate calls onCreate(): the engine is built from
 * the options with no atlas loaded, and once the activity's onCreate has returned, the main thread
 * runs onLoadResources(), onLoadComplete() and starts the update loop.
 */
public abstract class GameLauncher {
	private Engine mEngine;

	protected abstract PixelPerfectEngineOptions onCreatePixelPerfectEngineOptions();

	protected abstract void onLoadResources();

	protected abstract void onLoadComplete();

	public void onCreate() {
		onCreatePixelPerfectEngineOptions();
		mEngine = new Engine();
		RegionRes.unloadAll();
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				onLoadResources();
				onLoadComplete();
				mEngine.start();
			}
		});
	}

	public Engine getEngine() {
		return mEngine;
	}

	public void startScene(Class<? extends Scene> pSceneClass) {
		mEngine.startScene(pSceneClass, null);
	}

	public void Pause() {
		mEngine.stop();
	}

	public void Resume() {
		mEngine.start();
	}

	public void Destroy() {
		mEngine.destroy();
	}
}
