/*
 * Binds the shared text tab to the Arabic text's three keys; it is the settings page's third tab.
 */
package com.example.lham.joshan;

/**
 * The Arabic text tab: Navigation.mainFontName, arabicTextSize and arabicLineSpacing.
 */
public class ArabicTextFragment extends TextSettingsFragment {
    public ArabicTextFragment() {
        super("mainFontName", "arabicTextSize", "arabicLineSpacing");
    }
}
