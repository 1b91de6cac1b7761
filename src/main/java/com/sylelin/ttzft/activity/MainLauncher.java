/*
 * Configures the engine and drives startup. It sets landscape with a desired size of 800 in
 * CHANGE_HEIGHT mode and loads the texture atlases and sounds. It then stores the engine
 * statically, initialises the event dispatcher and starts the splash scene. Pausing or destroying
 * stops the music; resuming does not restart it.
 */
package com.sylelin.ttzft.activity;

import com.orange.engine.Engine;
import com.orange.engine.camera.ZoomCamera;
import com.orange.engine.options.PixelPerfectEngineOptions;
import com.orange.engine.options.PixelPerfectMode;
import com.orange.engine.options.ScreenOrientation;
import com.orange.res.RegionRes;
import com.orange.ui.launcher.GameLauncher;
import com.sylelin.qp.event.QPEventDispatcher;
import com.sylelin.ttzft.scene.SplashScene;
import com.sylelin.ttzft.util.QPMusicManager;

public class MainLauncher extends GameLauncher {
	/**
	 * Null until loading completes.
	 */
	public static Engine sEngine;

	@Override
	protected PixelPerfectEngineOptions onCreatePixelPerfectEngineOptions() {
		PixelPerfectEngineOptions engineOptions = new PixelPerfectEngineOptions(
				ZoomCamera.class);
		engineOptions.setDesiredSize(800f);
		engineOptions.setScreenOrientation(ScreenOrientation.LANDSCAPE_FIXED);
		engineOptions.setPixelPerfectMode(PixelPerfectMode.CHANGE_HEIGHT);
		return engineOptions;
	}

	@Override
	protected void onLoadResources() {
		RegionRes.loadTexturesFromAssets("gfx/big_login.xml");
		RegionRes.loadTexturesFromAssets("gfx/big_frame.xml");
		QPMusicManager.getMusic().loadSound();
	}

	@Override
	protected void onLoadComplete() {
		// Dispatcher init must follow engine creation; until then MainActivity's handler discards
		// network events.
		sEngine = getEngine();
		QPEventDispatcher.init(sEngine);
		startScene(SplashScene.class);
	}

	@Override
	public void Destroy() {
		QPMusicManager.getMusic().stop();
		super.Destroy();
	}

	@Override
	public void Pause() {
		QPMusicManager.getMusic().stop();
		super.Pause();
	}

	@Override
	public void Resume() {
		super.Resume();
	}

	public static Engine getEngineInstance() {
		return sEngine;
	}

}
