/*
 * Drives the app from launch past the splash screen to the login scene, then checks that every
 * atlas loaded, that the remember-password box toggles and that a guest login reaches the plaza.
 * Each test starts its own launch.
 */
package com.sylelin.ttzft.scene;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.orange.res.RegionRes;
import com.sylelin.qp.entity.CheckBox;
import com.sylelin.ttzft.res.Res;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stub.host.Play;
import stub.server.Account;

@RunWith(RobolectricTestRunner.class)
public class SplashLoginTest {
	/**
	 * Every test that needs the login screen calls this first. A timeout fails the assertion
	 * instead of blocking the test.
	 */
	private static void startUntilLogin() {
		Play.launch();
		// SplashScene loads the atlases on its own thread, then posts to the main looper.
		assertTrue(Play.waitFor(() -> Play.top() instanceof LoginScene, 10000));
	}

	@Test
	public void splashLoadsEveryAtlasThenGivesWayToLogin() {
		startUntilLogin();
		assertTrue(Play.scenes().contains("SplashScene"));
		// The atlas name is the assertion message, so a failure names the atlas that is not
		// loaded.
		for (String atlas : Res.XML_ALL) {
			assertTrue(atlas, RegionRes.isLoaded(atlas));
		}
	}

	@Test
	public void tappingRememberPasswordTogglesIt() {
		startUntilLogin();
		CheckBox box = ((LoginScene) Play.top()).mChkRmb;
		// The box starts checked, so two taps must bring it back to checked.
		assertTrue(box.isChecked());
		Play.tap(box);
		assertFalse(box.isChecked());
		Play.tap(box);
		assertTrue(box.isChecked());
	}

	@Test
	public void guestLoginRegistersTheGuestAndEntersThePlaza() {
		// Uses enterPlaza rather than startUntilLogin; it returns the server's account for the
		// guest.
		Account guest = Play.enterPlaza();
		assertNotNull(guest);
		assertTrue(guest.guest);
		assertNotNull(guest.plaza);
	}
}
