/*
 * Robolectric tests that start the app through StartApp.start and check the home page. They cover
 * its views, the cards built from the copied database, how stored display settings shape the
 * cards, the player's controls, the highlight and go-to dialog that follow the recitation, pausing
 * on calls and the one-time database copy. Settings are put into save_setting before a start,
 * because each start reads them again. Time moves only when a test idles the main looper, so every
 * check of the player or the labels follows an idle of a stated length. The static helpers are
 * shared with SettingsTest.
 */
package com.example.lham.joshan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.os.Looper;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

/**
 * The home page, from the app's start.
 */
@RunWith(RobolectricTestRunner.class)
public class HomePageTest {
    /**
     * These are the day backgrounds: HIGHLIGHT for the card being recited with scrolling on, and
     * PLAIN for every other card and for all cards with scrolling off.
     */
    private static final int HIGHLIGHT = Color.parseColor("#D0C7BE83");
    private static final int PLAIN = Color.parseColor("#A2FFFFFF");

    private Navigation activity;

    /**
     * commit writes before it returns, so a StartApp.start right after it already reads the value.
     */
    static void setting(String key, String value) {
        RuntimeEnvironment.getApplication().getSharedPreferences("save_setting", 0).edit()
                .putString(key, value).commit();
    }

    private void idle(long millis) {
        // Advances the main looper's clock by millis and runs whatever falls due, such as the home
        // page's periodic updates; without it no time passes.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    private <T extends View> T view(int id) {
        return (T) activity.findViewById(id);
    }

    /** The card at a position, which the list must show already. */
    static View card(Navigation activity, int position) {
        // Lays out first so the list has bound its visible holders. A card scrolled off the screen
        // fails the assertion instead of returning null.
        StartApp.layOut(activity);
        RecyclerView list = (RecyclerView) activity.findViewById(R.id.my_recycler_view);
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        assertNotNull("card " + position + " is not on the screen", holder);
        return holder.itemView;
    }

    static int colour(View card) {
        // Reads the colour as set, from the CardView's background colour list.
        return ((CardView) card.findViewById(R.id.card_view)).getCardBackgroundColor().getDefaultColor();
    }

    static TextView text(View card, int id) {
        return (TextView) card.findViewById(id);
    }

    private int icon() {
        // Returns the drawable resource the play button shows, which tells play from pause.
        return shadowOf(((ImageView) view(R.id.btn_play)).getDrawable()).getCreatedFromResId();
    }

    private String timeLeft() {
        return ((TextView) view(R.id.songDuration)).getText().toString();
    }

    /** Moves the seek bar as a user's finger does. */
    private void drag(int millis) {
        SeekBar seekBar = view(R.id.seekbar);
        // setProgress alone reports fromUser as false, so the listener is also called with true,
        // the path that seeks the player. The idle then runs what that posts.
        seekBar.setProgress(millis);
        shadowOf(seekBar).getOnSeekBarChangeListener().onProgressChanged(seekBar, millis, true);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Presses a dialog button and lets the player finish its seek. */
    private void press(Dialog dialog, int button) {
        dialog.findViewById(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private Dialog goTo(String count) {
        // The fab opens the go-to dialog, whose tedad field takes the section number as text.
        view(R.id.fab).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((TextView) dialog.findViewById(R.id.tedad)).setText(count);
        return dialog;
    }

    @Test
    public void startShowsTheHomePage() throws InterruptedException {
        activity = StartApp.start();
        // The home page sets the app name as the title when it attaches.
        assertEquals(activity.getString(R.string.app_name), Navigation.toolbarTitle.getText().toString());
        for (int id : new int[] {R.id.seekbar, R.id.songDuration, R.id.fab, R.id.my_recycler_view}) {
            assertTrue(view(id).isShown());
        }
        assertEquals(R.drawable.ic_action_play, icon());
        // After 100 ms the label shows the minutes and seconds of recitation still left, with a
        // trailing space.
        idle(100);
        assertEquals("67 : 41 ", timeLeft());
        // Glide decodes the background on its own threads.
        ImageView background = view(R.id.img_bg);
        // Waits up to 200 × 20 ms, which is 4 s, idling the looper each time so that Glide's
        // result can be set on the view.
        for (int i = 0; i < 200 && background.getDrawable() == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertNotNull(background.getDrawable());
    }

    @Test
    public void cardsHoldTheDatabaseRows() {
        activity = StartApp.start();
        RecyclerView list = view(R.id.my_recycler_view);
        // The list holds 101 cards, one per row of the copied table.
        assertEquals(101, list.getAdapter().getItemCount());
        View first = card(activity, 0);
        // Card 0 has no title and shows only its text, while card 1 has a title, a non-empty third
        // text and a translation.
        assertEquals(View.GONE, text(first, R.id.textView_titel).getVisibility());
        assertEquals("\u0646\u0635 \u0627\u0644\u0645\u0642\u0637\u0639 0", text(first, R.id.textView1).getText().toString());
        View second = card(activity, 1);
        assertEquals("\u0641\u0631\u0627\u0632 1", text(second, R.id.textView_titel).getText().toString());
        assertTrue(text(second, R.id.textView3).getText().length() > 0);
        assertEquals("\u0646\u0635 \u0627\u0644\u0645\u0642\u0637\u0639 1", text(second, R.id.textView1).getText().toString());
        assertEquals("\u062a\u0631\u062c\u0645\u0647 \u0641\u0631\u0627\u0632 1", text(second, R.id.textView2).getText().toString());
    }

    @Test
    public void displaySettingsShapeTheCards() {
        activity = StartApp.start();
        View day = card(activity, 1);
        // With nothing stored: day colours, and the translation shown.
        assertEquals(PLAIN, colour(day));
        assertEquals(Color.BLACK, text(day, R.id.textView1).getCurrentTextColor());
        assertEquals(View.VISIBLE, text(day, R.id.textView2).getVisibility());

        // Night mode, a hidden translation and new sizes are stored, and a fresh start reads them.
        setting("mood", "night");
        setting("mani", "ok");
        RuntimeEnvironment.getApplication().getSharedPreferences("save_setting", 0).edit()
                .putInt("arabicTextSize", 30).putInt("translationTextSize", 16)
                .putInt("arabicLineSpacing", 12).commit();
        activity = StartApp.start();
        View night = card(activity, 1);
        assertEquals(Color.BLACK, colour(night));
        assertEquals(Color.WHITE, text(night, R.id.textView1).getCurrentTextColor());
        assertEquals(View.GONE, text(night, R.id.textView2).getVisibility());
        // The Arabic text takes arabicTextSize exactly, here 30. With the same stored values the
        // title measures 27 and the translation 16.
        assertEquals(30f, text(night, R.id.textView1).getTextSize(), 0.01f);
        assertEquals(27f, text(night, R.id.textView_titel).getTextSize(), 0.01f);
        assertEquals(16f, text(night, R.id.textView2).getTextSize(), 0.01f);
        // arabicLineSpacing 12 reaches the Arabic text as extra line spacing.
        assertEquals(12f, text(night, R.id.textView1).getLineSpacingExtra(), 0.01f);

        // With scrolling on the highlighted card keeps black at night, the others turn grey, and
        // the hidden translation stays in the card as an empty line.
        setting("Scroll", "scroll_on");
        activity = StartApp.start();
        // Before any play, card 0 is the highlighted one.
        assertEquals(Color.BLACK, colour(card(activity, 0)));
        View grey = card(activity, 1);
        assertEquals(Color.parseColor("#E6646463"), colour(grey));
        assertEquals(View.VISIBLE, text(grey, R.id.textView2).getVisibility());
        assertEquals("", text(grey, R.id.textView2).getText().toString());
    }

    @Test
    public void playPausesAndRewindsAtTheEnd() {
        activity = StartApp.start();
        // One press plays and switches the icon to pause, and a second press pauses.
        view(R.id.btn_play).performClick();
        assertTrue(Navigation.mediaPlayer.isPlaying());
        assertEquals(R.drawable.ic_action_pause, icon());
        idle(1000);
        view(R.id.btn_play).performClick();
        assertFalse(Navigation.mediaPlayer.isPlaying());
        assertEquals(R.drawable.ic_action_play, icon());

        // Starting half a second before the end and playing for one second, the player finishes,
        // returns to 0 and the icon shows play again.
        drag(StartApp.RECITATION_MS - 500);
        view(R.id.btn_play).performClick();
        idle(1000);
        assertFalse(Navigation.mediaPlayer.isPlaying());
        assertEquals(0, Navigation.mediaPlayer.getCurrentPosition());
        assertEquals(R.drawable.ic_action_play, icon());
    }

    @Test
    public void seekBarAndLabelFollowThePlayer() {
        activity = StartApp.start();
        view(R.id.btn_play).performClick();
        // Ten seconds of play take the label from 67 : 41 to 67 : 31.
        idle(10000);
        SeekBar seekBar = view(R.id.seekbar);
        assertEquals(StartApp.RECITATION_MS, seekBar.getMax());
        // The bar trails the player by up to one periodic update, hence the 100 ms tolerance.
        assertEquals(Navigation.mediaPlayer.getCurrentPosition(), seekBar.getProgress(), 100);
        assertEquals("67 : 31 ", timeLeft());

        // A drag to 60 s seeks the player exactly, and one more second of play leaves 67:41 less
        // 61 s, which is 66:40.
        drag(60000);
        assertEquals(60000, Navigation.mediaPlayer.getCurrentPosition());
        idle(1000);
        assertEquals("66 : 40 ", timeLeft());
    }

    @Test
    public void highlightFollowsTheRecitation() {
        setting("Scroll", "scroll_on");
        activity = StartApp.start();
        view(R.id.btn_play).performClick();
        // After 12 s of play, card 1 is highlighted and card 0 is plain again.
        idle(12000);
        assertEquals(HIGHLIGHT, colour(card(activity, 1)));
        assertEquals(PLAIN, colour(card(activity, 0)));

        // Section 3 starts at 66:13 left; 65:59 to 65:36 left matches no threshold, so section 3
        // stays highlighted until section 4 at 65:35.
        idle(90000);
        assertEquals("65 : 59 ", timeLeft());
        assertEquals(3, HomeFragment.highlightIndex);
        idle(24000);
        assertEquals(4, HomeFragment.highlightIndex);

        // While playing, a drag to 1 915 000 ms, just after section 50 starts at 1 914 000 ms,
        // moves the highlight to card 50.
        drag(1915000);
        idle(500);
        assertEquals(HIGHLIGHT, colour(card(activity, 50)));

        // A paused player leaves the highlight where it is.
        view(R.id.btn_play).performClick();
        drag(12000);
        idle(500);
        assertEquals(50, HomeFragment.highlightIndex);
    }

    @Test
    public void goToPlaysFromTheSectionWithScrollingOn() {
        setting("Scroll", "scroll_on");
        activity = StartApp.start();
        Dialog dialog = goTo("50");
        // With scrolling on, OK closes the dialog, seeks to the section and plays.
        press(dialog, R.id.ic_ok);
        assertFalse(dialog.isShowing());
        assertTrue(Navigation.mediaPlayer.isPlaying());
        assertEquals(R.drawable.ic_action_pause, icon());
        // Section 50 starts 31 min 54 s into the recitation.
        assertEquals(1914000, Navigation.mediaPlayer.getCurrentPosition(), 100);
        idle(500);
        assertEquals(HIGHLIGHT, colour(card(activity, 50)));
        assertEquals("35 : 46 ", timeLeft());

        // An empty field goes to the last number again.
        dialog = goTo("");
        press(dialog, R.id.ic_ok);
        assertEquals(1914000, Navigation.mediaPlayer.getCurrentPosition(), 100);

        // Cancel closes the dialog without seeking, even with a number entered.
        dialog = goTo("3");
        press(dialog, R.id.ic_cancel);
        assertFalse(dialog.isShowing());
        assertEquals(1914000, Navigation.mediaPlayer.getCurrentPosition(), 100);
    }

    @Test
    public void goToMovesTheListWithScrollingOff() {
        activity = StartApp.start();
        // With scrolling off, OK leaves the player stopped at 0 and only scrolls the list. Card 50
        // is on the screen and not highlighted, and card 0 has scrolled off.
        press(goTo("50"), R.id.ic_ok);
        assertFalse(Navigation.mediaPlayer.isPlaying());
        assertEquals(0, Navigation.mediaPlayer.getCurrentPosition());
        assertEquals(PLAIN, colour(card(activity, 50)));
        RecyclerView list = view(R.id.my_recycler_view);
        assertNull(list.findViewHolderForAdapterPosition(0));
    }

    @Test
    public void callPausesTheRecitation() {
        activity = StartApp.start();
        TelephonyManager telephony = activity.getSystemService(TelephonyManager.class);
        // A ringing call and an answered call both pause the player and show the play icon.
        for (int state : new int[] {TelephonyManager.CALL_STATE_RINGING, TelephonyManager.CALL_STATE_OFFHOOK}) {
            view(R.id.btn_play).performClick();
            assertTrue(Navigation.mediaPlayer.isPlaying());
            shadowOf(telephony).setCallState(state, "1");
            shadowOf(Looper.getMainLooper()).idle();
            assertFalse(Navigation.mediaPlayer.isPlaying());
            assertEquals(R.drawable.ic_action_play, icon());
            // The state returns to idle before the next round, which presses play again so that it
            // starts from playing.
            shadowOf(telephony).setCallState(TelephonyManager.CALL_STATE_IDLE, "1");
        }
    }

    @Test
    public void databaseIsCopiedOnlyOnce() {
        activity = StartApp.start();
        // Opens the copied file directly, outside the app's helper, and changes the text of row 1.
        SQLiteDatabase db = SQLiteDatabase.openDatabase(activity.getDatabasePath("joshan.db").getPath(),
                null, SQLiteDatabase.OPEN_READWRITE);
        db.execSQL("update joshan set matn = ? where id = ?", new Object[] {"changed", 1});
        db.close();
        activity = StartApp.start();
        // A second start shows the changed text on card 1, so the asset was not copied over the
        // file again.
        assertEquals("changed", text(card(activity, 1), R.id.textView1).getText().toString());
    }
}
