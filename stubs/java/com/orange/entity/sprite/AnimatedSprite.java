// Plain stand-in for the com.orange game engine: it keeps state and draws nothing.
package com.orange.entity.sprite;

import com.orange.entity.Entity;
import com.orange.opengl.texture.region.TextureRegion;
import com.orange.opengl.vbo.VertexBufferObjectManager;
import com.orange.res.RegionRes;

import java.util.Arrays;

/**
 * A sprite made from a tiled region; it is one tile large and shows one tile at a time. An
 * animation steps through the tiles from 0, either for good (the loop count is then -1) or for a
 * number of passes; the listener hears of each pass that ends while passes remain (remaining,
 * initial loop count) and of the end.
 */
public class AnimatedSprite extends Entity {
	private static final int LOOP_CONTINUOUS = -1;

	private final TextureRegion mRegion;
	private int mTileIndex;

	private long[] mFrameDurations;
	private int mFrame, mLoopCount, mLoopsDone, mAnimationId;
	private float mFrameElapsed;
	private boolean mAnimationRunning;
	private IAnimationListener mListener;

	public interface IAnimationListener {
		void onAnimationStarted(AnimatedSprite pAnimatedSprite, int pInitialLoopCount);

		void onAnimationFrameChanged(AnimatedSprite pAnimatedSprite, int pOldFrameIndex, int pNewFrameIndex);

		void onAnimationLoopFinished(AnimatedSprite pAnimatedSprite, int pRemainingLoopCount, int pInitialLoopCount);

		void onAnimationFinished(AnimatedSprite pAnimatedSprite);
	}

	public AnimatedSprite(float pX, float pY, String pRegionName, VertexBufferObjectManager pVertexBufferObjectManager) {
		this(pX, pY, RegionRes.getRegion(pRegionName), pVertexBufferObjectManager);
	}

	/**
	 * The VertexBufferObjectManager argument is ignored in this stub, which builds no vertex
	 * buffer; in the engine a sprite's vertices are kept in a buffer object made through that
	 * manager.
	 */
	public AnimatedSprite(float pX, float pY, TextureRegion pRegion, VertexBufferObjectManager pVertexBufferObjectManager) {
		super(pX, pY, pRegion.getWidth(), pRegion.getHeight());
		mRegion = pRegion;
	}

	public TextureRegion getTextureRegion() {
		return mRegion;
	}

	public void setCurrentTileIndex(int pTileIndex) {
		if (pTileIndex < 0 || pTileIndex >= mRegion.getTileCount()) {
			throw new IndexOutOfBoundsException("tile " + pTileIndex + " of region " + mRegion.getName()
					+ " with " + mRegion.getTileCount() + " tiles");
		}
		mTileIndex = pTileIndex;
	}

	public void animate(long pFrameDurationEach) {
		animate(pFrameDurationEach, true);
	}

	public void animate(long pFrameDurationEach, boolean pLoop) {
		animate(pFrameDurationEach, pLoop ? LOOP_CONTINUOUS : 1, null);
	}

	public void animate(long pFrameDurationEach, IAnimationListener pListener) {
		animate(pFrameDurationEach, LOOP_CONTINUOUS, pListener);
	}

	public void animate(long pFrameDurationEach, int pLoopCount, IAnimationListener pListener) {
		long[] durations = new long[mRegion.getTileCount()];
		Arrays.fill(durations, pFrameDurationEach);
		start(durations, pLoopCount, pListener);
	}

	public void animate(long[] pFrameDurations, boolean pLoop) {
		start(pFrameDurations, pLoop ? LOOP_CONTINUOUS : 1, null);
	}

	public void stopAnimation() {
		mAnimationRunning = false;
	}

	private void start(long[] pFrameDurations, int pLoopCount, IAnimationListener pListener) {
		mFrameDurations = pFrameDurations;
		mLoopCount = pLoopCount;
		mListener = pListener;
		mFrame = 0;
		mLoopsDone = 0;
		mFrameElapsed = 0;
		mAnimationRunning = true;
		mAnimationId++;
		setCurrentTileIndex(0);
		if (pListener != null) {
			pListener.onAnimationStarted(this, pLoopCount);
		}
	}

	@Override
	public void onUpdate(float pSecondsElapsed) {
		super.onUpdate(pSecondsElapsed);
		if (!mAnimationRunning) {
			return;
		}
		int id = mAnimationId;
		IAnimationListener listener = mListener;
		mFrameElapsed += pSecondsElapsed * 1000;
		while (mAnimationRunning && id == mAnimationId && mFrameElapsed >= Math.max(1, mFrameDurations[mFrame])) {
			mFrameElapsed -= Math.max(1, mFrameDurations[mFrame]);
			int old = mFrame;
			if (mFrame + 1 < mFrameDurations.length) {
				mFrame++;
			} else {
				mLoopsDone++;
				int remaining = mLoopCount == LOOP_CONTINUOUS ? LOOP_CONTINUOUS : mLoopCount - mLoopsDone;
				if (remaining == 0) {
					mAnimationRunning = false;
					if (listener != null) {
						listener.onAnimationFinished(this);
					}
					return;
				}
				if (listener != null) {
					listener.onAnimationLoopFinished(this, remaining, mLoopCount);
					if (!mAnimationRunning || id != mAnimationId) {
						return;
					}
				}
				mFrame = 0;
			}
			setCurrentTileIndex(mFrame);
			if (listener != null) {
				listener.onAnimationFrameChanged(this, old, mFrame);
			}
		}
	}
}
