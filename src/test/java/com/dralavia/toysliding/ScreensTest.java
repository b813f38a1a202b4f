/*
 * Robolectric tests for the three screens opened from the menu: level selection starting Game with
 * a level name and a hint toast, Settings storing or discarding the two toggles in the SETTINGS
 * preferences, and Help showing its text; each screen's back button must finish its activity.
 */
package com.dralavia.toysliding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.util.ArrayList;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.ToggleButton;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Select Level, Settings and Help. */
@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

	@Test
	public void levelButtonsStartGameWithTheirLevelAndHint() {
		SelecLevel select = Robolectric.buildActivity(SelecLevel.class).setup().get();
		int[] buttons = {R.id.level_first_button, R.id.level_second_button, R.id.level_third_button, R.id.level_four_button};
		String[] levels = {"FIRST", "SECOND", "THIRD", "FOUR"};
		for(int i = 0; i < buttons.length; i++){
			select.findViewById(buttons[i]).performClick();
			Intent started = shadowOf(select).getNextStartedActivity();
			assertEquals(Game.class.getName(), started.getComponent().getClassName());
			// The level reaches Game as a string extra named LEVEL, one name per button.
			assertEquals(levels[i], started.getStringExtra("LEVEL"));
			// Toasts accumulate across the loop, so after button i exactly i + 1 have been shown.
			assertEquals(i + 1, ShadowToast.shownToastCount());
			assertEquals("Don't slide. Just touch the picture , you want to move", ShadowToast.getTextOfLatestToast());
		}
		select.findViewById(R.id.select_image_back).performClick();
		assertTrue(select.isFinishing());
	}

	@Test
	public void settingsOkStoresBothTogglesAndBackStoresNothing() {
		Settings settings = Robolectric.buildActivity(Settings.class).setup().get();
		ToggleButton music = (ToggleButton) settings.findViewById(R.id.toggleMusic);
		ToggleButton sound = (ToggleButton) settings.findViewById(R.id.toggleSound);
		// Both toggles start checked when nothing is stored yet.
		assertTrue(music.isChecked());
		assertTrue(sound.isChecked());
		music.performClick();
		settings.findViewById(R.id.settings_image_ok).performClick();
		assertTrue(settings.isFinishing());
		SharedPreferences pref = settings.getSharedPreferences("SETTINGS", 0);
		// Defaults are the opposite of the expected values, so the asserts only pass if OK really
		// stored them.
		assertFalse(pref.getBoolean("MUSIC", true));
		assertTrue(pref.getBoolean("SOUND", false));

		settings = Robolectric.buildActivity(Settings.class).setup().get();
		// A new Settings screen reads the stored values back, so music shows unchecked.
		assertFalse(((ToggleButton) settings.findViewById(R.id.toggleMusic)).isChecked());
		settings.findViewById(R.id.toggleSound).performClick();
		settings.findViewById(R.id.settings_image_back).performClick();
		assertTrue(settings.isFinishing());
		// Back leaves SOUND as OK stored it, even though the toggle was switched off.
		assertTrue(pref.getBoolean("SOUND", false));
	}

	@Test
	public void helpShowsItsTextAndBackCloses() {
		Help help = Robolectric.buildActivity(Help.class).setup().get();
		ArrayList<View> found = new ArrayList<View>();
		help.getWindow().getDecorView().findViewsWithText(found, help.getString(R.string.help_text), View.FIND_VIEWS_WITH_TEXT);
		// Exactly one view in the window shows the help_text string.
		assertEquals(1, found.size());
		help.findViewById(R.id.help_image_back).performClick();
		assertTrue(help.isFinishing());
	}
}
