/*
 * Runs the receiver under Robolectric and counts exit callbacks, sending one system-dialog-close
 * intent twice with different reasons.
 */
package com.sylelin.qp.event;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class HomeWatcherReceiverTest {

	@Test
	public void onlyTheHomeKeyExits() {
		// An array, so that the anonymous callback can increment it.
		final int[] exits = new int[1];
		HomeWatcherReceiver receiver = new HomeWatcherReceiver();
		receiver.setiGameExit(new IGameExit() {
			@Override
			public void onExit() {
				exits[0]++;
			}
		});
		Intent intent = new Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
		receiver.onReceive(RuntimeEnvironment.getApplication(), intent.putExtra("reason", "recentapps"));
		assertEquals(0, exits[0]);
		// putExtra replaces the earlier reason on the same intent, so this call differs from the
		// first only in its reason.
		receiver.onReceive(RuntimeEnvironment.getApplication(), intent.putExtra("reason", "homekey"));
		assertEquals(1, exits[0]);
	}
}
