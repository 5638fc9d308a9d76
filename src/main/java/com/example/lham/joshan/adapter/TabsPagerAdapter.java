/*
 * Supplies a view pager with three fixed pages: position 0 is a SettingsFragment, 1 a
 * PersianTextFragment and 2 an ArabicTextFragment. getPageTitle pairs each page with a fixed
 * escaped Unicode tab title. getCount keeps the pager to positions 0 to 2, so the pager never
 * reaches the null returns after each switch.
 */
package com.example.lham.joshan.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.example.lham.joshan.ArabicTextFragment;
import com.example.lham.joshan.PersianTextFragment;
import com.example.lham.joshan.SettingsFragment;

public class TabsPagerAdapter extends FragmentPagerAdapter {
    public TabsPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {

        // Creates a new fragment on each call; FragmentPagerAdapter calls getItem only when the
        // FragmentManager does not already hold the fragment for that position.
        switch (position) {
            case 0:

                return new SettingsFragment();
            case 1:


                return new PersianTextFragment();
            case 2:


                return new ArabicTextFragment();
        }

        return null;
    }

    @Override
    public int getCount() {
        // Must match the number of cases in getItem and getPageTitle.
        return 3;
    }


    @Override
    public CharSequence getPageTitle(int position) {
        // Titles follow the same position order as getItem.
        switch (position) {
            case 0:
                return "\u062a\u0646\u0638\u06cc\u0645\u0627\u062a";
            case 1:
                return "\u0645\u062a\u0646 \u0641\u0627\u0631\u0633\u06cc";
            case 2:
                return "\u0645\u062a\u0646 \u0639\u0631\u0628\u06cc";
        }

        return null;
    }
}
