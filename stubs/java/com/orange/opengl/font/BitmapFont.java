// Plain stand-in for the com.orange game engine: it keeps state and draws nothing.
package com.orange.opengl.font;

import com.orange.opengl.texture.TextureManager;
import com.orange.util.FileManager;

/** A font described by a file in the assets (the project never makes one); it has no glyphs. */
public class BitmapFont implements IFont {
	public BitmapFont(TextureManager pTextureManager, FileManager pFileManager, String pPath) {
	}

	@Override
	public void load() {
	}

	@Override
	public float getSize() {
		return 0;
	}
}
