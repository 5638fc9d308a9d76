/*
 * Starts the app under Robolectric and prints the home page's toolbar title, card count, visible
 * cards and time-left label. start() resets statics, registers the recitation's media info, builds
 * the activity and hands it to layOut(), which gives the window a real size so the list creates
 * its card views.
 */
package com.example.lham.joshan;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;

/**
 * Starts the app under Robolectric, its host here, and prints what the home page shows. It does
 * the host's part only: a new process's empty statics, the recitation's media info for the
 * shadow player, the launch and a screen to lay the page out on. Run it with
 * mvn -B test -Dtest=StartApp; the tests start the app through start() too.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
    /** The recitation's length. The file in res/raw is a short silent placeholder. */
    static final int RECITATION_MS = 4061000;

    /**
     * The statics are cleared before the build so a player, highlight index or scroll mode from an
     * earlier run in the same JVM does not carry over into this launch.
     */
    static Navigation start() {
        Navigation.mediaPlayer = null;
        HomeFragment.highlightIndex = 0;
        HomeFragment.scrollMode = null;
        Context context = RuntimeEnvironment.getApplication();
        // This must be registered before the activity creates its player; MediaInfo takes the
        // duration in ms and a preparation delay of 0, so prepare completes at once.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("android.resource://"
                + context.getPackageName() + "/" + R.raw.joshan),
                new ShadowMediaPlayer.MediaInfo(RECITATION_MS, 0));
        // setup() drives the activity through create, start and resume.
        Navigation activity = Robolectric.buildActivity(Navigation.class).setup().get();
        layOut(activity);
        return activity;
    }

    /** Runs what is due on the main thread and lays the window out on a 1080 x 1920 screen. */
    static void layOut(Navigation activity) {
        // Idling first runs work posted during setup, so the views are filled before measuring.
        shadowOf(Looper.getMainLooper()).idle();
        View window = activity.getWindow().getDecorView();
        window.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        window.layout(0, 0, 1080, 1920);
        // The second idle runs what measure and layout posted, such as the list binding its cards.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void printHomePage() {
        Navigation activity = start();
        RecyclerView list = (RecyclerView) activity.findViewById(R.id.my_recycler_view);
        System.out.println("toolbar: " + Navigation.toolbarTitle.getText());
        System.out.println("cards: " + list.getAdapter().getItemCount());
        // getChildCount counts only cards laid out within the 1920 px height, while getItemCount
        // above counts them all.
        for (int i = 0; i < list.getChildCount(); i++) {
            View card = list.getChildAt(i);
            System.out.println("card " + list.getChildAdapterPosition(card) + ": "
                    + ((TextView) card.findViewById(R.id.textView_titel)).getText() + " | "
                    + ((TextView) card.findViewById(R.id.textView1)).getText() + " | "
                    + ((TextView) card.findViewById(R.id.textView2)).getText());
        }
        // The label is written by the first progress tick, 100 ms after the start.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        System.out.println("time left: " + ((TextView) activity.findViewById(R.id.songDuration)).getText());
    }
}
