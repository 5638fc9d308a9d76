/*
 * Binds the shared text tab to the translation's three keys; it is the settings page's second tab.
 */
package com.example.lham.joshan;

/**
 * The Persian text tab: Navigation.secondaryFontName, translationTextSize and
 * translationLineSpacing.
 */
public class PersianTextFragment extends TextSettingsFragment {
    public PersianTextFragment() {
        super("secondaryFontName", "translationTextSize", "translationLineSpacing");
    }
}
