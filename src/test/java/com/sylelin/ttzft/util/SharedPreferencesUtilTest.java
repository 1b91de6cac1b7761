/*
 * Runs under Robolectric so SharedPreferencesUtil gets an application context. Checks the defaults
 * returned for unsaved keys and that saved values replace them.
 */
package com.sylelin.ttzft.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SharedPreferencesUtilTest {

	@Test
	public void missingKeysGiveTheDefaultsAndSavedValuesWin() {
		SharedPreferencesUtil prefs = SharedPreferencesUtil.getInstance(RuntimeEnvironment.getApplication());
		assertEquals("", prefs.getPreferencesString("usrname"));
		assertEquals(50, prefs.getPreferencesInt("musicVolume"));
		assertTrue(prefs.getPreferencesBoolean("showBroadCast"));

		// Each saved value differs from its default (0 against 50, false against true), so reading
		// it back proves it came from storage.
		prefs.savePreferences("usrname", "abc");
		prefs.savePreferences("musicVolume", 0);
		prefs.savePreferences("showBroadCast", false);
		assertEquals("abc", prefs.getPreferencesString("usrname"));
		assertEquals(0, prefs.getPreferencesInt("musicVolume"));
		assertFalse(prefs.getPreferencesBoolean("showBroadCast"));
	}
}
