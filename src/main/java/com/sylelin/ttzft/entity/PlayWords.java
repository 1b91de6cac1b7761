/*
 * Shows a floating action label over a player. showWords picks a frame of the big_room_chat sprite
 * for the given word, places it at the point fixed in the constructor, and moves it 30 px up over
 * one second. The custom ease function fades the label during that move and calls hideWords at the
 * end. hideWords hides the label and resets its position and alpha for the next call.
 */
package com.sylelin.ttzft.entity;

import com.orange.entity.group.EntityGroup;
import com.orange.entity.modifier.MoveModifier;
import com.orange.entity.scene.Scene;
import com.orange.entity.sprite.AnimatedSprite;
import com.orange.util.modifier.ease.IEaseFunction;
import com.sylelin.ttzft.struct.ZJH_PLAYER_WORDS_E;

public class PlayWords extends EntityGroup {
	private float mX,mY;

	private AnimatedSprite mAnimWords=new AnimatedSprite(0, 0, "big_room_chat", this.getVertexBufferObjectManager());
	
	public PlayWords(float x,float y,Scene scene) {
		super(scene);
		this.attachChild(mAnimWords);
		mAnimWords.setVisible(false);
		mX=x;
		mY=y;
	}
	
	public void hideWords(){
		mAnimWords.setVisible(false);
		mAnimWords.setPosition(0, 0);
		mAnimWords.setAlpha(1f);
	}

	public void showWords(ZJH_PLAYER_WORDS_E words) {
		// Any enum value not listed below returns before anything changes, so the current display
		// is left as it is.
		int curIndex = 0;
		if (words == ZJH_PLAYER_WORDS_E.PLAYER_WORDS_ADD) {
			curIndex = 0;
		} else if (words == ZJH_PLAYER_WORDS_E.PLAYER_WORDS_COMPARE) {
			curIndex = 3;
		} else if (words == ZJH_PLAYER_WORDS_E.PLAYER_WORDS_FOLLOW) {
			curIndex = 1;
		} else if (words == ZJH_PLAYER_WORDS_E.PLAYER_WORDS_GIVEUP) {
			curIndex = 2;
		} else if (words == ZJH_PLAYER_WORDS_E.PLAYER_WORDS_KANPAI) {
			curIndex = 5;
		} else if (words == ZJH_PLAYER_WORDS_E.PLYAER_WORDS_QUANYA) {
			curIndex = 4;
		} else if (words == ZJH_PLAYER_WORDS_E.PLAYER_WORDS_READY) {
			curIndex = 6;
		} else
			return;
		
		mAnimWords.setCurrentTileIndex(curIndex);
		mAnimWords.setPosition(mX, mY);
		mAnimWords.setVisible(true);

		MoveModifier localMoveModifier = new MoveModifier(1.0F,
				mAnimWords.getX(), mAnimWords.getX(), mAnimWords
						.getY(), mAnimWords.getY() - 30,
				pIEaseFunc);

		mAnimWords.registerEntityModifier(localMoveModifier);
	}

	// fades the words out near the end of the move and hides them once it is done
	private IEaseFunction pIEaseFunc = new IEaseFunction() {
		@Override
		public float getPercentage(float elapsed, float duration) {
			if (duration - elapsed >= 1.0f)
				mAnimWords.setAlpha(1f);
			else
				mAnimWords.setAlpha(duration - elapsed);

			if (elapsed == duration) {
				hideWords();
			}
			return elapsed;
		}
	};
}
