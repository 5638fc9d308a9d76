/*
 * Shows one page at a time in R.id.container and keeps, in static fields, the state that the pages
 * share: the player, the toolbar title, the page number and six text settings. onCreate sets up
 * the toolbar, makes the player on the first run, loads the text settings from save_setting and
 * shows a home page. The menu swaps in the settings page, and Back either brings back a new home
 * page or leaves. toolbarTitle must be set before any page attaches, because the pages write to it
 * in onAttach. TextSettingsFragment rewrites the six settings through loadTextSettings after every
 * change.
 */
package com.example.lham.joshan;

import android.content.Context;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.TextView;

/**
 * The launcher activity. It owns the recitation's player and the text settings that the cards
 * read, and shows either the home page or the settings page in its container.
 */
public class Navigation extends AppCompatActivity {
    public static MediaPlayer mediaPlayer;
    public static TextView toolbarTitle;
    /**
     * The page that shows. HomeFragment sets 2 and SettingsPageFragment sets 1 when they attach.
     */
    public static int currentPage;
    /**
     * Filled by loadTextSettings at start and again after each change in a text tab, so they
     * follow what save_setting holds.
     */
    public static String mainFontName, secondaryFontName;
    public static int arabicTextSize, translationTextSize, arabicLineSpacing, translationLineSpacing;

    /**
     * These are also the defaults of the text tabs, so a tab and the cards agree before anything
     * is stored.
     */
    static final String DEFAULT_FONT = "B Mitra";
    static final int DEFAULT_TEXT_SIZE = 20;
    static final int DEFAULT_LINE_SPACING = 8;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The pages read toolbarTitle when they attach, so none is restored before it is set
        // below: a recreated activity starts on a new home page too.
        super.onCreate(null);
        setContentView(R.layout.activity_navigation);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        toolbarTitle = (TextView) findViewById(R.id.toolbar_title);

        // The player is static and made once, so the recitation goes on when the activity is
        // recreated.
        if (mediaPlayer == null) {
            mediaPlayer = MediaPlayer.create(this, R.raw.joshan);
        }
        // Uses the same file and mode as the settings tabs, so values they stored take effect at
        // this start.
        loadTextSettings(getSharedPreferences("save_setting", Context.MODE_PRIVATE));
        showPage(new HomeFragment());
    }

    /**
     * Reads the fonts, sizes and line spacings that the text tabs store. The keys are the names
     * of the fields.
     */
    static void loadTextSettings(SharedPreferences preferences) {
        // With nothing stored, both fonts are DEFAULT_FONT, both sizes 20 and both spacings 8.
        mainFontName = preferences.getString("mainFontName", DEFAULT_FONT);
        secondaryFontName = preferences.getString("secondaryFontName", DEFAULT_FONT);
        arabicTextSize = preferences.getInt("arabicTextSize", DEFAULT_TEXT_SIZE);
        translationTextSize = preferences.getInt("translationTextSize", DEFAULT_TEXT_SIZE);
        arabicLineSpacing = preferences.getInt("arabicLineSpacing", DEFAULT_LINE_SPACING);
        translationLineSpacing = preferences.getInt("translationLineSpacing", DEFAULT_LINE_SPACING);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.navigation, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Each press makes a new settings page, even when one is already showing.
        if (item.getItemId() == R.id.action_settings) {
            showPage(new SettingsPageFragment());
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // Back from the settings page shows a new home page, which loads the fonts again in
        // onAttach, and whose adapter reads the display settings again.
        if (currentPage != 2) {
            showPage(new HomeFragment());
        } else {
            super.onBackPressed();
        }
    }

    /**
     * replace is done without addToBackStack, so the fragment back stack stays empty. Back is then
     * decided only by onBackPressed's check of currentPage, and on the home page the activity
     * finishes.
     */
    private void showPage(Fragment page) {
        getSupportFragmentManager().beginTransaction().replace(R.id.container, page).commit();
    }
}
