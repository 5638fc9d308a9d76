/*
 * Shows the rows of a SQLite table as a scrolling list beside playback controls for a media player
 * held statically in Navigation, and keeps the list and the audio in step. onCreateView copies the
 * table into three parallel arrays for DoaAdapter, then wires the play button, the seek bar, a
 * call-state listener and a dialog that jumps to a row by number. Once started, progressUpdater
 * reposts itself about every 100 ms. Each run it updates the seek bar and the time-left label, and
 * in scroll_on mode while playing it also sets the static highlightIndex and scrolls the list to
 * it. The fields remainingMinutes and remainingSeconds are shared: setPosition fills them with an
 * offset from the start of the track, while both updaters overwrite them with the time left.
 */
package com.example.lham.joshan;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.FloatingActionButton;
import android.support.design.widget.TextInputEditText;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.Glide;
import com.example.lham.joshan.adapter.DoaAdapter;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

public class HomeFragment extends Fragment {
    private RecyclerView recyclerView;
    /**
     * Typed as the base adapter class. The only adapter calls made on it in this class are
     * setAdapter and notifyDataSetChanged.
     */
    private RecyclerView.Adapter listAdapter;
    /**
     * Created and opened in initDatabase. It is closed again in onCreateView as soon as the rows
     * have been copied into arrays, and nothing else in this class uses it after that.
     */
    private DatabaseHelper dbHelper;
    private ImageView playButton;
    private SeekBar seekBar;
    private TextView durationText;
    /**
     * Assigned in onAttach, which the fragment lifecycle runs before onCreateView. loadPreferences
     * depends on that order, since it reads from this field without checking it.
     */
    private SharedPreferences preferences;
    /**
     * These fields are static, so every instance of this fragment shares them and other classes
     * can see them. scrollMode chooses the dialog's branch and gates highlight tracking in
     * progressUpdater. Within this class, theme is only ever written.
     */
    public static String scrollMode, theme;
    /**
     * A static row index that progressUpdater picks from the time left. While audio plays in
     * scroll_on mode, the list is also scrolled to this index. As a static int it starts at 0.
     */
    public static int highlightIndex;
    /**
     * The meaning of these two fields depends on who last wrote them. After setPosition they hold
     * an offset from the start, for example 1 min 27 s for count 3. After either updater runs they
     * hold the time left, split into whole minutes and the remaining seconds.
     */
    long remainingMinutes;
    long remainingSeconds;
    /**
     * Built with the no-argument constructor, so it posts to the looper of the thread that creates
     * the fragment. Both updaters, and the cleanup in onDestroy, all go through this one handler.
     */
    private Handler handler = new Handler();
    /**
     * Holds the last count typed into the dialog. An empty field leaves this value unchanged, so
     * pressing OK with nothing typed reuses the previous count, or 0 on the first use.
     */
    int selectedCount = 0;
    private Boolean pendingReset=false;


    /**
     * These typefaces are static and shared across instances. Each onAttach loads them again and
     * overwrites the previous ones.
     */
    public static Typeface fontMain, fontSecondary, fontBold;
    /**
     * Loaded in onCreateView and applied to the time label only.
     */
    Typeface appTypeface;
    private FloatingActionButton fab;


    /**
     * The count from the dialog maps to a playback offset measured from the start of the track.
     * progressUpdater picks the same rows by time counted down from the end, so the two tables
     * have to be edited together. Counts outside 0 to 100 take the player's current position as the
     * offset.
     */
    private void setPosition(int givenCount)
    {
        // Starts the player whether or not it was paused. The seek to the chosen offset is done
        // afterwards by the OK listener, using the fields this method sets.
        Navigation.mediaPlayer.start();
        // Cases 0 to 100 each assign a fixed minutes and seconds pair, rising with the count. For
        // example, count 3 gives 1 min 27 s, which the OK listener turns into 1 × 60,000 + 27 ×
        // 1,000 = 87,000 ms.
        switch (givenCount)
        {
            // Count 0 gives 0 : 0, so OK seeks to the very start of the track. The same result
            // comes from an empty field on the first use, because selectedCount starts at 0.
            case 0: {
                remainingMinutes = 0;
                remainingSeconds = 0;
                break;
            }
            case 1: {
                remainingMinutes = 0;
                remainingSeconds = 10;
                break;
            }
            case 2: {
                remainingMinutes = 0;
                remainingSeconds = 46;
                break;
            }
            case 3: {
                remainingMinutes = 1;
                remainingSeconds = 27;
                break;
            }
            case 4: {
                remainingMinutes = 2;
                remainingSeconds = 5;
                break;
            }
            case 5: {
                remainingMinutes = 2;
                remainingSeconds = 50;
                break;
            }
            case 6: {
                remainingMinutes = 3;
                remainingSeconds = 24;
                break;
            }
            case 7: {
                remainingMinutes = 4;
                remainingSeconds = 19;
                break;
            }
            case 8: {
                remainingMinutes = 4;
                remainingSeconds = 57;
                break;
            }
            case 9: {
                remainingMinutes = 5;
                remainingSeconds = 37;
                break;
            }
            case 10: {
                remainingMinutes = 6;
                remainingSeconds = 10;
                break;
            }
            case 11: {
                remainingMinutes = 6;
                remainingSeconds = 51;
                break;
            }
            case 12: {
                remainingMinutes = 7;
                remainingSeconds = 36;
                break;
            }
            case 13: {
                remainingMinutes = 8;
                remainingSeconds = 11;
                break;
            }
            case 14: {
                remainingMinutes = 8;
                remainingSeconds = 41;
                break;
            }
            case 15: {
                remainingMinutes = 9;
                remainingSeconds = 21;
                break;
            }
            case 16: {
                remainingMinutes = 10;
                remainingSeconds = 2;
                break;
            }
            case 17: {
                remainingMinutes = 10;
                remainingSeconds = 48;
                break;
            }
            case 18: {
                remainingMinutes = 11;
                remainingSeconds = 20;
                break;
            }
            case 19: {
                remainingMinutes = 12;
                remainingSeconds = 5;
                break;
            }
            case 20: {
                remainingMinutes = 12;
                remainingSeconds = 54;
                break;
            }
            case 21: {
                remainingMinutes = 13;
                remainingSeconds = 26;
                break;
            }
            case 22: {
                remainingMinutes = 13;
                remainingSeconds = 56;
                break;
            }
            case 23: {
                remainingMinutes = 14;
                remainingSeconds = 36;
                break;
            }
            case 24: {
                remainingMinutes = 15;
                remainingSeconds = 16;
                break;
            }
            case 25: {
                remainingMinutes = 15;
                remainingSeconds = 53;
                break;
            }
            case 26: {
                remainingMinutes = 16;
                remainingSeconds = 23;
                break;
            }
            case 27: {
                remainingMinutes = 17;
                remainingSeconds = 4;
                break;
            }
            case 28: {
                remainingMinutes = 17;
                remainingSeconds = 40;
                break;
            }
            case 29: {
                remainingMinutes = 18;
                remainingSeconds = 23;
                break;
            }
            case 30: {
                remainingMinutes = 18;
                remainingSeconds = 53;
                break;
            }
            case 31: {
                remainingMinutes = 19;
                remainingSeconds = 34;
                break;
            }
            case 32: {
                remainingMinutes = 20;
                remainingSeconds = 12;
                break;
            }
            case 33: {
                remainingMinutes = 20;
                remainingSeconds = 43;
                break;
            }
            case 34: {
                remainingMinutes =21;
                remainingSeconds = 24;
                break;
            }
            case 35: {
                remainingMinutes = 21;
                remainingSeconds = 56;
                break;
            }
            case 36: {
                remainingMinutes = 22;
                remainingSeconds = 41;
                break;
            }
            case 37: {
                remainingMinutes = 23;
                remainingSeconds = 13;
                break;
            }
            case 38: {
                remainingMinutes = 24;
                remainingSeconds = 4;
                break;
            }
            case 39: {
                remainingMinutes = 24;
                remainingSeconds = 51;
                break;
            }
            case 40: {
                remainingMinutes = 25;
                remainingSeconds = 29;
                break;
            }
            case 41: {
                remainingMinutes = 26;
                remainingSeconds = 0;
                break;
            }
            case 42: {
                remainingMinutes = 26;
                remainingSeconds = 40;
                break;
            }
            case 43: {
                remainingMinutes = 27;
                remainingSeconds = 24;
                break;
            }
            case 44: {
                remainingMinutes = 28;
                remainingSeconds = 13;
                break;
            }
            case 45: {
                remainingMinutes = 28;
                remainingSeconds = 44;
                break;
            }
            case 46: {
                remainingMinutes = 29;
                remainingSeconds = 26;
                break;
            }
            case 47: {
                remainingMinutes = 30;
                remainingSeconds = 7;
                break;
            }
            case 48: {
                remainingMinutes = 30;
                remainingSeconds = 43;
                break;
            }
            case 49: {
                remainingMinutes = 31;
                remainingSeconds = 21;
                break;
            }
            case 50: {
                remainingMinutes = 31;
                remainingSeconds = 54;
                break;
            }
            case 51: {
                remainingMinutes = 32;
                remainingSeconds = 41;
                break;
            }
            case 52: {
                remainingMinutes = 33;
                remainingSeconds = 13;
                break;
            }
            case 53: {
                remainingMinutes = 33;
                remainingSeconds = 53;
                break;
            }
            case 54: {
                remainingMinutes = 34;
                remainingSeconds = 26;
                break;
            }
            case 55: {
                remainingMinutes = 35;
                remainingSeconds = 9;
                break;
            }
            case 56: {
                remainingMinutes = 36;
                remainingSeconds = 3;
                break;
            }
            case 57: {
                remainingMinutes = 36;
                remainingSeconds = 46;
                break;
            }
            case 58: {
                remainingMinutes = 37;
                remainingSeconds = 16;
                break;
            }
            case 59: {
                remainingMinutes = 38;
                remainingSeconds = 4;
                break;
            }
            case 60: {
                remainingMinutes = 38;
                remainingSeconds = 47;
                break;
            }
            case 61: {
                remainingMinutes = 39;
                remainingSeconds = 27;
                break;
            }
            case 62: {
                remainingMinutes = 39;
                remainingSeconds = 57;
                break;
            }
            case 63: {
                remainingMinutes = 40;
                remainingSeconds = 44;
                break;
            }
            case 64: {
                remainingMinutes = 41;
                remainingSeconds = 33;
                break;
            }
            case 65: {
                remainingMinutes = 42;
                remainingSeconds = 6;
                break;
            }
            case 66: {
                remainingMinutes = 42;
                remainingSeconds = 39;
                break;
            }
            case 67: {
                remainingMinutes = 43;
                remainingSeconds = 24;
                break;
            }
            case 68: {
                remainingMinutes = 44;
                remainingSeconds = 18;
                break;
            }
            case 69: {
                remainingMinutes = 45;
                remainingSeconds = 2;
                break;
            }
            case 70: {
                remainingMinutes = 45;
                remainingSeconds = 32;
                break;
            }
            case 71: {
                remainingMinutes =46;
                remainingSeconds = 21;
                break;
            }
            case 72: {
                remainingMinutes = 47;
                remainingSeconds = 8;
                break;
            }
            case 73: {
                remainingMinutes = 47;
                remainingSeconds = 48;
                break;
            }
            case 74: {
                remainingMinutes = 48;
                remainingSeconds = 19;
                break;
            }
            case 75: {
                remainingMinutes = 49;
                remainingSeconds = 4;
                break;
            }
            case 76: {
                remainingMinutes = 50;
                remainingSeconds = 0;
                break;
            }
            case 77: {
                remainingMinutes = 50;
                remainingSeconds = 42;
                break;
            }
            case 78: {
                remainingMinutes = 51;
                remainingSeconds = 12;
                break;
            }
            case 79: {
                remainingMinutes = 51;
                remainingSeconds = 54;
                break;
            }
            case 80: {
                remainingMinutes = 52;
                remainingSeconds = 42;
                break;
            }
            case 81: {
                remainingMinutes = 53;
                remainingSeconds = 23;
                break;
            }
            case 82: {
                remainingMinutes = 53;
                remainingSeconds = 55;
                break;
            }
            case 83: {
                remainingMinutes = 54;
                remainingSeconds = 36;
                break;
            }
            case 84: {
                remainingMinutes = 55;
                remainingSeconds = 21;
                break;
            }
            case 85: {
                remainingMinutes = 56;
                remainingSeconds = 11;
                break;
            }
            case 86: {
                remainingMinutes = 56;
                remainingSeconds = 42;
                break;
            }
            case 87: {
                remainingMinutes = 57;
                remainingSeconds = 26;
                break;
            }
            case 88: {
                remainingMinutes = 58;
                remainingSeconds = 5;
                break;
            }
            case 89: {
                remainingMinutes = 58;
                remainingSeconds = 45;
                break;
            }
            case 90: {
                remainingMinutes = 59;
                remainingSeconds = 17;
                break;
            }
            // From this case on the minutes exceed 59 and are never carried into hours. The offset
            // sum in the OK listener handles that directly: 60 min 11 s becomes 3,600,000 + 11,000
            // = 3,611,000 ms.
            case 91: {
                remainingMinutes = 60;
                remainingSeconds = 11;
                break;
            }
            case 92: {
                remainingMinutes = 60;
                remainingSeconds = 48;
                break;
            }
            case 93: {
                remainingMinutes = 61;
                remainingSeconds = 35;
                break;
            }
            case 94: {
                remainingMinutes = 62;
                remainingSeconds = 6;
                break;
            }
            case 95: {
                remainingMinutes = 62;
                remainingSeconds = 58;
                break;
            }
            case 96: {
                remainingMinutes = 63;
                remainingSeconds = 42;
                break;
            }
            case 97: {
                remainingMinutes = 64;
                remainingSeconds = 32;
                break;
            }
            case 98: {
                remainingMinutes = 65;
                remainingSeconds = 4;
                break;
            }
            case 99: {
                remainingMinutes = 65;
                remainingSeconds = 43;
                break;
            }
            // This is the largest fixed offset, 66 min 36 s, or 66 × 60,000 + 36,000 = 3,996,000
            // ms. That value still fits well within the int cast applied in the OK listener.
            case 100: {
                remainingMinutes = 66;
                remainingSeconds = 36;
                break;
            }
            default: {
                // Counts with no section keep the player where it is. The position is read once,
                // so that minutes and seconds come from the same moment.
                int position = Navigation.mediaPlayer.getCurrentPosition();
                // Worked example: a position of 125,700 ms gives toMinutes 2 and toSeconds 125 %
                // 60 = 5. The later seek therefore goes to 125,000 ms, dropping the part below one
                // second.
                remainingMinutes = TimeUnit.MILLISECONDS.toMinutes(position);
                remainingSeconds = TimeUnit.MILLISECONDS.toSeconds(position) % 60;
                break;
            }
        }
        // Shows the offset just chosen, with unpadded seconds, so count 4 shows "2 : 5 ". The next
        // progressUpdater run replaces this with the time left.
        durationText.setText(String.format("%d : %d ",
                remainingMinutes,
                remainingSeconds
        ));

        // Schedules progressUpdater 100 ms ahead, after which it keeps rescheduling itself. While
        // the handler runs on the click listener's thread, the delay means the OK listener's
        // seekTo, which runs right after this method returns, takes effect before the first update
        // reads the position.
        handler.postDelayed(progressUpdater, 100);
    }

    /**
     * Any IOException from createDatabase is turned into an unchecked Error. onCreateView does not
     * catch it, so the view is not built when the database cannot be created. openDatabase runs
     * only after createDatabase has returned normally.
     */
    private void initDatabase() throws Error {
        dbHelper = new DatabaseHelper(getContext());
        try {
            dbHelper.createDatabase();
        } catch (IOException exception) {
            throw new Error("Unable to create database");
        }
        dbHelper.openDatabase();
    }
    //Initial load of preferences from local storage
    private void loadPreferences() {
        // Only the two known strings are copied into scrollMode. Any other stored value leaves the
        // static field holding whatever it held before. When nothing is stored under Scroll, the
        // default scroll_off applies.
        String storedValue = preferences.getString("Scroll", "scroll_off");
        if(storedValue.equals("scroll_off")){
            scrollMode = "scroll_off";
        }
        if(storedValue.equals("scroll_on")){
            scrollMode = "scroll_on";
        }
        // The same rule applies to the mood key: only day or night are copied into theme, and day
        // is the default when nothing is stored.
        storedValue = preferences.getString("mood", "day");
        if(storedValue.equals("day")){
            theme = "day";
        }
        if(storedValue.equals("night")){
            theme = "night";
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View rootView = inflater.inflate(R.layout.fragment_home, container, false);

        //declaring views
        rootView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        // Glide loads the drawable into the background view, centre-cropped.
        // DiskCacheStrategy.RESULT stores the transformed image in the disk cache rather than the
        // source.
        ImageView background = (ImageView) rootView.findViewById(R.id.img_bg);
        Glide.with(this)
                .load(R.drawable.background)
                .diskCacheStrategy(DiskCacheStrategy.RESULT)
                .centerCrop()
                .into(background);

        durationText = (TextView) rootView.findViewById(R.id.songDuration);
        // The asset must exist under exactly this path, space included. Typeface.createFromAsset
        // throws when the file cannot be loaded, which would end onCreateView here.
        appTypeface = Typeface.createFromAsset(getActivity().getAssets(), "font/B Mitra.ttf");
        durationText.setTypeface(appTypeface);
        seekBar = (SeekBar) rootView.findViewById(R.id.seekbar);
        playButton = (ImageView) rootView.findViewById(R.id.btn_play);
        //declaring recyclerview
        initDatabase();
        // The table is read once, here, into memory. Later jumps and highlights work on these
        // arrays by position and do not query the database again.
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        Cursor cursor = db.rawQuery("select * from joshan", null);
        // The arrays are sized from getCount before iterating, so i runs from 0 to count − 1. List
        // row i is the i-th row the query returned, and with no ORDER BY that is whatever order
        // SQLite yields. An empty table gives zero-length arrays and an empty list.
        String[] matn = new String[cursor.getCount()];
        String[] mani = new String[cursor.getCount()];
        int[] id = new int[cursor.getCount()];
        int i = 0;

        while (cursor.moveToNext()) {
            // getColumnIndex returns −1 for a column that does not exist, and the getter then
            // fails. The table must therefore have columns named id, matn and mani.
            id[i] = cursor.getInt(cursor.getColumnIndex("id"));
            matn[i] = cursor.getString(cursor.getColumnIndex("matn"));
            mani[i] = cursor.getString(cursor.getColumnIndex("mani"));
            i++;
        }
        // The cursor and the helper are both closed before any view uses the data. The arrays
        // handed to the adapter are plain Java arrays and stay usable after this point.
        cursor.close();
        dbHelper.close();

        recyclerView = (RecyclerView) rootView.findViewById(R.id.my_recycler_view);
        // The adapter receives this fragment and the three parallel arrays. Their lengths always
        // match because all three were sized from the same cursor count.
        listAdapter = new DoaAdapter(this, matn, mani, id);


        // A vertical, non-reversed list. The scroll_off branch of the dialog later replaces it
        // with a plain LinearLayoutManager, which has the same default orientation.
        LinearLayoutManager layoutManager = new VerticalLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);

        //Loads scroll and theme settings
        loadPreferences();


        // loadPreferences has already filled scrollMode by this point, and it runs before the
        // dialog and updater code that calls equals on scrollMode is installed.
        recyclerView.setAdapter(listAdapter);

        //Initialize the seek bar
        setSeekBarListener();

        //Handle call interruption by pausing music playback
        TelephonyManager telefonoManager = (TelephonyManager) getActivity().getSystemService(Context.TELEPHONY_SERVICE);
        // getSystemService can return null, so the listener is registered only when a
        // TelephonyManager is available. onDestroy later unregisters this same listener object.
        if (telefonoManager != null) {
            telefonoManager.listen(phoneListener, PhoneStateListener.LISTEN_CALL_STATE);
        }

       fab = (FloatingActionButton) rootView.findViewById(R.id.fab);
        fab.setOnClickListener(new View.OnClickListener() {


            @Override
            public void onClick(View view) {

                // Each tap builds a new Dialog and loads the bold typeface again. Nothing from an
                // earlier dialog is reused.
                Typeface typeface=Typeface.createFromAsset(getActivity().getAssets(),"font/BMitraBd.ttf");
                final Dialog dialog = new Dialog(getActivity());
                // requestWindowFeature has to come before setContentView. Once content has been
                // added, the window rejects further feature requests with an exception.
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.setContentView(R.layout.dialog_search_faraz);

                final TextInputEditText input = (TextInputEditText) dialog.findViewById(R.id.tedad);
                TextView ic_ok = (TextView) dialog.findViewById(R.id.ic_ok);
                TextView ic_cancel = (TextView) dialog.findViewById(R.id.ic_cancel);
                TextView promptText = (TextView) dialog.findViewById(R.id.txt1);

                promptText.setTypeface(typeface);
                ic_ok.setTypeface(typeface);
                ic_cancel.setTypeface(typeface);
                input.setTypeface(typeface);

                dialog.show();

                ic_ok.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        pendingReset=false;
                        // An empty field keeps the previous selectedCount. Text that is not a
                        // valid int, such as a number too large for int, makes parseInt throw
                        // NumberFormatException, and this listener does not catch it.
                        if(input.getText().length()!=0) {
                            selectedCount = Integer.parseInt(input.getText().toString());
                        }

                        // In scroll_on mode the count moves both the audio and the list.
                        // setPosition starts the player and stores the offset for this count, the
                        // list jumps to row selectedCount, and then the player seeks to that
                        // offset.
                        if(scrollMode.equals("scroll_on")){
                            setPosition(selectedCount);
                            recyclerView.stopScroll();
                            // The same number serves as the row position here and as the case in
                            // setPosition; there is no mapping between the two.
                            recyclerView.scrollToPosition(selectedCount);
                            listAdapter.notifyDataSetChanged();
                            // Worked example for count 10: 6 × 60 × 1000 + 10 × 1000 = 370,000 ms.
                            // The long result is cast to int, and the largest table entry,
                            // 3,996,000 ms, is far inside the int range.
                            int offset = (int) ((remainingMinutes * 60 * 1000L) + (remainingSeconds * 1000L));
                            // The fields are read straight after setPosition, with no updater run
                            // in between while the handler shares this thread. They therefore
                            // still hold the offset and not the time left.
                            Navigation.mediaPlayer.seekTo(offset);

                            // setPosition has just called start, so this normally shows the pause
                            // icon. The check reads the player's actual state rather than assuming
                            // it.
                            if (Navigation.mediaPlayer.isPlaying()) {
                                playButton.setImageResource(R.drawable.ic_action_pause);
                            } else {
                                playButton.setImageResource(R.drawable.ic_action_play);
                            }
                        }

                        else if(scrollMode.equals("scroll_off")){
                            // scroll_off leaves playback untouched and only moves the list. It
                            // also installs a fresh LinearLayoutManager, replacing whichever
                            // manager the list had before.
                            LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
                            recyclerView.setLayoutManager(layoutManager);
                            recyclerView.stopScroll();
                            recyclerView.scrollToPosition(selectedCount);
                            listAdapter.notifyDataSetChanged();
                        }

                        // The dialog is dismissed on every OK, including when scrollMode matches
                        // neither branch, in which case nothing else happens.
                        dialog.dismiss();
                    }
                });

                ic_cancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });

            }
        });

        // The player is held statically in Navigation and may already be playing when this view is
        // created. The starting icon is therefore taken from the player's current state.
        if (Navigation.mediaPlayer.isPlaying()) {
            playButton.setImageResource(R.drawable.ic_action_pause);
        } else {
            playButton.setImageResource(R.drawable.ic_action_play);
        }
        playButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The icon shows the action the next tap will take: play while paused, pause while
                // playing.
                if (Navigation.mediaPlayer.isPlaying()) {
                    playButton.setImageResource(R.drawable.ic_action_play);
                    Navigation.mediaPlayer.pause();
                } else {
                    playButton.setImageResource(R.drawable.ic_action_pause);
                    Navigation.mediaPlayer.start();
                }

                // Each tap reinstalls the seek bar listener and posts progressUpdater again. This
                // restarts the updates after a pause followed by a play.
                setSeekBarListener();
            }
        });

        return rootView;
    }


    /**
     * A repeating task that copies the player's position into the seek bar and the time-left
     * label. While audio plays in scroll_on mode, it also picks highlightIndex from the time left
     * and scrolls the list to that row. It reposts itself at the end of every run until onDestroy
     * clears the handler.
     */
    private Runnable progressUpdater = new Runnable() {
        @Override
        public void run() {

    // Both values are in milliseconds, and the seek bar uses the same unit, with the duration as
    // max and the position as progress. The time left is duration minus position, split into
    // minutes and leftover seconds: 125,700 ms left gives 2 min and 125 − 120 = 5 s.
    double duration = Navigation.mediaPlayer.getDuration();
    double elapsed=Navigation.mediaPlayer.getCurrentPosition();
            seekBar.setMax((int) duration);
    seekBar.setProgress((int) elapsed );
    remainingMinutes = TimeUnit.MILLISECONDS.toMinutes((long) (duration-elapsed));
    remainingSeconds = TimeUnit.MILLISECONDS.toSeconds((long) (duration-elapsed))-
        TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes((long) (duration-elapsed)));
    // positionUpdater repeats the same seek bar and time-left update once, 100 ms later. Unlike
    // this runnable, it does not reschedule itself.
    handler.postDelayed(positionUpdater,100);
            // The completion listener is set again on every run. Calling start on a completed
            // MediaPlayer restarts playback from the beginning, and the pause straight after
            // leaves it paused there. The next play tap then begins the track again.
            Navigation.mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener()
            {
                @Override
                public void onCompletion(MediaPlayer mp)
                {
                    playButton.setImageResource(R.drawable.ic_action_play);
                    Navigation.mediaPlayer.start();
                    Navigation.mediaPlayer.pause();
                }

            });
            if(pendingReset){
                pendingReset=false;
            }

            // Highlight tracking runs only in scroll_on mode and only while audio plays. While
            // paused, the last highlightIndex and list position stay as they were.
            if(scrollMode.equals("scroll_on") && Navigation.mediaPlayer.isPlaying())
            {
                // Each test pairs == with <, so each amounts to "minutes equal M and seconds at
                // most S". The tests run in order and a later match overwrites an earlier one.
                // With 66 min 10 s left, the 66/54 test sets 2 and the 66/13 test then sets 3,
                // which stands.
                if ((remainingSeconds == 41 && remainingMinutes == 67)|| (remainingSeconds < 41 && remainingMinutes == 67))
                {
                    highlightIndex = 0;
                }
                // With 67 min 35 s left, the test above sets 0 and this one fails because 35
                // exceeds 30, so row 0 stays highlighted.
                if ((remainingSeconds == 30 && remainingMinutes == 67)|| (remainingSeconds < 30 && remainingMinutes == 67))
                {
                    highlightIndex = 1;
                }
                // When the time left falls in no window, such as 66 min 58 s, every test fails and
                // highlightIndex keeps the value from the previous run.
                if ((remainingSeconds == 54 && remainingMinutes == 66 )|| (remainingSeconds < 54 && remainingMinutes == 66))
                {
                    highlightIndex = 2;
                }
                if ((remainingSeconds == 13 && remainingMinutes == 66)||(remainingSeconds < 13 && remainingMinutes == 66))
                {
                    highlightIndex = 3;
                }
                if ((remainingSeconds == 35 && remainingMinutes == 65)||(remainingSeconds < 35 && remainingMinutes == 65))
                {
                    highlightIndex = 4;
                }
                if ((remainingSeconds == 50 && remainingMinutes == 64) ||(remainingSeconds < 50 && remainingMinutes == 64))
                {
                    highlightIndex = 5;
                }
                if ((remainingSeconds == 16 && remainingMinutes == 64)||(remainingSeconds < 16 && remainingMinutes == 64))

                {
                    highlightIndex = 6;
                }
                if ((remainingSeconds == 21 && remainingMinutes == 63)||(remainingSeconds < 21 && remainingMinutes == 63))

                {
                    highlightIndex = 7;
                }
                if ((remainingSeconds == 43 && remainingMinutes == 62)||(remainingSeconds < 43 && remainingMinutes == 62))

                {
                    highlightIndex = 8;
                }
                if ((remainingSeconds == 3 && remainingMinutes == 62) ||(remainingSeconds < 3 && remainingMinutes == 62))

                {
                    highlightIndex = 9;
                }
                if ((remainingSeconds == 31 && remainingMinutes == 61)||(remainingSeconds < 31 && remainingMinutes == 61))

                {
                    highlightIndex = 10;
                }
                if ((remainingSeconds == 49 && remainingMinutes == 60)||(remainingSeconds < 49 && remainingMinutes == 60))

                {
                    highlightIndex = 11;
                }
                if ((remainingSeconds == 5 && remainingMinutes == 60)||(remainingSeconds < 5 && remainingMinutes == 60))

                {
                    highlightIndex = 12;
                }
                if ((remainingSeconds == 29 && remainingMinutes == 59)||(remainingSeconds < 29 && remainingMinutes == 59))

                {
                    highlightIndex = 13;
                }
                if ((remainingSeconds == 59 && remainingMinutes == 58)||(remainingSeconds < 59 && remainingMinutes == 58))

                {
                    highlightIndex = 14;
                }
                if ((remainingSeconds == 19 && remainingMinutes == 58)||(remainingSeconds < 19 && remainingMinutes == 58))

                {
                    highlightIndex = 15;
                }
                if ((remainingSeconds == 39 && remainingMinutes == 57)||(remainingSeconds < 39 && remainingMinutes == 57))

                {
                    highlightIndex = 16;
                }
                if ((remainingSeconds == 53 && remainingMinutes == 56)||(remainingSeconds < 53 && remainingMinutes == 56))

                {
                    highlightIndex = 17;
                }
                if ((remainingSeconds == 20 && remainingMinutes == 56)||(remainingSeconds < 20 && remainingMinutes == 56))

                {
                    highlightIndex = 18;
                }
                if ((remainingSeconds == 34 && remainingMinutes == 55)||(remainingSeconds < 34 && remainingMinutes == 55))

                {
                    highlightIndex = 19;
                }
                if ((remainingSeconds == 45 && remainingMinutes == 54)||(remainingSeconds < 45 && remainingMinutes == 54))

                {
                    highlightIndex = 20;
                }
                if ((remainingSeconds == 13 && remainingMinutes == 54)||(remainingSeconds < 13 && remainingMinutes == 54))

                {
                    highlightIndex = 21;
                }
                if ((remainingSeconds == 43 && remainingMinutes == 53)||(remainingSeconds < 43 && remainingMinutes == 53))

                {
                    highlightIndex = 22;
                }
                if ((remainingSeconds == 4 && remainingMinutes == 53)||(remainingSeconds < 4 && remainingMinutes == 53))

                {
                    highlightIndex = 23;
                }
                if ((remainingSeconds == 24 && remainingMinutes == 52)||(remainingSeconds < 24 && remainingMinutes == 52))

                {
                    highlightIndex = 24;
                }
                if ((remainingSeconds == 48 && remainingMinutes == 51)||(remainingSeconds < 48 && remainingMinutes == 51))

                {
                    highlightIndex = 25;
                }
                if ((remainingSeconds == 17 && remainingMinutes == 51)||(remainingSeconds < 17 && remainingMinutes == 51))

                {
                    highlightIndex = 26;
                }
                if ((remainingSeconds == 36 && remainingMinutes == 50)||(remainingSeconds < 36 && remainingMinutes == 50))

                {
                    highlightIndex = 27;
                }
                // While the position does not exceed the duration, remainingSeconds is never below
                // zero. So for minute 50 this test matches only at exactly 50 min 0 s, a
                // one-second window that the 100 ms updates still hit several times.
                if ((remainingSeconds == 0 && remainingMinutes == 50)||(remainingSeconds < 0 && remainingMinutes == 50))

                {
                    highlightIndex = 28;
                }

                if ((remainingSeconds == 18 && remainingMinutes == 49)||(remainingSeconds < 18 && remainingMinutes == 49))

                {
                    highlightIndex = 29;
                }
                if ((remainingSeconds == 47 && remainingMinutes == 48)||(remainingSeconds < 47 && remainingMinutes == 48))

                {
                    highlightIndex = 30;
                }

                if ((remainingSeconds == 6 && remainingMinutes == 48)||(remainingSeconds < 6 && remainingMinutes == 48))

                {
                    highlightIndex = 31;
                }

                if ((remainingSeconds == 28 && remainingMinutes == 47)||(remainingSeconds < 28 && remainingMinutes == 47))

                {
                    highlightIndex = 32;
                }
                if ((remainingSeconds == 57 && remainingMinutes == 46)||(remainingSeconds < 57 && remainingMinutes == 46))

                {
                    highlightIndex = 33;
                }

                if ((remainingSeconds == 17 && remainingMinutes == 46)||(remainingSeconds < 17 && remainingMinutes == 46))

                {
                    highlightIndex = 34;
                }

                if ((remainingSeconds == 44 && remainingMinutes == 45)||(remainingSeconds < 44 && remainingMinutes == 45))

                {
                    highlightIndex = 35;
                }

                if ((remainingSeconds == 58 && remainingMinutes == 44)||(remainingSeconds < 58 && remainingMinutes == 44))

                {
                    highlightIndex = 36;
                }
                if ((remainingSeconds == 28 && remainingMinutes == 44)||(remainingSeconds < 28 && remainingMinutes == 44))

                {
                    highlightIndex = 37;
                }
                if ((remainingSeconds == 36 && remainingMinutes == 43)||(remainingSeconds < 36 && remainingMinutes == 43))

                {
                    highlightIndex = 38;
                }

                if ((remainingSeconds == 49 && remainingMinutes == 42)||(remainingSeconds < 49 && remainingMinutes == 42))

                {
                    highlightIndex = 39;
                }
                if ((remainingSeconds == 11 && remainingMinutes == 42)||(remainingSeconds < 11 && remainingMinutes == 42))

                {
                    highlightIndex = 40;
                }

                if ((remainingSeconds == 40 && remainingMinutes == 41)||(remainingSeconds < 40 && remainingMinutes == 41))

                {
                    highlightIndex = 41;
                }

                if ((remainingSeconds == 0 && remainingMinutes == 41)||(remainingSeconds < 0 && remainingMinutes == 41))

                {
                    highlightIndex = 42;
                }

                if ((remainingSeconds == 16 && remainingMinutes == 40)||(remainingSeconds < 16 && remainingMinutes == 40))

                {
                    highlightIndex = 43;
                }

                if ((remainingSeconds == 27 && remainingMinutes == 39)||(remainingSeconds < 27 && remainingMinutes == 39))

                {
                    highlightIndex = 44;
                }

                if ((remainingSeconds == 57 && remainingMinutes == 38)||(remainingSeconds < 57 && remainingMinutes == 38))

                {
                    highlightIndex = 45;
                }

                if ((remainingSeconds == 14 && remainingMinutes == 38)||(remainingSeconds < 14 && remainingMinutes == 38))

                {
                    highlightIndex = 46;
                }

                if ((remainingSeconds == 34 && remainingMinutes == 37)||(remainingSeconds < 34 && remainingMinutes == 37))

                {
                    highlightIndex = 47;
                }

                if ((remainingSeconds == 57 && remainingMinutes == 36)||(remainingSeconds < 57 && remainingMinutes == 36))

                {
                    highlightIndex = 48;
                }

                if ((remainingSeconds == 19  && remainingMinutes == 36)||(remainingSeconds < 19 && remainingMinutes == 36))

                {
                    highlightIndex = 49;
                }

                if ((remainingSeconds == 47 && remainingMinutes == 35)||(remainingSeconds < 47 && remainingMinutes == 35))

                {
                    highlightIndex = 50;
                }

                if ((remainingSeconds == 59 && remainingMinutes == 34)||(remainingSeconds < 59 && remainingMinutes == 34))

                {
                    highlightIndex = 51;
                }

                if ((remainingSeconds == 27 && remainingMinutes == 34)||(remainingSeconds < 27 && remainingMinutes == 34))

                {
                    highlightIndex = 52;
                }

                if ((remainingSeconds == 47 && remainingMinutes == 33)||(remainingSeconds < 47 && remainingMinutes == 33))

                {
                    highlightIndex = 53;
                }

                if ((remainingSeconds == 14 && remainingMinutes == 33)||(remainingSeconds < 14 && remainingMinutes == 33))

                {
                    highlightIndex = 54;
                }

                if ((remainingSeconds == 31 && remainingMinutes == 32)||(remainingSeconds < 31 && remainingMinutes == 32))

                {
                    highlightIndex = 55;
                }

                if ((remainingSeconds == 37 && remainingMinutes == 31)||(remainingSeconds < 37 && remainingMinutes == 31))

                {
                    highlightIndex = 56;
                }

                if ((remainingSeconds == 54 && remainingMinutes == 30)||(remainingSeconds < 54 && remainingMinutes == 30))

                {
                    highlightIndex = 57;
                }

                if ((remainingSeconds == 24 && remainingMinutes == 30)||(remainingSeconds < 24 && remainingMinutes == 30))

                {
                    highlightIndex = 58;
                }

                if ((remainingSeconds == 36 && remainingMinutes == 29)||(remainingSeconds < 36 && remainingMinutes == 29))

                {
                    highlightIndex = 59;
                }

                if ((remainingSeconds == 53 && remainingMinutes == 28)||(remainingSeconds < 53 && remainingMinutes == 28))

                {
                    highlightIndex = 60;
                }

                if ((remainingSeconds == 13 && remainingMinutes == 28)||(remainingSeconds < 13 && remainingMinutes == 28))

                {
                    highlightIndex = 61;
                }

                if ((remainingSeconds == 43 && remainingMinutes == 27)||(remainingSeconds < 43 && remainingMinutes == 27))

                {
                    highlightIndex = 62;
                }

                if ((remainingSeconds == 56 && remainingMinutes == 26)||(remainingSeconds < 56 && remainingMinutes == 26))

                {
                    highlightIndex = 63;
                }

                if ((remainingSeconds == 8 && remainingMinutes == 26)||(remainingSeconds < 8 && remainingMinutes == 26))

                {
                    highlightIndex = 64;
                }

                if ((remainingSeconds == 34 && remainingMinutes == 25)||(remainingSeconds < 34 && remainingMinutes == 25))

                {
                    highlightIndex = 65;
                }

                if ((remainingSeconds == 1 && remainingMinutes == 25)||(remainingSeconds < 1 && remainingMinutes == 25))

                {
                    highlightIndex = 66;
                }

                if ((remainingSeconds == 17 && remainingMinutes == 24)||(remainingSeconds < 17 && remainingMinutes == 24))

                {
                    highlightIndex = 67;
                }

                if ((remainingSeconds == 23 && remainingMinutes == 23)||(remainingSeconds < 23 && remainingMinutes == 23))

                {
                    highlightIndex = 68;
                }

                if ((remainingSeconds == 38 && remainingMinutes == 22)||(remainingSeconds < 38 && remainingMinutes == 22))

                {
                    highlightIndex = 69;
                }

                if ((remainingSeconds == 8 && remainingMinutes == 22)||(remainingSeconds < 8 && remainingMinutes == 22))

                {
                    highlightIndex = 70;
                }

                if ((remainingSeconds == 18 && remainingMinutes == 21)||(remainingSeconds < 18 && remainingMinutes == 21))

                {
                    highlightIndex = 71;
                }

                if ((remainingSeconds == 32 && remainingMinutes == 20)||(remainingSeconds < 32 && remainingMinutes == 20))

                {
                    highlightIndex = 72;
                }

                if ((remainingSeconds == 53 && remainingMinutes == 19)||(remainingSeconds < 53 && remainingMinutes == 19))

                {
                    highlightIndex = 73;
                }

                if ((remainingSeconds == 22 && remainingMinutes == 19)||(remainingSeconds < 22 && remainingMinutes == 19))

                {
                    highlightIndex = 74;
                }

                if ((remainingSeconds == 37 && remainingMinutes == 18)||(remainingSeconds < 37 && remainingMinutes == 18))

                {
                    highlightIndex = 75;
                }

                if ((remainingSeconds == 41 && remainingMinutes == 17)||(remainingSeconds < 41 && remainingMinutes == 17))

                {
                    highlightIndex = 76;
                }

                if ((remainingSeconds == 59 && remainingMinutes == 16)||(remainingSeconds < 59 && remainingMinutes == 16))

                {
                    highlightIndex = 77;
                }

                if ((remainingSeconds == 29 && remainingMinutes == 16)||(remainingSeconds < 29 && remainingMinutes == 16))

                {
                    highlightIndex = 78;
                }

                if ((remainingSeconds == 47 && remainingMinutes == 15)||(remainingSeconds < 47 && remainingMinutes == 15))

                {
                    highlightIndex = 79;
                }

                if ((remainingSeconds == 59 && remainingMinutes == 14)||(remainingSeconds < 59 && remainingMinutes == 14))

                {
                    highlightIndex = 80;
                }

                if ((remainingSeconds == 16 && remainingMinutes == 14)||(remainingSeconds < 16 && remainingMinutes == 14))

                {
                    highlightIndex = 81;
                }

                if ((remainingSeconds == 45 && remainingMinutes == 13)||(remainingSeconds < 45 && remainingMinutes == 13))

                {
                    highlightIndex = 82;
                }

                if ((remainingSeconds == 4 && remainingMinutes == 13)||(remainingSeconds < 4 && remainingMinutes == 13))

                {
                    highlightIndex = 83;
                }

                if ((remainingSeconds == 19 && remainingMinutes == 12)||(remainingSeconds < 19 && remainingMinutes == 12))

                {
                    highlightIndex = 84;
                }

                if ((remainingSeconds == 29 && remainingMinutes == 11)||(remainingSeconds < 29 && remainingMinutes == 11))

                {
                    highlightIndex = 85;
                }

                if ((remainingSeconds == 58 && remainingMinutes == 10)||(remainingSeconds < 58 && remainingMinutes == 10))

                {
                    highlightIndex = 86;
                }

                if ((remainingSeconds == 14 && remainingMinutes == 10)||(remainingSeconds < 14 && remainingMinutes == 10))

                {
                    highlightIndex = 87;
                }

                if ((remainingSeconds == 35 && remainingMinutes == 9)||(remainingSeconds < 35 && remainingMinutes == 9))

                {
                    highlightIndex = 88;
                }

                if ((remainingSeconds == 55 && remainingMinutes == 8)||(remainingSeconds < 55 && remainingMinutes == 8))

                {
                    highlightIndex = 89;
                }

                if ((remainingSeconds == 23 && remainingMinutes == 8)||(remainingSeconds < 23 && remainingMinutes == 8))

                {
                    highlightIndex = 90;
                }

                if ((remainingSeconds == 28 && remainingMinutes == 7)||(remainingSeconds < 28 && remainingMinutes == 7))

                {
                    highlightIndex = 91;
                }

                if ((remainingSeconds == 53 && remainingMinutes == 6)||(remainingSeconds < 53 && remainingMinutes == 6))

                {
                    highlightIndex = 92;
                }

                if ((remainingSeconds == 5 && remainingMinutes == 6)||(remainingSeconds < 5 && remainingMinutes == 6))

                {
                    highlightIndex = 93;
                }

                if ((remainingSeconds == 34 && remainingMinutes == 5)||(remainingSeconds < 34 && remainingMinutes == 5))

                {
                    highlightIndex = 94;
                }

                if ((remainingSeconds == 43 && remainingMinutes == 4)||(remainingSeconds < 43 && remainingMinutes == 4))

                {
                    highlightIndex = 95;
                }

                if ((remainingSeconds == 58 && remainingMinutes == 3)||(remainingSeconds < 58 && remainingMinutes == 3))

                {
                    highlightIndex = 96;
                }

                if ((remainingSeconds == 9 && remainingMinutes == 3)||(remainingSeconds < 9 && remainingMinutes == 3))

                {
                    highlightIndex = 97;
                }

                if ((remainingSeconds == 36 && remainingMinutes == 2)||(remainingSeconds < 36 && remainingMinutes == 2))

                {
                    highlightIndex = 98;
                }

                if ((remainingSeconds == 57 && remainingMinutes == 1 )||(remainingSeconds < 57 && remainingMinutes == 1))

                {
                    highlightIndex = 99;
                }

                // This is the last window, from 1 min 4 s left down to 1 min 0 s. Below one minute
                // no test matches, so index 100 stays until the track ends.
                if ((remainingSeconds == 4 && remainingMinutes == 1)||(remainingSeconds < 4 && remainingMinutes == 1))

                {
                    highlightIndex = 100;
                }

                if ((remainingSeconds == 0 && remainingMinutes == 0)||(remainingSeconds < 0 && remainingMinutes == 0))
                {
                    remainingMinutes = 0;
                    remainingSeconds = 0;
                }
                // These calls run on every tick in this branch, even when highlightIndex has not
                // changed. As a result, a list the user scrolls away is brought back to the
                // highlighted row within about 100 ms.
                recyclerView.stopScroll();
                recyclerView.scrollToPosition(highlightIndex);
                listAdapter.notifyDataSetChanged();
            }
        // The label shows minutes and seconds without zero padding, so 67 min 5 s left appears as
        // "67 : 5 ". This runs on every tick, whatever the mode or play state.
        durationText.setText(String.format("%d : %d ",
                remainingMinutes,
                remainingSeconds
        ));

        // Reposting through the same handler is what keeps the loop going. Removing this handler's
        // callbacks, as onDestroy does, ends it.
        handler.postDelayed(this, 100);
        }

    };

    /**
     * A one-shot copy of the seek bar and time-left computation, posted only by progressUpdater.
     * It writes the same fields but does not set the label or highlightIndex, and it does not
     * reschedule itself.
     */
    private Runnable positionUpdater = new Runnable() {
        @Override
        public void run() {
            double duration = Navigation.mediaPlayer.getDuration();
            double elapsed=Navigation.mediaPlayer.getCurrentPosition();
            seekBar.setMax((int) duration);
            seekBar.setProgress((int) elapsed );
            remainingMinutes = TimeUnit.MILLISECONDS.toMinutes((long) (duration-elapsed));
            remainingSeconds = TimeUnit.MILLISECONDS.toSeconds((long) (duration-elapsed))-
                    TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes((long) (duration-elapsed)));
        }

    };
    PhoneStateListener phoneListener = new PhoneStateListener() {
        @Override
        public void onCallStateChanged(int state, String incomingNumber) {
            // Ringing and off-hook share one branch, which pauses playback and shows the play
            // icon. CALL_STATE_IDLE has no case, so playback does not resume when a call ends; the
            // user taps play to continue.
            switch (state) {
                //if the phone is ringing or at least one call exists
                //pause the MediaPlayer
                case TelephonyManager.CALL_STATE_RINGING:
                case TelephonyManager.CALL_STATE_OFFHOOK:
                    Navigation.mediaPlayer.pause();
                    playButton.setImageResource(R.drawable.ic_action_play);
                    break;
            }
            // The superclass is told about the state change after the player has already been
            // paused.
            super.onCallStateChanged(state, incomingNumber);

        }

    };


    /**
     * Runs before onCreateView, which relies on the preferences field set here. It also writes
     * static state on Navigation, the toolbar title and currentPage, and loads the three shared
     * typefaces.
     */
    @Override
    public void onAttach(Activity activity){
        super.onAttach(activity);
        setHasOptionsMenu(true);
        Navigation.toolbarTitle.setText(R.string.app_name);

        Navigation.currentPage=2;
        // save_setting is the preference file that loadPreferences reads. MODE_PRIVATE limits it
        // to this app.
        preferences = getContext().getSharedPreferences("save_setting", Context.MODE_PRIVATE);

        // The asset paths are built from Navigation's font name fields plus ".ttf". A name without
        // a matching asset makes createFromAsset throw during attach.
        fontMain=Typeface.createFromAsset(getActivity().getAssets(),"font/"+ Navigation.mainFontName +".ttf");
        fontSecondary=Typeface.createFromAsset(getActivity().getAssets(),"font/" + Navigation.secondaryFontName +".ttf");
        fontBold=Typeface.createFromAsset(getActivity().getAssets(),"font/BMitraBd.ttf");
    }

    /**
     * A SeekBar holds a single change listener, so each call replaces the previous one. The method
     * then posts progressUpdater.
     */
    public void setSeekBarListener() {
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {


            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean touchBy) {

                // Only user drags seek the player. Progress set by the updaters arrives with
                // touchBy false and is ignored, which keeps the seek and the update from feeding
                // each other. The progress value is in milliseconds because the updaters set the
                // bar's max to the duration.
                if(Navigation.mediaPlayer != null && touchBy) {
                    Navigation.mediaPlayer.seekTo(progress);
                }
            }

            // Nothing happens when a touch starts or ends. Seeking happens continuously in
            // onProgressChanged while the thumb moves.
            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        //Start the progressUpdater runnable
        handler.postDelayed(progressUpdater, 100);
    }

    //Vertical, non-reversed linear layout manager
    private class VerticalLayoutManager extends LinearLayoutManager {

        VerticalLayoutManager(Context context) {
            // VERTICAL with reverseLayout false places row 0 at the top, matching the indices used
            // by scrollToPosition.
            super(context, LinearLayoutManager.VERTICAL, false);
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the updaters, which would go on setting the completion listener to this page's
        // play button after a new home page has replaced it.
        handler.removeCallbacksAndMessages(null);
        // Each new home page registers its own phone listener in onCreateView.
        TelephonyManager telefonoManager = (TelephonyManager) getActivity().getSystemService(Context.TELEPHONY_SERVICE);
        if (telefonoManager != null) {
            // LISTEN_NONE stops call-state callbacks to this listener, so a later call no longer
            // pauses the player or changes this destroyed page's play button.
            telefonoManager.listen(phoneListener, PhoneStateListener.LISTEN_NONE);
        }
    }

}
