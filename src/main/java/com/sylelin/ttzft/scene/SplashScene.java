/*
 * Builds the splash screen: a background, a bottom decoration, a title and an animated loading
 * sprite. A background thread meanwhile loads all textures from assets and then posts message 2 to
 * MainActivity's handler. Back-key presses and messages are ignored while it shows.
 */
package com.sylelin.ttzft.scene;

import android.os.Message;

import com.orange.content.SceneBundle;
import com.orange.entity.sprite.AnimatedSprite;
import com.orange.event.EventSource;
import com.orange.opengl.vbo.VertexBufferObjectManager;
import com.orange.res.RegionRes;
import com.sylelin.qp.entity.QPScene;
import com.sylelin.ttzft.activity.MainActivity;
import com.sylelin.ttzft.res.Res;

public class SplashScene extends QPScene {
	/**
	 * Set in onSceneCreate before initView runs, since every sprite below needs it.
	 */
	private VertexBufferObjectManager pVertexBufferObjectManager;
	
	@Override
	public void onSceneCreate(SceneBundle bundle) {
		super.onSceneCreate(bundle);
		pVertexBufferObjectManager = getVertexBufferObjectManager();
		initView();
	}

	@Override
	public void onSceneResume() {
		super.onSceneResume();
	}

	@Override
	public void onScenePause() {
		super.onScenePause();
	}

	@Override
	public void onSceneDestroy() {
		super.onSceneDestroy();
	}

	
	@Override
	public void sendMessage(int msgWhat, Object obj) {
	}

	
	@Override
	public void sendNetMessage(int msgWhat, EventSource obj) {
	}

	/**
	 * Empty, so the back key does nothing during loading.
	 */
	@Override
	public void onReturnKeyUp() {
	}
	
	private void initView() {
		// 加载文理
		new Thread(new Runnable(){
			@Override
			public void run() {
				RegionRes.loadTexturesFromAssets(Res.XML_ALL);
				Message msg = new Message();
				// What value 2 triggers is up to MainActivity's handler; it marks that texture
				// loading has finished.
				msg.what = 2;
				MainActivity.GetInstance().getHandler().sendMessage(msg);
			}
		}).start();
		// 背景
		AnimatedSprite game_bg = new AnimatedSprite(0, 0, "bg_login",pVertexBufferObjectManager);
		float x = getCentreX(); float y = getCentreY();
		game_bg.setCentrePosition(x, y);
		attachChild(game_bg);
		
		// 中部
		float [] size = RegionRes.getRegionSize("big_login_other");
		// Puts the decoration 10 px above the bottom edge: with bottom 480 and a region height of
		// 100, y is 370.
		x = 20; y = getBottomY() - size[1] - 10;
		AnimatedSprite bgOther = new AnimatedSprite(x, y, "big_login_other", pVertexBufferObjectManager);
		attachChild(bgOther);
		
		// 字体
		AnimatedSprite title = new AnimatedSprite(320, 15, "tx_login_appname", pVertexBufferObjectManager);
		attachChild(title);
		// 等待线程加载
		x = 370; y = title.getBottomY() + 50;
		AnimatedSprite animLoading = new AnimatedSprite(x, y, "loading", pVertexBufferObjectManager);
		attachChild(animLoading);
		// Starts the loading frames cycling with 150 as the per-frame duration.
		animLoading.animate(150);
	}
}
