// Plain stand-in for the com.orange game engine: it keeps state and draws nothing.
package com.orange.freetype;

import com.orange.engine.device.Device;

import java.io.IOException;
import java.io.InputStream;

/** Opens a TrueType font from the assets; a missing font is an error. It renders nothing. */
public class FreeTypeFontGenerator {
	private int mTextSize;

	public FreeTypeFontGenerator(String pFontPath) {
		try {
			InputStream in = Device.getDevice().getFileManage().open(pFontPath);
			in.close();
		} catch (IOException e) {
			throw new IllegalArgumentException("no font " + pFontPath + " in the assets", e);
		}
	}

	public void setTextSize(int pTextSize) {
		mTextSize = pTextSize;
	}
}
