/*
 * Robolectric tests for the main screen that cover its launcher entry, the hand-off to the
 * Language screen and the one-time saving of defaults. Each activity is built with setup(), which
 * runs its full creation, so the preferences and layouts are ready before the assertions run. The
 * tests rely on MainActivity's first start saving "Json_num" as 6, which makes the Language screen
 * it opens build three rows.
 */
package com.zentanor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.util.Locale;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.LinearLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	@Test
	public void launcherOpensMainScreen() {
		Context context = RuntimeEnvironment.getApplication();
		Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		// Checks that the manifest's launcher entry is this activity.
		assertEquals(MainActivity.class.getName(), launch.getComponent().getClassName());
		MainActivity main = Robolectric.buildActivity(MainActivity.class, launch).setup().get();
		assertEquals("Language", main.language.getText().toString());
	}

	@Test
	public void languageButtonOpensThreeShownRowsOfFlags() {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		main.language.performClick();
		Intent next = shadowOf(main).getNextStartedActivity();
		assertEquals(Language.class.getName(), next.getComponent().getClassName());
		// Builds Language from the intent that the tap captured, as the system would start it.
		Language language = Robolectric.buildActivity(Language.class, next).setup().get();
		LinearLayout rows = language.findViewById(R.id.button_layout);
		// Six languages saved on first start, two per row, give three rows.
		assertEquals(3, rows.getChildCount());
		// A height above zero shows that the last row was laid out and takes up space.
		assertTrue(rows.getChildAt(2).getHeight() > 0);
	}

	@Test
	public void firstStartSavesDefaultsOnce() {
		Robolectric.buildActivity(MainActivity.class).setup();
		SharedPreferences settings = RuntimeEnvironment.getApplication().getSharedPreferences("WWE", Context.MODE_PRIVATE);
		assertEquals(Locale.getDefault().getLanguage(), settings.getString("Default_locale", null));
		assertEquals(6, settings.getInt("Json_num", 0));

		// Overwrites both defaults to show that a later start keeps stored values instead of
		// resetting them.
		settings.edit().putString("Default_locale", "it").putInt("Json_num", 2).commit();
		// "Default_locale" now exists, so this creation skips the first-start branch.
		Robolectric.buildActivity(MainActivity.class).setup();
		assertEquals("it", settings.getString("Default_locale", null));
		assertEquals(2, settings.getInt("Json_num", 0));
	}
}
