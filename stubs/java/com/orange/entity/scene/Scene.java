// Plain stand-in for the com.orange game engine: it keeps state and draws nothing.
package com.orange.entity.scene;

import com.orange.content.SceneBundle;
import com.orange.engine.Engine;
import com.orange.entity.group.EntityGroup;
import com.orange.opengl.vbo.VertexBufferObjectManager;

/**
 * A screen: its bounds are the camera's. The engine makes it with the no-arg constructor and keeps
 * it on its scene stack until finish().
 */
public class Scene extends EntityGroup {
	private final VertexBufferObjectManager mVertexBufferObjectManager = new VertexBufferObjectManager();
	private Engine mEngine;

	public Scene() {
		super(0, 0, Engine.CAMERA_WIDTH, Engine.CAMERA_HEIGHT, null);
	}

	public void setEngine(Engine pEngine) {
		mEngine = pEngine;
	}

	@Override
	public Scene getScene() {
		return this;
	}

	@Override
	public VertexBufferObjectManager getVertexBufferObjectManager() {
		return mVertexBufferObjectManager;
	}

	public float getCameraWidth() {
		return Engine.CAMERA_WIDTH;
	}

	public float getCameraHeight() {
		return Engine.CAMERA_HEIGHT;
	}

	public void startScene(Class<? extends Scene> pSceneClass) {
		mEngine.startScene(pSceneClass, null);
	}

	public void startScene(Class<? extends Scene> pSceneClass, SceneBundle pBundle) {
		mEngine.startScene(pSceneClass, pBundle);
	}

	/** Removes this scene from the stack, wherever it stands. */
	public void finish() {
		mEngine.finishScene(this);
	}

	public void onSceneCreate(SceneBundle pBundle) {
	}

	public void onSceneResume() {
	}

	public void onScenePause() {
	}

	public void onSceneDestroy() {
	}

	public boolean onKeyDown(int pKeyCode) {
		return false;
	}

	public boolean onKeyUp(int pKeyCode) {
		return false;
	}
}
