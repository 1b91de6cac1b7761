/*
 * Draws a horizontal progress bar from three parts: a background sprite, a foreground sprite whose
 * width tracks progress, and a percentage label below them. setMax recomputes the pixels per unit,
 * so later setProgress calls scale the foreground against the current maximum.
 */
package com.sylelin.qp.entity;

import com.orange.entity.group.EntityGroup;
import com.orange.entity.scene.Scene;
import com.orange.entity.sprite.AnimatedSprite;
import com.orange.entity.text.Text;
import com.orange.entity.text.TextOptions;
import com.orange.opengl.font.IFont;
import com.orange.util.HorizontalAlign;

public class ProgressBar extends EntityGroup{

	private String progressMessage;

	private Text progressText;
	private long progress;
	private long max;
	private float oneWidth;
	private AnimatedSprite progressBg;
	private AnimatedSprite progressBar;
	/**
	 * 构造
	 * @param pScene 被加入的游戏场景
	 * @param pTextureRegionName 资源名称
	 */
	public ProgressBar(Scene pScene,IFont iFont, String pTextureRegionName,String progressBarTextureRegionName) {
		super(pScene);
		progressBg = new AnimatedSprite(0, 0, pTextureRegionName, getVertexBufferObjectManager());
		this.attachChild(progressBg);
		
		progressBar = new AnimatedSprite(0, 0, progressBarTextureRegionName, getVertexBufferObjectManager());
		this.attachChild(progressBar);
		
		max = 100;
		progress = 0;
		// The fill spans the background width less 40 pixels. With a 440-wide background and max
		// 100, each unit is 4 pixels.
		this.oneWidth = (progressBg.getWidth()-40)/max;
		progressBar.setWidth(0);
		this.progressMessage="";
        // The label sits at x 100, just under the bar. It is created with a long placeholder and
        // then reset to 0% below.
        progressText = new Text(100, progressBar.getBottomY(), iFont, "000000000000000000000000000000000000000000000000", 200,new TextOptions(HorizontalAlign.CENTER), getVertexBufferObjectManager());
        this.attachChild(progressText);                                                                            
        progressText.setText("0%");
	}

	public long getMax() {
		return max;
	}


	public void setMax(long max) {
		this.max = max;
		// Call this before setProgress when the range changes. max must be non-zero, because
		// setProgress divides by it in long arithmetic.
		this.oneWidth = (progressBg.getWidth()-40)/max;
	}


	public long getProgress() {
		return progress;
	}


	public void setProgress(long progress) {
		this.progress = progress;
		this.progressBar.setWidth(progress*oneWidth);
		// The percentage uses integer arithmetic. With a 440-wide background and max 200, oneWidth
		// is 2, so progress 50 gives a 100-pixel fill and the text "25%". Progress is not clamped,
		// so a value above max widens the fill past its track.
		this.progressText.setText(progress*100/max+"%");
	}


	public String getProgressMessage() {
		return progressMessage;
	}


	public void setProgressMessage(String progressMessage) {
	}
	
}
