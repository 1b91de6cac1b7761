// Plain stand-in for the com.orange game engine: it keeps state and draws nothing.
package com.orange.opengl.texture.region;

/** A named region of a texture atlas: the size of one tile and how many tiles it has. */
public class TextureRegion {
	private final String mName;
	private final float mWidth, mHeight;
	private final int mTileCount;

	public TextureRegion(String pName, float pWidth, float pHeight, int pTileCount) {
		mName = pName;
		mWidth = pWidth;
		mHeight = pHeight;
		mTileCount = pTileCount;
	}

	public String getName() {
		return mName;
	}

	public float getWidth() {
		return mWidth;
	}

	public float getHeight() {
		return mHeight;
	}

	public int getTileCount() {
		return mTileCount;
	}
}
