// Plain stand-in for the com.orange game engine: it keeps state and draws nothing.
package com.orange.opengl.font;

import com.orange.freetype.FreeTypeFontGenerator;
import com.orange.opengl.texture.TextureManager;
import com.orange.util.color.Color;

/** A font from a FreeType generator at one size; no glyph is rendered. */
public class Font implements IFont {
	private final float mSize;

	public Font(FontManager pFontManager, TextureManager pTextureManager, int pTextureWidth, int pTextureHeight,
			FreeTypeFontGenerator pGenerator, float pSize, Color pColor) {
		mSize = pSize;
	}

	@Override
	public void load() {
	}

	@Override
	public float getSize() {
		return mSize;
	}
}
