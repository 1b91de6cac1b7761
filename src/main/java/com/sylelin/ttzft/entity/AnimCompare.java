/*
 * Plays the card-comparison animation between two chairs as a group of sprites over the scene.
 * startComparePorkAnim records both chairs and nicknames, puts a card sprite on each chair's spot
 * and slides both cards over one second into the panel. When that slide ends, startEase shows the
 * panel, the light and the names. stopComparePorkAnim plays one pass of a fire effect on a card;
 * then, unless a new comparison has started, endDuel hides the panel and slides both cards back,
 * and endEase hides them. mbStartAnim reports whether a comparison is open, and mbParse lets the
 * end step run once per comparison.
 */
package com.sylelin.ttzft.entity;

import com.orange.entity.group.EntityGroup;
import com.orange.entity.modifier.MoveModifier;
import com.orange.entity.sprite.AnimatedSprite;
import com.orange.entity.text.Text;
import com.orange.opengl.font.IFont;
import com.orange.util.modifier.ease.IEaseFunction;
import com.sylelin.qp.entity.QPScene;
import com.sylelin.ttzft.struct.ZJH_CHAIR_INDEX_E;
import com.sylelin.ttzft.util.FontHelper;

public class AnimCompare extends EntityGroup {

	private IFont pFont = FontHelper.getHeiTiFont_22();

	private String mLeftNickName = "";
	private String mRightNickName = "";

	private Text leftName;
	private Text rightName;

	private int mLeftChairIndex = 0;
	private int mRightChairIndex = 0;
	private int mLostChairIndex = 0;
	private boolean mbStartAnim = false;

	private AnimatedSprite bomb_black; // 背景
	private AnimatedSprite game_poker_default_left; // 玩家一牌
	private AnimatedSprite game_poker_default_right; // 玩家二牌
	private AnimatedSprite vs_effe;
	private AnimatedSprite game_fire;

	private QPScene mScene;

	public AnimCompare(QPScene scene, float pX, float pY) {
		super(scene);
		this.mScene = scene;

		initView();
	}

	public boolean getIsAnimStart() {
		return mbStartAnim;
	}

	public void startComparePorkAnim(int leftCharID, int rightCharID, String LeftNickName, String rightNickName) {
		mbStartAnim = true;
		mbParse = false;
		mLeftChairIndex = leftCharID;
		mRightChairIndex = rightCharID;
		mLeftNickName = LeftNickName;
		mRightNickName = rightNickName;

		// Names are set now but stay hidden until startEase reveals them and moves them above the
		// cards.
		leftName.setText(mLeftNickName);
		rightName.setText(mRightNickName);
		/**
		 * 座位
		 */
		game_poker_default_left.setPosition(getcoordX(mLeftChairIndex, 0), getcoordY(mLeftChairIndex, 0));
		game_poker_default_right.setPosition(getcoordX(mRightChairIndex, 0), getcoordY(mRightChairIndex, 0));

		// The left card slides to 20 px inside the panel's left edge and the right card to 20 px
		// inside the right edge less a card width, both ending with their top 30 px above the
		// light's centre.
		onMove(game_poker_default_left, game_poker_default_left.getX(), bomb_black.getLeftX() + 20,
				game_poker_default_left.getTopY(), vs_effe.getCentreY() - 30);

		onMove(game_poker_default_right, game_poker_default_right.getX(),
				bomb_black.getRightX() - game_poker_default_left.getWidth() - 20,
				game_poker_default_right.getTopY(), vs_effe.getCentreY() - 30);

	}

	public void stopComparePorkAnim(int lostCharID) {
		float fromx = 0;
		float fromy = 0;
		// The fire is centred on the left card only when lostCharID equals the left chair; any
		// other value, including a chair outside this comparison, picks the right card.
		if (lostCharID == mLeftChairIndex) {
			fromx = game_poker_default_left.getCentreX();
			fromy = game_poker_default_left.getCentreY();
			mLostChairIndex = mRightChairIndex;
		} else {
			fromx = game_poker_default_right.getCentreX();
			fromy = game_poker_default_right.getCentreY();
			mLostChairIndex = mLeftChairIndex;
		}
		// Cleared before the fire starts, so the loop listener below runs endDuel unless
		// startComparePorkAnim sets the flag again in the meantime.
		mbStartAnim = false;
		game_fire.setCentrePosition(fromx, fromy);
		game_fire.setVisible(true);
		// Frames advance every 200 ms, and the listener stops the animation at the end of the
		// first loop, so the effect plays once instead of repeating.
		game_fire.animate(200, new AnimatedSprite.IAnimationListener() {

			@Override
			public void onAnimationStarted(AnimatedSprite animatedSprite, int INITIAL_FRAME_INDEX) {
			}

			@Override
			public void onAnimationFrameChanged(AnimatedSprite animatedSprite, int OLD_FRAME_INDEX,
					int NEW_FRAME_INDEX) {
			}

			@Override
			public void onAnimationLoopFinished(AnimatedSprite animatedSprite, int LOOP_COUNT, int REMAINING_LOOP_COUNT) {
				game_fire.stopAnimation();
				game_fire.setVisible(false);
				if (!mbStartAnim) {
					endDuel();
				}
			}

			@Override
			public void onAnimationFinished(AnimatedSprite animatedSprite) {
			}
		});
	}

	/**
	 * Hides the panel, both cards, the light and the names, and rearms mbParse so that endEase's
	 * end step can run again on the next return slide.
	 */
	public void resetView() {
		bomb_black.setVisible(false);
		game_poker_default_left.setVisible(false);
		game_poker_default_right.setVisible(false);
		vs_effe.setVisible(false);
		leftName.setVisible(false);
		rightName.setVisible(false);
		mbParse = false;
	}

	private void initView() {
		// Every other sprite is positioned from this panel, centred 100 px above the scene centre,
		// so the panel must be created and placed first.
		bomb_black = new AnimatedSprite(0, 0, "big_mail_bg_compare", getVertexBufferObjectManager());

		bomb_black.setCentrePosition(mScene.getCentreX(), mScene.getCentreY() - 100);
		this.attachChild(bomb_black);

		final float centerX = bomb_black.getLeftX();
		final float centerY = bomb_black.getTopY();

		game_poker_default_left = new AnimatedSprite(centerX, centerY, "room_card_bg", getVertexBufferObjectManager());
		this.attachChild(game_poker_default_left);

		game_poker_default_right = new AnimatedSprite(centerX, centerY, "room_card_bg", getVertexBufferObjectManager());
		this.attachChild(game_poker_default_right);

		vs_effe = new AnimatedSprite(centerX, centerY, "big_mail_light", getVertexBufferObjectManager());
		vs_effe.setCentrePosition(mScene.getCentreX(), mScene.getCentreY() - 100);
		this.attachChild(vs_effe);
		// The light loops at 100 ms per frame from construction onward and is afterwards only
		// shown or hidden.
		vs_effe.animate(100, true);

		// The placeholder text is replaced by a nickname in startComparePorkAnim before the text
		// is ever made visible.
		leftName = new Text(0, 0, FontHelper.getHeiTiFont_22(), "000000000000000000000000",
				getVertexBufferObjectManager());
		;
		leftName.setLeftPositionX(bomb_black.getLeftX() + 30);
		leftName.setTopPositionY(bomb_black.getTopY() + 50);
		this.attachChild(leftName);

		rightName = new Text(0, 0, FontHelper.getHeiTiFont_22(), "000000000000000000000000",
				getVertexBufferObjectManager());
		;
		rightName.setLeftPositionX(bomb_black.getRightX() - 100);
		rightName.setTopPositionY(bomb_black.getTopY() + 50);
		this.attachChild(rightName);

		// Starts at the panel corner; stopComparePorkAnim re-centres it on a card before each use.
		game_fire = new AnimatedSprite(centerX, centerY, "big_mail_dg", getVertexBufferObjectManager());
		this.attachChild(game_fire);
		game_fire.setVisible(false);

		game_poker_default_left.setVisible(false);
		game_poker_default_right.setVisible(false);
		vs_effe.setVisible(false);
		leftName.setVisible(false);
		rightName.setVisible(false);
		bomb_black.setVisible(false);
	}

	/**
	 * Guards endEase: both returning cards share that ease, so the first card to reach its end
	 * hides both cards and calls onAnimCompareEnd, and the second card sees the flag and does
	 * nothing.
	 */
	private boolean mbParse = false;
	private IEaseFunction endEase = new IEaseFunction() {

		@Override
		public float getPercentage(float pSecondsElapsed, float pDuration) {
			// Returning elapsed seconds as the percentage gives linear motion because every
			// MoveModifier here lasts exactly 1 second, and the end work runs only on the tick
			// where elapsed equals the duration.
			if (pSecondsElapsed == pDuration && !mbParse) {
				game_poker_default_left.setVisible(false);
				game_poker_default_right.setVisible(false);
				mbParse = true;

				onAnimCompareEnd();

			}
			return pSecondsElapsed;
		}
	};

	private IEaseFunction startEase = new IEaseFunction() {

		@Override
		public float getPercentage(float pSecondsElapsed, float pDuration) {
			// Both cards share this ease, so at the end of the incoming slide the panel and names
			// are revealed once per card, with each name placed 40 px above its card.
			if (pSecondsElapsed == pDuration) {
				bomb_black.setVisible(true);
				vs_effe.setVisible(true);
				leftName.setVisible(true);
				rightName.setVisible(true);
				leftName.setPosition(game_poker_default_left.getLeftX(), game_poker_default_left.getTopY() - 40);
				rightName.setPosition(game_poker_default_right.getLeftX(), game_poker_default_right.getTopY() - 40);
			}
			return pSecondsElapsed;
		}
	};

	private void endMove(final AnimatedSprite animSprite, final float fromx, final float tox, final float fromy,
			final float toy) {
		// The one-second move starts from the given coordinates, and the sprite is made visible at
		// once so it shows for the whole slide; onMove below differs only in using startEase.
		animSprite.registerEntityModifier(new MoveModifier(1, fromx, tox, fromy, toy, endEase));
		animSprite.setVisible(true);
	}

	private void onMove(final AnimatedSprite animSprite, final float fromx, final float tox, final float fromy,
			final float toy) {
		animSprite.registerEntityModifier(new MoveModifier(1, fromx, tox, fromy, toy, startEase));
		animSprite.setVisible(true);
	}

	private void endDuel() {
		vs_effe.setVisible(false);
		bomb_black.setVisible(false);
		leftName.setVisible(false);
		rightName.setVisible(false);
		// Cards slide from their current spot back to the spot of their own chair, and endEase
		// hides them when the slide completes.
		endMove(game_poker_default_left, game_poker_default_left.getX(), getcoordX(mLeftChairIndex, 0),
				game_poker_default_left.getTopY(), getcoordY(mLeftChairIndex, 0));
		endMove(game_poker_default_right, game_poker_default_right.getX(), getcoordX(mRightChairIndex, 0),
				game_poker_default_right.getTopY(), getcoordY(mRightChairIndex, 0));
	}

	private void onAnimCompareEnd() {
	}

	/**
	 * Maps a chair index, compared against ZJH_CHAIR_INDEX_E ordinals, to an x offset from the
	 * scene centre, shifted 10 px per Pokedirection step; for example, LEFT_DOWN with direction 0
	 * gives centreX - 260. An unknown index falls back to the centre seat's value without the
	 * shift.
	 */
	private float getcoordX(int chairID, int Pokedirection) {
		// 座位0，中间位置
		if (chairID == ZJH_CHAIR_INDEX_E.ZJH_CHAIR_INDEX_CENTER.ordinal()) {
			return mScene.getCentreX() - 20 + Pokedirection * 10;
		}
		// 座位1，左下位置
		else if (chairID == ZJH_CHAIR_INDEX_E.ZJH_CHAIR_INDEX_LEFT_DOWN.ordinal()) {
			return mScene.getCentreX() - 260 + Pokedirection * 10;
		}
		// 座位2，左上位置
		else if (chairID == ZJH_CHAIR_INDEX_E.ZJH_CHAIR_INDEX_LEFT_UP.ordinal()) {
			return mScene.getCentreX() - 250 + Pokedirection * 10;
		}
		// 座位3，右上位置
		else if (chairID == ZJH_CHAIR_INDEX_E.ZJH_CHAIR_INDEX_RIGHT_UP.ordinal()) {
			return mScene.getCentreX() + 180 + Pokedirection * 10;
		}
		// 座位4，右下位置
		else if (chairID == ZJH_CHAIR_INDEX_E.ZJH_CHAIR_INDEX_RIGHT_DOWN.ordinal()) {
			return mScene.getCentreX() + 200 + Pokedirection * 10;
		}
		return mScene.getCentreX() - 20;
	}

	/**
	 * Same chair mapping for y, with no direction shift on any branch; for example, RIGHT_UP gives
	 * centreY - 90, and an unknown index gets centreY + 15.
	 */
	private float getcoordY(int chairID, int Pokedirection) {
		// 座位0，中间位置
		if (chairID == ZJH_CHAIR_INDEX_E.ZJH_CHAIR_INDEX_CENTER.ordinal()) {
			return mScene.getCentreY() + 15;
		}
		// 座位1，左下位置
		else if (chairID == ZJH_CHAIR_INDEX_E.ZJH_CHAIR_INDEX_LEFT_DOWN.ordinal()) {
			return mScene.getCentreY() + 20;
		}
		// 座位2，左上位置
		else if (chairID == ZJH_CHAIR_INDEX_E.ZJH_CHAIR_INDEX_LEFT_UP.ordinal()) {
			return mScene.getCentreY() - 80;
		}
		// 座位3，右上位置
		else if (chairID == ZJH_CHAIR_INDEX_E.ZJH_CHAIR_INDEX_RIGHT_UP.ordinal()) {
			return mScene.getCentreY() - 90;
		}
		// 座位4，右下位置
		else if (chairID == ZJH_CHAIR_INDEX_E.ZJH_CHAIR_INDEX_RIGHT_DOWN.ordinal()) {
			return mScene.getCentreY() + 10;
		}
		return mScene.getCentreY() + 15;
	}
}
