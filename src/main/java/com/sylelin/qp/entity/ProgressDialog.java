/*
 * A dialog showing a framed "downloading new version" title and a ProgressBar, centred on its
 * scene. The bar exists only after OnCreate builds it, so onUpdate and setMax must come after
 * creation. Both forward straight to the bar.
 */
package com.sylelin.qp.entity;

import com.orange.entity.sprite.AnimatedSprite;
import com.orange.entity.text.Text;
import com.orange.util.color.Color;
import com.sylelin.ttzft.util.FontHelper;

public class ProgressDialog extends DialogEntity {
	
	public ProgressDialog(QPScene scene) {
		super(scene);
		this.mScene = scene;
	}
	
	private QPScene mScene;
	private ProgressBar mBar;
	public void onUpdate(int progress, String szDescribe)
	{
		mBar.setProgress(progress);
		mBar.setProgressMessage(szDescribe);
	}
	
	public void setMax(int max)
	{
		mBar.setMax(max);
	}
	
	@Override
	protected void OnCreate() {
		AnimatedSprite bg = new AnimatedSprite(0,0, "bg_frame_update", getVertexBufferObjectManager());
		bg.setCentrePosition(mScene.getCentreX(), mScene.getCentreY());
		this.attachChild(bg);
		
		float x = bg.getLeftX() + 0;
		float y = bg.getTopY() + 25;
		Text title = new Text(x, y, FontHelper.getHeiTiFont_22(), "正在下载新版本...",getVertexBufferObjectManager());
		this.attachChild(title);
		title.setCentrePositionX(bg.getCentreX());
		title.setColor(Color.YELLOW);
		
		// The bar sits 150 below the frame's top and 20 in from its left, inside the frame built
		// above.
		y = bg.getTopY()+150;
		mBar = new ProgressBar(mScene, FontHelper.getHeiTiFont_22(),"bg_frame_unload","bg_frame_load");
		mBar.setPosition(bg.getLeftX()+20, y);
		this.attachChild(mBar);
	}
}
