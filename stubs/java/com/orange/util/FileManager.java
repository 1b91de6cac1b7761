// Plain stand-in for the com.orange game engine: it keeps state and draws nothing.
package com.orange.util;

import android.content.Context;

import java.io.IOException;
import java.io.InputStream;

/** Opens files from the app's assets. */
public class FileManager {
	private final Context mContext;

	public FileManager(Context pContext) {
		mContext = pContext;
	}

	public InputStream open(String pPath) throws IOException {
		return mContext.getAssets().open(pPath);
	}
}
