/*
 * A dialog that, when created, places a looping "loading" animated sprite at the centre of its
 * scene and steps its frames every 100 milliseconds.
 */
package com.sylelin.qp.entity;

import com.orange.entity.sprite.AnimatedSprite;

public class LoadingDialog extends DialogEntity {

	public LoadingDialog(QPScene scene) {
		super(scene);
		this.mScene = scene;
	}

	private QPScene mScene;

	@Override
	protected void OnCreate() {
		AnimatedSprite animLoading = new AnimatedSprite(mScene.getCentreX(),mScene.getCentreY(), "loading", getVertexBufferObjectManager());
		this.attachChild(animLoading);
		animLoading.animate(100);	
	}
}
