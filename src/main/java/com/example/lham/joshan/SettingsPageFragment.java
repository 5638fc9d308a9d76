/*
 * Builds the settings page from a ViewPager of TabsPagerAdapter's pages and a TabLayout linked to
 * it. On attach it marks itself as the page that shows.
 */
package com.example.lham.joshan;

import android.content.Context;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.example.lham.joshan.adapter.TabsPagerAdapter;

/**
 * The settings page: the three tabs of TabsPagerAdapter. Back leaves it for a new home page.
 */
public class SettingsPageFragment extends Fragment {

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Navigation.toolbarTitle must already be set, which Navigation.onCreate does before it
        // shows any page.
        Navigation.toolbarTitle.setText(R.string.settings);
        // Any value other than 2 makes Back in Navigation show a new home page instead of leaving.
        Navigation.currentPage = 1;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_settings_page, container, false);
        ViewPager pager = (ViewPager) rootView.findViewById(R.id.pager);
        // The tabs live inside this page, so they take its child fragment manager.
        pager.setAdapter(new TabsPagerAdapter(getChildFragmentManager()));
        TabLayout tabs = (TabLayout) rootView.findViewById(R.id.tabs);
        // setupWithViewPager makes one tab per pager page, titled from the adapter's page titles,
        // and keeps the selected tab and page in step.
        tabs.setupWithViewPager(pager);
        return rootView;
    }
}
