package com.sylelin.ttzft.scene;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.ViewGroup;

import com.orange.entity.scene.Scene;
import com.orange.res.RegionRes;
import com.sylelin.qp.entity.CheckBox;
import com.sylelin.ttzft.activity.MainActivity;
import com.sylelin.ttzft.res.Res;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SplashLoginTest {
	private MainActivity mActivity;

	@Before
	public void startUntilLogin() throws InterruptedException {
		mActivity = Robolectric.buildActivity(MainActivity.class).setup().get();
		// SplashScene loads the atlases on its own thread, then posts to the main looper.
		for (int i = 0; i < 200 && !(top() instanceof LoginScene); i++) {
			Thread.sleep(50);
			shadowOf(getMainLooper()).idleFor(Duration.ofMillis(50));
		}
	}

	private Scene top() {
		return mActivity.getEngine().getScene();
	}

	/** A press and a release at (x, y) in camera coordinates, on the activity's root view. */
	private void tap(float x, float y) {
		ViewGroup root = mActivity.getRootLayout();
		float vx = root.getWidth() > 0 ? x * root.getWidth() / 800 : x;
		float vy = root.getHeight() > 0 ? y * root.getHeight() / 480 : y;
		long now = SystemClock.uptimeMillis();
		root.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, vx, vy, 0));
		root.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, vx, vy, 0));
	}

	@Test
	public void splashLoadsEveryAtlasThenGivesWayToLogin() {
		assertTrue(top() instanceof LoginScene);
		for (String atlas : Res.XML_ALL) {
			assertTrue(atlas, RegionRes.isLoaded(atlas));
		}
	}

	@Test
	public void tappingRememberPasswordTogglesIt() {
		CheckBox box = ((LoginScene) top()).mChkRmb;
		float x = box.getSceneX() + box.getWidth() / 2, y = box.getSceneY() + box.getHeight() / 2;
		assertTrue(box.isChecked());
		tap(x, y);
		assertFalse(box.isChecked());
		tap(x, y);
		assertTrue(box.isChecked());
	}
}
