/*
 * Three switches on the settings tab each read a string from save_setting to set their state, and
 * write one of two strings back on every change. The values are stored at once with apply. They
 * take effect on the home page only when a new one is built, as Back does.
 */
package com.example.lham.joshan;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.SwitchCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

/**
 * The settings tab. Each switch stores one of the two values that HomeFragment and DoaAdapter
 * read from the save_setting preferences.
 */
public class SettingsFragment extends Fragment {
    private SharedPreferences preferences;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_settings, container, false);
        preferences = getContext().getSharedPreferences("save_setting", Context.MODE_PRIVATE);

        // The defaults are the ones the readers use: no scrolling, day, translation shown.
        bindSwitch(rootView, R.id.switch_scroll, "Scroll", "scroll_on", "scroll_off", "scroll_off");
        bindSwitch(rootView, R.id.switch_night, "mood", "night", "day", "day");
        // Here the on value is "nok", so the switch is on while the translation shows, and a
        // stored "ok" hides it.
        bindSwitch(rootView, R.id.switch_translation, "mani", "nok", "ok", "nok");
        return rootView;
    }

    /**
     * The switch is on when the stored value is onValue. Turning it stores onValue or offValue.
     */
    private void bindSwitch(View rootView, int id, final String key, final String onValue,
                            final String offValue, String defaultValue) {
        SwitchCompat control = (SwitchCompat) rootView.findViewById(id);
        // The state is set before the listener is attached, so opening the tab stores nothing. A
        // stored value other than onValue leaves the switch off.
        control.setChecked(preferences.getString(key, defaultValue).equals(onValue));
        control.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton button, boolean isChecked) {
                preferences.edit().putString(key, isChecked ? onValue : offValue).apply();
            }
        });
    }
}
