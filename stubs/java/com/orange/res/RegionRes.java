// Plain stand-in for the com.orange game engine: it keeps state and draws nothing.
package com.orange.res;

import android.util.Xml;

import com.orange.engine.device.Device;
import com.orange.opengl.texture.region.TextureRegion;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import java.io.IOException;
import java.io.InputStream;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The named regions of the texture atlases read from the assets, each
 * {@code <region name=".." width=".." height=".." tiles=".."/>} in an {@code <atlas>}. Safe to use
 * from any thread. Asking for a region that no loaded atlas holds is an error. A new engine starts
 * with none loaded, as its textures are new.
 */
public class RegionRes {
	private static final Map<String, TextureRegion> REGIONS = new ConcurrentHashMap<String, TextureRegion>();
	private static final Set<String> ATLASES = ConcurrentHashMap.newKeySet();

	public static void loadTexturesFromAssets(String... pPaths) {
		for (String path : pPaths) {
			try (InputStream in = Device.getDevice().getFileManage().open(path)) {
				XmlPullParser parser = Xml.newPullParser();
				parser.setInput(in, "UTF-8");
				for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
					if (event == XmlPullParser.START_TAG && "region".equals(parser.getName())) {
						String name = parser.getAttributeValue(null, "name");
						REGIONS.put(name, new TextureRegion(name,
								Float.parseFloat(parser.getAttributeValue(null, "width")),
								Float.parseFloat(parser.getAttributeValue(null, "height")),
								Integer.parseInt(parser.getAttributeValue(null, "tiles"))));
					}
				}
			} catch (IOException | XmlPullParserException | RuntimeException e) {
				throw new IllegalArgumentException("cannot read the atlas " + path, e);
			}
			ATLASES.add(path);
		}
	}

	public static boolean isLoaded(String pPath) {
		return ATLASES.contains(pPath);
	}

	public static void unloadAll() {
		REGIONS.clear();
		ATLASES.clear();
	}

	public static TextureRegion getRegion(String pName) {
		TextureRegion region = REGIONS.get(pName);
		if (region == null) {
			throw new IllegalArgumentException("no region " + pName + " in the loaded atlases");
		}
		return region;
	}

	/** The width and height of one tile of the region. */
	public static float[] getRegionSize(String pName) {
		TextureRegion region = getRegion(pName);
		return new float[] { region.getWidth(), region.getHeight() };
	}
}
