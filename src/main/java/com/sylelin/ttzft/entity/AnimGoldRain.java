/*
 * Spawns a short shower of five animated gold sprites that fall down the scene, one every 0.2
 * seconds, each with a sound. A repeating timer on the scene creates each sprite, attaches it to
 * the scene rather than to this group, and starts a fall to y 480 over 1.2 seconds. A shared
 * listener detaches each sprite when its fall ends. mGoldNum counts spawns between restarts.
 */
package com.sylelin.ttzft.entity;

import com.orange.engine.handler.timer.ITimerCallback;
import com.orange.engine.handler.timer.TimerHandler;
import com.orange.entity.IEntity;
import com.orange.entity.group.EntityGroup;
import com.orange.entity.modifier.IEntityModifier;
import com.orange.entity.modifier.MoveYModifier;
import com.orange.entity.modifier.ParallelEntityModifier;
import com.orange.entity.sprite.AnimatedSprite;
import com.orange.util.modifier.IModifier;
import com.sylelin.qp.entity.QPScene;
import com.sylelin.ttzft.util.QPSoundManager;

public class AnimGoldRain extends EntityGroup{
	
	private QPScene mScene;
	private int mGoldNum = 0;
	
	/**
	 * The timer fires at 0.2, 0.4, 0.6, 0.8 and 1.0 seconds to spawn the five golds, then
	 * unregisters itself on the sixth tick at 1.2 seconds. mModifierListener is declared further
	 * down but is only read when a tick runs, by which time it is set.
	 */
	private TimerHandler mTimerHandeler = new TimerHandler(0.2f, true, new ITimerCallback() {
		
		@Override
		public void onTimePassed(TimerHandler timerHandler) {
			if(mGoldNum >= 5){
				mScene.unregisterUpdateHandler(mTimerHandeler);
			}else{
				AnimatedSprite gold = new AnimatedSprite(5, 5, "big_btn_anim_rain", getVertexBufferObjectManager());
				mScene.attachChild(gold);
				gold.animate(100, true);
				MoveYModifier moveY = new MoveYModifier(1.2f, gold.getTopY(), 480.0f, mModifierListener);
				ParallelEntityModifier parallel = new ParallelEntityModifier(moveY);
				gold.registerEntityModifier(parallel);
				QPSoundManager.getSound().playSound("golds_fly.ogg");
				mGoldNum++;
			}
		}
	});
	
	private IEntityModifier.IEntityModifierListener mModifierListener = new IEntityModifier.IEntityModifierListener() {
		
		@Override
		public void onModifierStarted(IModifier<IEntity> modifier, IEntity entity) {
			
		}
		
		@Override
		public void onModifierFinished(IModifier<IEntity> modifier, IEntity entity) {
			// Each gold is removed from the scene once its own fall finishes, so sprites already
			// falling still clear themselves after stopAnim.
			entity.setVisible(false);
			mScene.detachChild(entity);
		}
	};
	
	public AnimGoldRain(float x, float y, QPScene scene) {
		super(scene);
		mScene = scene;
	}
	
	public void startAnimEx(){
		// Unregistering and resetting first keeps the timer from being registered twice and
		// restarts its 0.2 second count from zero.
		mScene.unregisterUpdateHandler(mTimerHandeler);
		mTimerHandeler.reset();
		mGoldNum = 0;
		mScene.registerUpdateHandler(mTimerHandeler);
	}
	
	public void stopAnim(){
		mScene.unregisterUpdateHandler(mTimerHandeler);
		mGoldNum = 0;
	}

}
