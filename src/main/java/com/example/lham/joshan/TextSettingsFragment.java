/*
 * Builds one text tab: a spinner of the fonts found in the assets, and two seek bars for size and
 * line spacing. The constructor's keys name both the save_setting entries and Navigation's fields.
 * Every change goes through save, which stores the value and reloads all six settings into
 * Navigation, so the cards use them once a new home page is built. The stored values are read only
 * when the tab's view is made.
 */
package com.example.lham.joshan;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * A text tab: the font, size and line spacing of one text. The subclasses name the keys, which
 * are also the names of Navigation's fields, and every change is loaded into those fields at once.
 */
public abstract class TextSettingsFragment extends Fragment {
    // The size bar starts at this size, so its progress is the size less this.
    private static final int MIN_TEXT_SIZE = 10;
    /**
     * Set once by the subclass: fontKey holds a String, the other two hold ints.
     */
    private final String fontKey, sizeKey, spacingKey;
    private SharedPreferences preferences;

    TextSettingsFragment(String fontKey, String sizeKey, String spacingKey) {
        this.fontKey = fontKey;
        this.sizeKey = sizeKey;
        this.spacingKey = spacingKey;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_text, container, false);
        preferences = getContext().getSharedPreferences("save_setting", Context.MODE_PRIVATE);

        // The fonts are the .ttf files in the assets' font folder, named without the ending, as
        // HomeFragment adds it back.
        final List<String> fonts = new ArrayList<>();
        try {
            // Other files in the folder are left out; for example, Font.ttf is listed as Font.
            for (String file : getActivity().getAssets().list("font")) {
                if (file.endsWith(".ttf")) {
                    fonts.add(file.substring(0, file.length() - ".ttf".length()));
                }
            }
        } catch (IOException exception) {
            throw new Error("Unable to list fonts");
        }
        Spinner fontSpinner = (Spinner) rootView.findViewById(R.id.spinner_font);
        ArrayAdapter<String> fontAdapter = new ArrayAdapter<>(getActivity(),
                android.R.layout.simple_spinner_item, fonts);
        fontAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        fontSpinner.setAdapter(fontAdapter);
        // Puts the spinner on the stored font, or on DEFAULT_FONT when nothing is stored.
        fontSpinner.setSelection(fonts.indexOf(preferences.getString(fontKey, Navigation.DEFAULT_FONT)));
        // The spinner reports the selection made above to this listener once it lays out, which
        // stores the same font again.
        fontSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // position indexes fonts, the list the adapter shows, so the stored name has no
                // .ttf ending.
                save(preferences.edit().putString(fontKey, fonts.get(position)));
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        // Sizes run from 10 to 40 sp, line spacings from 0 to 30 px.
        bindSeekBar(rootView, R.id.seek_size, R.id.label_size, R.string.text_size, sizeKey,
                Navigation.DEFAULT_TEXT_SIZE, MIN_TEXT_SIZE, 40);
        // The spacing bar's minimum is 0, so its progress equals the spacing in px.
        bindSeekBar(rootView, R.id.seek_spacing, R.id.label_spacing, R.string.line_spacing,
                spacingKey, Navigation.DEFAULT_LINE_SPACING, 0, 30);
        return rootView;
    }

    private void bindSeekBar(View rootView, int seekBarId, int labelId, final int labelFormat,
                             final String key, int defaultValue, final int min, int max) {
        final TextView label = (TextView) rootView.findViewById(labelId);
        SeekBar seekBar = (SeekBar) rootView.findViewById(seekBarId);
        int value = preferences.getInt(key, defaultValue);
        label.setText(getString(labelFormat, value));
        // Max is set before progress because setProgress clamps to the current max. For example,
        // size 20 with min 10 and max 40 gives max 30 and progress 10.
        seekBar.setMax(max - min);
        seekBar.setProgress(value - min);
        // The listener is attached after the first setProgress, so opening the tab saves nothing.
        // A later programmatic setProgress does reach it, since fromUser is not checked.
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // For example, progress 20 on the size bar shows and stores 10 + 20 = 30.
                label.setText(getString(labelFormat, min + progress));
                save(preferences.edit().putInt(key, min + progress));
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
    }

    private void save(SharedPreferences.Editor editor) {
        // apply updates the in-memory preferences at once and writes the file in the background,
        // so the reload below already sees the new value.
        editor.apply();
        // Reloads all six fields, not only this tab's three, so the other text's values stay as
        // stored.
        Navigation.loadTextSettings(preferences);
    }
}
