/*
 * Starts the app the way a launcher would, from the package's launch intent, and checks that each
 * menu button starts the expected screen and that the screen itself can be created.
 */
package com.dralavia.toysliding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The start: the launcher that the manifest names opens the menu, whose buttons open their screens. */
@RunWith(RobolectricTestRunner.class)
public class MainTest {

	@Test
	public void launcherOpensMenuWhoseButtonsOpenTheirScreens() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		// The launched class comes from the manifest's launch intent, not a fixed name.
		Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
		Activity menu = Robolectric.buildActivity(launcher, launch).setup().get();

		int[] buttons = {R.id.startButton, R.id.settingsButton, R.id.helpButton};
		Class<?>[] screens = {SelecLevel.class, Settings.class, Help.class};
		for(int i = 0; i < buttons.length; i++){
			menu.findViewById(buttons[i]).performClick();
			// getNextStartedActivity removes the intent it returns, so each pass sees only its own
			// button's.
			Intent started = shadowOf(menu).getNextStartedActivity();
			assertEquals(screens[i].getName(), started.getComponent().getClassName());
			// Setting up the started screen fails the test if that activity can't be created from
			// the intent.
			assertNotNull(Robolectric.buildActivity(screens[i].asSubclass(Activity.class), started).setup().get().getWindow().getDecorView());
		}
	}
}
