/*
 * Robolectric tests that open the settings page from the menu of a started app, work its tabs,
 * then press Back and check the new home page. The helpers keep a fixed order: each open or Back
 * is followed by StartApp.layOut, so fragments and views are in place before a check. tab()
 * selects a tab before it looks for the tab's fragment. The checks of the home page reuse
 * HomePageTest's static helpers. Tab 0 is the settings tab, tab 1 the Persian text tab and tab 2
 * the Arabic text tab.
 */
package com.example.lham.joshan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Color;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/**
 * The settings page and its three tabs, opened from the running app's menu, and what the home
 * page shows after Back.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    private Navigation activity;

    private Fragment page() {
        // Returns the page fragment in Navigation's container, which is a new one after each open
        // or Back.
        return activity.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    private void openSettings() {
        // Goes through onOptionsItemSelected, as a real press on the menu item would.
        shadowOf(activity).clickMenuItem(R.id.action_settings);
        StartApp.layOut(activity);
    }

    private void back() {
        // Calls onBackPressed directly, so Navigation's check of currentPage decides what happens.
        activity.onBackPressed();
        StartApp.layOut(activity);
    }

    /** Shows a tab and returns its view. */
    private View tab(int position, Class<? extends Fragment> type) {
        TabLayout tabs = (TabLayout) activity.findViewById(R.id.tabs);
        tabs.getTabAt(position).select();
        StartApp.layOut(activity);
        // The pager keeps neighbouring pages too, so the page's child fragments are searched by
        // type, not by position.
        for (Fragment tab : page().getChildFragmentManager().getFragments()) {
            if (type.isInstance(tab)) {
                return tab.getView();
            }
        }
        throw new AssertionError(type + " is not shown");
    }

    @Test
    public void settingsPageHasThreeTabsAndBackReturnsHome() {
        activity = StartApp.start();
        Fragment home = page();
        openSettings();
        assertEquals(activity.getString(R.string.settings), Navigation.toolbarTitle.getText().toString());
        TabLayout tabs = (TabLayout) activity.findViewById(R.id.tabs);
        // Checks for three tabs, with the third tab's title taken from the adapter.
        assertEquals(3, tabs.getTabCount());
        assertEquals("\u0645\u062a\u0646 \u0639\u0631\u0628\u06cc", tabs.getTabAt(2).getText().toString());

        back();
        assertTrue(page() instanceof HomeFragment);
        // Back shows a new HomeFragment rather than the old one, and the title returns to the app
        // name.
        assertNotSame(home, page());
        assertEquals(activity.getString(R.string.app_name), Navigation.toolbarTitle.getText().toString());
        // The first Back stays in the app. The second, from the home page, finishes the activity,
        // since no back stack holds the earlier pages.
        assertFalse(activity.isFinishing());
        back();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void homePageAfterBackShowsTheEndOfTheRecitation() {
        activity = StartApp.start();
        // Two visits to the settings page, each in another phase of the 100 ms updaters.
        for (int delay : new int[] {30, 70}) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(delay));
            openSettings();
            back();
        }
        SeekBar seekBar = (SeekBar) activity.findViewById(R.id.seekbar);
        // Seeks half a second before the end through the user's path, then plays past the end.
        shadowOf(seekBar).getOnSeekBarChangeListener().onProgressChanged(seekBar, StartApp.RECITATION_MS - 500, true);
        activity.findViewById(R.id.btn_play).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        // After two pairs of visits, reaching the end still stops the player and shows the play
        // icon.
        assertFalse(Navigation.mediaPlayer.isPlaying());
        ImageView playButton = (ImageView) activity.findViewById(R.id.btn_play);
        assertEquals(R.drawable.ic_action_play, shadowOf(playButton.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void settingsTabStoresScrollMoodAndTranslation() {
        activity = StartApp.start();
        openSettings();
        View settings = tab(0, SettingsFragment.class);
        SwitchCompat scroll = (SwitchCompat) settings.findViewById(R.id.switch_scroll);
        SwitchCompat translation = (SwitchCompat) settings.findViewById(R.id.switch_translation);
        // The defaults are scrolling off and the translation shown.
        assertFalse(scroll.isChecked());
        assertTrue(translation.isChecked());
        // Each click flips its switch, and the listener stores the new string at once.
        scroll.performClick();
        settings.findViewById(R.id.switch_night).performClick();
        translation.performClick();
        // The value is stored before Back, since apply updates the preferences in memory.
        assertEquals("scroll_on", RuntimeEnvironment.getApplication()
                .getSharedPreferences("save_setting", 0).getString("Scroll", null));

        back();
        // The new home page has read the stored scroll mode.
        assertEquals("scroll_on", HomeFragment.scrollMode);
        View card = HomePageTest.card(activity, 1);
        // With scrolling on at night, card 1 is grey, and the hidden translation stays as an empty
        // line.
        assertEquals(Color.parseColor("#E6646463"), HomePageTest.colour(card));
        assertEquals("", HomePageTest.text(card, R.id.textView2).getText().toString());

        // The tab shows what is stored when it opens again.
        openSettings();
        settings = tab(0, SettingsFragment.class);
        assertTrue(((SwitchCompat) settings.findViewById(R.id.switch_night)).isChecked());
        assertFalse(((SwitchCompat) settings.findViewById(R.id.switch_translation)).isChecked());
    }

    /**
     * Chooses the bold font, size 30 and line spacing 4 in a text tab, goes back home and checks
     * the text of card 1 that the tab is for.
     */
    private void changeTextTab(int position, Class<? extends Fragment> type, int textId) {
        openSettings();
        View tab = tab(position, type);
        Spinner fonts = (Spinner) tab.findViewById(R.id.spinner_font);
        for (int i = 0; i < fonts.getCount(); i++) {
            // Picks the bold font by its listed name, which is the file name without .ttf.
            if (fonts.getItemAtPosition(i).equals("BMitraBd")) {
                fonts.setSelection(i);
            }
        }
        ((SeekBar) tab.findViewById(R.id.seek_size)).setProgress(20);
        ((SeekBar) tab.findViewById(R.id.seek_spacing)).setProgress(4);
        // Lays out so that the spinner reports the selection to its listener, which stores the
        // font.
        StartApp.layOut(activity);
        // The setProgress calls above reach the tab's listeners too: size progress 20 gives 10 +
        // 20 = 30, and spacing progress 4 gives 0 + 4 = 4.
        assertEquals(activity.getString(R.string.text_size, 30),
                ((TextView) tab.findViewById(R.id.label_size)).getText().toString());
        back();

        TextView text = HomePageTest.text(HomePageTest.card(activity, 1), textId);
        // The card's typeface was made from the asset path, with .ttf added back.
        assertTrue(shadowOf(text.getTypeface()).getFontDescription().getFamilyName()
                .endsWith("font/BMitraBd.ttf"));
        assertEquals(30f, text.getTextSize(), 0.01f);
        assertEquals(4f, text.getLineSpacingExtra(), 0.01f);
    }

    @Test
    public void persianTextTabSetsTheTranslationsFontSizeAndSpacing() {
        activity = StartApp.start();
        changeTextTab(1, PersianTextFragment.class, R.id.textView2);
        assertEquals("BMitraBd", Navigation.secondaryFontName);
        // The Persian tab leaves the Arabic size at its default.
        assertEquals(Navigation.DEFAULT_TEXT_SIZE, Navigation.arabicTextSize);
    }

    @Test
    public void arabicTextTabSetsTheArabicFontSizeAndSpacing() {
        activity = StartApp.start();
        changeTextTab(2, ArabicTextFragment.class, R.id.textView1);
        assertEquals("BMitraBd", Navigation.mainFontName);
        // The Arabic tab leaves the translation's size at its default.
        assertEquals(Navigation.DEFAULT_TEXT_SIZE, Navigation.translationTextSize);

        // The stored values come back at the next start.
        activity = StartApp.start();
        assertEquals(30, Navigation.arabicTextSize);
        assertEquals("BMitraBd", Navigation.mainFontName);
    }
}
