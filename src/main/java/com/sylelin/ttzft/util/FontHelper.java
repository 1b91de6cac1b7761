/*
 * Loads font/simhei.ttf at size 21 through the engine instance on the first call, then returns
 * that same cached font on every later call.
 */
package com.sylelin.ttzft.util;

import com.orange.opengl.font.IFont;
import com.sylelin.qp.entity.FontRes;
import com.sylelin.ttzft.activity.MainLauncher;

public class FontHelper {
	private static IFont heitiTTf_22;

	public static IFont getHeiTiFont_22() {
		if( null == heitiTTf_22 ){
			heitiTTf_22 = FontRes.loadFontAssets(MainLauncher.getEngineInstance(), "font/simhei.ttf", 21);
		}
		return heitiTTf_22;
	}
}
