/*
 * Robolectric tests for the Language screen that drive it only through the shared "WWE"
 * preferences and taps. Each test writes preference keys first, builds the activity so that its
 * creation reads them, then clicks views and checks the stored "Language" value, the removed
 * letter keys and the next started activity. pick chains into MainActivity to check that the label
 * shows the stored choice.
 */
package com.zentanor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.LinearLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LanguageTest {
	/**
	 * Same file and mode the app uses, so values written here are what Language reads on creation.
	 */
	private final SharedPreferences settings = RuntimeEnvironment.getApplication().getSharedPreferences("WWE", Context.MODE_PRIVATE);

	/**
	 * Writes the language count before setup, because Language reads "Json_num" while it is being
	 * created.
	 */
	private Language open(int jsonNum) {
		settings.edit().putInt("Json_num", jsonNum).commit();
		return Robolectric.buildActivity(Language.class).setup().get();
	}

	private static int rows(Language language) {
		return ((LinearLayout) language.findViewById(R.id.button_layout)).getChildCount();
	}

	/** Taps the flag in slot k and returns the main screen that it starts. */
	private MainActivity pick(Language language, int k) {
		// Flag views use their slot number as their view id, so k both locates and identifies the
		// flag.
		language.findViewById(k).performClick();
		Intent next = shadowOf(language).getNextStartedActivity();
		return Robolectric.buildActivity(MainActivity.class, next).setup().get();
	}

	@Test
	public void pickStoresLanguageAndOpensMainScreen() {
		// Seeded only so the test can prove a pick deletes both letter keys.
		settings.edit().putString("RemovedLetters", "ab").putString("RevealedLetters", "cd").commit();
		Language language = open(6);
		MainActivity main = pick(language, 2);
		assertEquals("Es", settings.getString("Language", null));
		assertFalse(settings.contains("RemovedLetters"));
		assertFalse(settings.contains("RevealedLetters"));
		assertEquals("Es", main.current.getText().toString());
		assertTrue(language.isFinishing());
	}

	@Test
	public void backClosesScreen() {
		Language language = open(6);
		language.back.performClick();
		assertTrue(language.isFinishing());
	}

	@Test
	public void resetMapsDefaultLocale() {
		Language language = open(6);
		language.reset.performClick();
		// No "Default_locale" has been saved in this test, so reset stores an empty name.
		assertEquals("", settings.getString("Language", null));

		settings.edit().putString("Default_locale", "de").putString("RemovedLetters", "ab").putString("RevealedLetters", "cd").commit();
		language.reset.performClick();
		// A known code such as "de" is turned into a capitalised name and the main screen is
		// started.
		assertEquals("De", settings.getString("Language", null));
		assertFalse(settings.contains("RemovedLetters"));
		assertFalse(settings.contains("RevealedLetters"));
		Intent next = shadowOf(language).getNextStartedActivity();
		assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());

		settings.edit().putString("Default_locale", "ja").commit();
		language.reset.performClick();
		// An unmapped code such as "ja" is stored as it is.
		assertEquals("ja", settings.getString("Language", null));
	}

	@Test
	public void oddCountRoundsUpAndZeroBuildsNoRows() {
		// Three languages need two rows (3 / 2 rounded up), and zero languages add no rows.
		assertEquals(2, rows(open(3)));
		assertEquals(0, rows(open(0)));
	}

	@Test
	public void disabledLanguageSkippedAndSpareSlotHidden() {
		// Turning off "Languagees" removes the language that slot 2 gave as "Es" in the first
		// test, so the later ones move up one slot.
		settings.edit().putBoolean("Languagees", false).commit();
		Language language = open(6);
		LinearLayout last = (LinearLayout) ((LinearLayout) language.findViewById(R.id.button_layout)).getChildAt(2);
		// Five flags fill only the first slot of the third row, so its second slot stays
		// invisible.
		assertEquals(View.INVISIBLE, ((LinearLayout) last.getChildAt(1)).getChildAt(0).getVisibility());
		pick(language, 2);
		assertEquals("Pt", settings.getString("Language", null));
	}
}
