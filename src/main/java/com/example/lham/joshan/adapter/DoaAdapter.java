/*
 * Feeds a RecyclerView one card per entry of the Arabic text array. Each card shows the Arabic
 * text, and optionally the Persian text at the same index. Every card after the first also gets a
 * numbered title and a fixed invocation line. When a view holder is created, it reads three stored
 * settings from the "save_setting" preferences into the adapter's shared fields scrollMode, mood
 * and maniStatus. bindItem then reads those fields to pick colours, a highlighted card and whether
 * the translation appears. Because getItemViewType returns the position, a holder is only ever
 * rebound to the position it was created for.
 */
package com.example.lham.joshan.adapter;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.example.lham.joshan.HomeFragment;
import com.example.lham.joshan.Navigation;
import com.example.lham.joshan.R;

/**
 * Extends the raw RecyclerView.Adapter, so onBindViewHolder casts each holder it receives to
 * DoaViewHolder.
 */
public class DoaAdapter extends RecyclerView.Adapter {

    /**
     * Indexed by adapter position, and its length sets the item count, so persianTexts and numbers
     * need entries at every position that reads them.
     */
    private String[] arabicTexts = null;
    /**
     * Read only when maniStatus is nok, at the same index as arabicTexts.
     */
    private String[] persianTexts = null;


    /**
     * Only read from index 1 up, for the card titles, because position 0 shows no title.
     */
    int[] numbers ;
    /**
     * Taken from the fragment's activity at construction and used by every holder constructor to
     * open the preferences, so the fragment must be attached when the adapter is built.
     */
    private Context context;
    /**
     * Set by DoaViewHolder constructors and read by every bindItem call; a stored value matching
     * neither expected string leaves the field unchanged.
     */
    private String mood = null;
    /**
     * Either scroll_on or scroll_off once a holder has read the settings; it decides whether cards
     * get a highlight background.
     */
    private String scrollMode;
    /**
     * Either ok or nok once a holder has read the settings; ok hides the Persian translation and
     * nok shows it.
     */
    private String maniStatus;

    /**
     * Stores the array references as given, without checking that their lengths agree; only the
     * fragment's activity is kept, not the fragment.
     */
    public DoaAdapter(HomeFragment homeFragment, String[] doaArabicText, String[] doaPersianText, int[] numbers) {

        arabicTexts = doaArabicText;
        // getActivity gives null if the fragment is not attached, and the holder constructors
        // would then have no context to read settings from.
        context = homeFragment.getActivity();
        persianTexts = doaPersianText;
        this.numbers = numbers ;

    }

    @Override
    public int getItemCount() {

        // One card per Arabic entry, so an empty array gives an empty list.
        return arabicTexts.length;


    }

    @Override
    public long getItemId(int i) {

        // The id is the position itself, so ids follow positions rather than the text shown.
        return i;


    }

    /**
     * Returns the concrete holder type so callers get the typed DoaViewHolder.
     */
    public DoaViewHolder inflateHolder(ViewGroup viewGroup, int viewType) {

        // The list is passed as the parent, so the layout_ attributes on the item layout's root
        // element are applied.
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.text_doa, viewGroup, false);
        // Constructing the holder also looks up its views and reloads the display settings.
        return new DoaViewHolder(view);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // Delegates to inflateHolder, which creates only DoaViewHolder instances.
        return inflateHolder(viewGroup, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        // The cast holds because onCreateViewHolder only creates DoaViewHolder instances.
        bindItem((DoaViewHolder) viewHolder, i);

    }


    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        // Adds nothing beyond the base behaviour.
        super.onAttachedToRecyclerView(recyclerView);

    }


    /**
     * Holds the card's views and also writes the display settings into the outer adapter's fields,
     * so creating any holder refreshes the settings for all later binds.
     */
    class DoaViewHolder extends RecyclerView.ViewHolder {
        private TextView titleView;
        private TextView invocationView;
        private TextView arabicText;
        private TextView translationText;
       private CardView cardView ;
        RecyclerView recyclerView ;
        private SharedPreferences preferences;

        DoaViewHolder(View itemView) {
            super(itemView);
            // Each lookup assumes the text_doa layout contains that id; the casts fix each view's
            // type.
            titleView = (TextView) itemView.findViewById(R.id.textView_titel);
            invocationView = (TextView) itemView.findViewById(R.id.textView3);
            recyclerView = ( RecyclerView ) itemView.findViewById(R.id.my_recycler_view);
            arabicText = (TextView) itemView.findViewById(R.id.textView1);
            translationText = (TextView) itemView.findViewById(R.id.textView2);
            cardView = (CardView) itemView.findViewById(R.id.card_view);

            // load the display settings shared by all items
            preferences = context.getSharedPreferences("save_setting", Context.MODE_PRIVATE);
            // Defaults to scroll_off when nothing is stored. For example, a stored scroll_on sets
            // scrollMode to scroll_on for this and every later bind, while any other string leaves
            // scrollMode as it was.
            String storedScroll = preferences.getString("Scroll", "scroll_off");
            if (storedScroll.equals("scroll_off"))
                scrollMode = "scroll_off";
            if (storedScroll.equals("scroll_on"))
                scrollMode = "scroll_on";

            // Defaults to day; only day and night are copied into mood.
            String storedMood = preferences.getString("mood", "day");
            if (storedMood.equals("day"))
                mood = "day";
            if (storedMood.equals("night"))
                mood = "night";

            // Defaults to nok, which bindItem treats as showing the Persian text.
            String storedMani = preferences.getString("mani", "nok");
            if (storedMani.equals("nok"))
                maniStatus = "nok";
            if (storedMani.equals("ok"))
                maniStatus = "ok";



        }


    }

    @Override
    public int getItemViewType(int i) {


        // Each position gets its own view type, so a holder is never rebound to another position.
        // Showing each new position therefore creates a new holder, which rereads the settings.
        return i;


    }


    /**
     * Fills a card in three steps: title handling by position, then fonts and sizes, then colours
     * and text chosen by scrollMode, then mood, then maniStatus. The settings fields are already
     * set here, because RecyclerView creates a holder, running its constructor, before binding it.
     */
    public void bindItem(DoaViewHolder holder, int position) {

        // Cleared first, so a card left untouched by the branches below shows no text.
        holder.arabicText.setText("");
        holder.translationText.setText("");


        // Position 0 is the opening card: it has no title or invocation, and GONE removes both
        // from the layout so they take no space.
        if (position == 0) {
            holder.titleView.setText("");
            holder.invocationView.setText("");
            holder.titleView.setVisibility(View.GONE);
            holder.invocationView.setVisibility(View.GONE);
        } else if (position != 0) {
            holder.titleView.setVisibility(View.VISIBLE);
            holder.invocationView.setVisibility(View.VISIBLE);
            // The title is a fixed escaped Unicode prefix followed by the number at this position;
            // for example, numbers[3] = 3 gives the prefix then 3.
            holder.titleView.setText("\u0641\u0631\u0627\u0632 " + numbers[position]);
            // Every card after the first shows this same fixed invocation text.
            holder.invocationView.setText("\u0633\u064f\u0628\u0652\u062d\u0627\u0646\u064e\u06a9\u064e \u06cc\u0627 \u0644\u0627 \u0627\u0650\u0644\u0647\u064e \u0627\u0650\u0644\u0627\u0651 \u0627\u064e\u0646\u0652\u062a\u064e \u0627\u0644\u0652\u063a\u064e\u0648\u0652\u062b\u064e \u0627\u0644\u0652\u063a\u064e\u0648\u0652\u062b\u064e \u062e\u064e\u0644\u0651\u0650\u0635\u0652\u0646\u0627 \u0645\u0650\u0646\u064e \u0627\u0644\u0646\u0651\u0627\u0631\u0650 \u06cc\u0627 \u0631\u064e\u0628\u0651\u0650");
        }

        // Typefaces are static fields of HomeFragment, shared by every card, and must be set
        // before the first bind.
        holder.arabicText.setTypeface(HomeFragment.fontMain);
        holder.translationText.setTypeface(HomeFragment.fontSecondary);
        holder.invocationView.setTypeface(HomeFragment.fontMain);
        holder.titleView.setTypeface(HomeFragment.fontBold);

        // setTextSize with one argument uses scaled pixels. Title and invocation run 3 units
        // smaller than the Arabic text; for example, an arabicTextSize of 20 gives 17.
        holder.invocationView.setTextSize(Navigation.arabicTextSize - 3);
        holder.titleView.setTextSize(Navigation.arabicTextSize - 3);
        holder.translationText.setTextSize(Navigation.translationTextSize);
        // The first argument adds that much extra space to each line, and the multiplier 1 keeps
        // the normal line height.
        holder.translationText.setLineSpacing(Navigation.translationLineSpacing, 1);
        holder.arabicText.setTextSize(Navigation.arabicTextSize);
        holder.arabicText.setLineSpacing(Navigation.arabicLineSpacing, 1);

        // With scroll_on, one card whose position equals highlightIndex keeps a distinct
        // background; with scroll_off, every card in a mood shares one background.
        if (scrollMode.equals("scroll_on")) {

            if (mood.equals("day")) {
                // Title and invocation share one colour in day mode.
                holder.titleView.setTextColor(Color.parseColor("#FF236C0D"));
                holder.invocationView.setTextColor(Color.parseColor("#FF236C0D"));

                // ok shows only the Arabic text and nok adds the Persian text at the same index.
                // This branch leaves the translation view's visibility as it is, unlike the
                // scroll_off branch.
                if (maniStatus.equals("ok"))
                {
                    holder.arabicText.setText(arabicTexts[position]);
                    holder.translationText.setText("");
                }
                else if (maniStatus.equals("nok"))
                {
                    holder.arabicText.setText(arabicTexts[position]);
                    holder.translationText.setText(persianTexts[position]);
                }


                // The highlight check below replaces this background in both of its cases.
                holder.cardView.setCardBackgroundColor(Color.parseColor("#D0C7BE83"));

                // Black Arabic text is used whether or not the card is highlighted.
                holder.arabicText.setTextColor(Color.BLACK);
                holder.translationText.setTextColor(Color.parseColor("#DC8E2222"));


                // the highlighted item keeps the base card colour, the others are lightened
                if ( HomeFragment.highlightIndex == 0 && position == 0 ||
                        HomeFragment.highlightIndex == 1 && position == 1 ||
                        HomeFragment.highlightIndex == 2 && position == 2 ||
                        HomeFragment.highlightIndex == 3 && position == 3 ||
                        HomeFragment.highlightIndex == 4 && position == 4 ||
                        HomeFragment.highlightIndex == 5 && position == 5 ||
                        HomeFragment.highlightIndex == 6 && position == 6 ||
                        HomeFragment.highlightIndex == 7 && position == 7 ||
                        HomeFragment.highlightIndex == 8 && position == 8 ||
                        HomeFragment.highlightIndex == 9 && position == 9 ||
                        HomeFragment.highlightIndex == 10 && position == 10 ||
                        HomeFragment.highlightIndex == 11 && position == 11 ||
                        HomeFragment.highlightIndex == 12 && position == 12 ||
                        HomeFragment.highlightIndex == 13 && position == 13 ||
                        HomeFragment.highlightIndex == 14 && position == 14 ||
                        HomeFragment.highlightIndex == 15 && position == 15 ||
                        HomeFragment.highlightIndex == 16 && position == 16 ||
                        HomeFragment.highlightIndex == 17 && position == 17 ||
                        HomeFragment.highlightIndex == 18 && position == 18 ||
                        HomeFragment.highlightIndex == 19 && position == 19 ||
                        HomeFragment.highlightIndex == 20 && position == 20 ||
                        HomeFragment.highlightIndex == 21 && position == 21 ||
                        HomeFragment.highlightIndex == 22 && position == 22 ||
                        HomeFragment.highlightIndex == 23 && position == 23 ||
                        HomeFragment.highlightIndex == 24 && position == 24 ||
                        HomeFragment.highlightIndex == 25 && position == 25 ||
                        HomeFragment.highlightIndex == 26 && position == 26 ||
                        HomeFragment.highlightIndex == 27 && position == 27 ||
                        HomeFragment.highlightIndex == 28 && position == 28 ||
                        HomeFragment.highlightIndex == 29 && position == 29 ||
                        HomeFragment.highlightIndex == 30 && position == 30 ||
                        HomeFragment.highlightIndex == 31 && position == 31 ||
                        HomeFragment.highlightIndex == 32 && position == 32 ||
                        HomeFragment.highlightIndex == 33 && position == 33 ||
                        HomeFragment.highlightIndex == 34 && position == 34 ||
                        HomeFragment.highlightIndex == 35 && position == 35 ||
                        HomeFragment.highlightIndex == 36 && position == 36 ||
                        HomeFragment.highlightIndex == 37 && position == 37 ||
                        HomeFragment.highlightIndex == 38 && position == 38 ||
                        HomeFragment.highlightIndex == 39 && position == 39 ||
                        HomeFragment.highlightIndex == 40 && position == 40 ||
                        HomeFragment.highlightIndex == 41 && position == 41 ||
                        HomeFragment.highlightIndex == 42 && position == 42 ||
                        HomeFragment.highlightIndex == 43 && position == 43 ||
                        HomeFragment.highlightIndex == 44 && position == 44 ||
                        HomeFragment.highlightIndex == 45 && position == 45 ||
                        HomeFragment.highlightIndex == 46 && position == 46 ||
                        HomeFragment.highlightIndex == 47 && position == 47 ||
                        HomeFragment.highlightIndex == 48 && position == 48 ||
                        HomeFragment.highlightIndex == 49 && position == 49 ||
                        HomeFragment.highlightIndex == 50 && position == 50 ||
                        HomeFragment.highlightIndex == 51 && position == 51 ||
                        HomeFragment.highlightIndex == 52 && position == 52 ||
                        HomeFragment.highlightIndex == 53 && position == 53 ||
                        HomeFragment.highlightIndex == 54 && position == 54 ||
                        HomeFragment.highlightIndex == 55 && position == 55 ||
                        HomeFragment.highlightIndex == 56 && position == 56 ||
                        HomeFragment.highlightIndex == 57 && position == 57 ||
                        HomeFragment.highlightIndex == 58 && position == 58 ||
                        HomeFragment.highlightIndex == 59 && position == 59 ||
                        HomeFragment.highlightIndex == 60 && position == 60 ||
                        HomeFragment.highlightIndex == 61 && position == 61 ||
                        HomeFragment.highlightIndex == 62 && position == 62 ||
                        HomeFragment.highlightIndex == 63 && position == 63 ||
                        HomeFragment.highlightIndex == 64 && position == 64 ||
                        HomeFragment.highlightIndex == 65 && position == 65 ||
                        HomeFragment.highlightIndex == 66 && position == 66 ||
                        HomeFragment.highlightIndex == 67 && position == 67 ||
                        HomeFragment.highlightIndex == 68 && position == 68 ||
                        HomeFragment.highlightIndex == 69 && position == 69 ||
                        HomeFragment.highlightIndex == 70 && position == 70 ||
                        HomeFragment.highlightIndex == 71 && position == 71 ||
                        HomeFragment.highlightIndex == 72 && position == 72 ||
                        HomeFragment.highlightIndex == 73 && position == 73 ||
                        HomeFragment.highlightIndex == 74 && position == 74 ||
                        HomeFragment.highlightIndex == 75 && position == 75 ||
                        HomeFragment.highlightIndex == 76 && position == 76 ||
                        HomeFragment.highlightIndex == 77 && position == 77 ||
                        HomeFragment.highlightIndex == 78 && position == 78  ||
                        HomeFragment.highlightIndex == 79 && position == 79  ||
                        HomeFragment.highlightIndex == 80 && position == 80  ||
                        HomeFragment.highlightIndex == 81 && position == 81  ||
                        HomeFragment.highlightIndex == 82 && position == 82  ||
                        HomeFragment.highlightIndex == 83 && position == 83  ||
                        HomeFragment.highlightIndex == 84 && position == 84  ||
                        HomeFragment.highlightIndex == 85 && position == 85  ||
                        HomeFragment.highlightIndex == 86 && position == 86  ||
                        HomeFragment.highlightIndex == 87 && position == 87  ||

                        HomeFragment.highlightIndex == 88 && position == 88 ||
                        HomeFragment.highlightIndex == 89 && position == 89  ||
                        HomeFragment.highlightIndex == 90 && position == 90  ||
                        HomeFragment.highlightIndex == 91 && position == 91  ||
                        HomeFragment.highlightIndex == 92 && position == 92  ||
                        HomeFragment.highlightIndex == 93 && position == 93  ||
                        HomeFragment.highlightIndex == 94 && position == 94  ||
                        HomeFragment.highlightIndex == 95 && position == 95  ||
                        HomeFragment.highlightIndex == 96 && position == 96  ||
                        HomeFragment.highlightIndex == 97 && position == 97  ||
                        HomeFragment.highlightIndex == 98 && position == 98  ||
                        HomeFragment.highlightIndex == 99 && position == 99  ||
                        HomeFragment.highlightIndex == 100 && position == 100

                  )

                {
                    // Reached when highlightIndex equals position and both lie in 0 to 100, which
                    // is what the chain of comparisons amounts to. For example, highlightIndex 7
                    // at position 7 keeps this colour, while position 101 is never matched even
                    // when highlightIndex is 101.
                    holder.cardView.setCardBackgroundColor(Color.parseColor("#D0C7BE83"));
                }
                else
                {
                    // Used for every other card, including all cards when highlightIndex is
                    // outside 0 to 100.
                    holder.cardView.setCardBackgroundColor(Color.parseColor("#A2FFFFFF"));
                }
            }
            else if (mood.equals("night")) {
                // Night mode picks the text the same way as day mode, with a black card and white
                // Arabic text.
                holder.titleView.setTextColor(Color.parseColor("#FFABD16F"));
                holder.invocationView.setTextColor(Color.parseColor("#FFABD16F"));

                // Same ok and nok rule as the day branch; the translation view's visibility is not
                // touched here either.
                if (maniStatus.equals("ok"))
                {
                    holder.arabicText.setText(arabicTexts[position]);
                    holder.translationText.setText("");
                }
                else if (maniStatus.equals("nok"))
                {
                    holder.arabicText.setText(arabicTexts[position]);
                    holder.translationText.setText(persianTexts[position]);
                }


                holder.translationText.setTextColor(Color.parseColor("#FFEDDD73"));
                // The highlight check below sets black again for the matching card and a different
                // colour for all others.
                holder.cardView.setCardBackgroundColor(Color.BLACK);

                holder.arabicText.setTextColor(Color.WHITE);


                // the highlighted item keeps the black card, the others turn grey
                if ( HomeFragment.highlightIndex == 0 && position == 0 ||
                        HomeFragment.highlightIndex == 1 && position == 1 ||
                        HomeFragment.highlightIndex == 2 && position == 2 ||
                        HomeFragment.highlightIndex == 3 && position == 3 ||
                        HomeFragment.highlightIndex == 4 && position == 4 ||
                        HomeFragment.highlightIndex == 5 && position == 5 ||
                        HomeFragment.highlightIndex == 6 && position == 6 ||
                        HomeFragment.highlightIndex == 7 && position == 7 ||
                        HomeFragment.highlightIndex == 8 && position == 8 ||
                        HomeFragment.highlightIndex == 9 && position == 9 ||
                        HomeFragment.highlightIndex == 10 && position == 10 ||
                        HomeFragment.highlightIndex == 11 && position == 11 ||
                        HomeFragment.highlightIndex == 12 && position == 12 ||
                        HomeFragment.highlightIndex == 13 && position == 13 ||
                        HomeFragment.highlightIndex == 14 && position == 14 ||
                        HomeFragment.highlightIndex == 15 && position == 15 ||
                        HomeFragment.highlightIndex == 16 && position == 16 ||
                        HomeFragment.highlightIndex == 17 && position == 17 ||
                        HomeFragment.highlightIndex == 18 && position == 18 ||
                        HomeFragment.highlightIndex == 19 && position == 19 ||
                        HomeFragment.highlightIndex == 20 && position == 20 ||
                        HomeFragment.highlightIndex == 21 && position == 21 ||
                        HomeFragment.highlightIndex == 22 && position == 22 ||
                        HomeFragment.highlightIndex == 23 && position == 23 ||
                        HomeFragment.highlightIndex == 24 && position == 24 ||
                        HomeFragment.highlightIndex == 25 && position == 25 ||
                        HomeFragment.highlightIndex == 26 && position == 26 ||
                        HomeFragment.highlightIndex == 27 && position == 27 ||
                        HomeFragment.highlightIndex == 28 && position == 28 ||
                        HomeFragment.highlightIndex == 29 && position == 29 ||
                        HomeFragment.highlightIndex == 30 && position == 30 ||
                        HomeFragment.highlightIndex == 31 && position == 31 ||
                        HomeFragment.highlightIndex == 32 && position == 32 ||
                        HomeFragment.highlightIndex == 33 && position == 33 ||
                        HomeFragment.highlightIndex == 34 && position == 34 ||
                        HomeFragment.highlightIndex == 35 && position == 35 ||
                        HomeFragment.highlightIndex == 36 && position == 36 ||
                        HomeFragment.highlightIndex == 37 && position == 37 ||
                        HomeFragment.highlightIndex == 38 && position == 38 ||
                        HomeFragment.highlightIndex == 39 && position == 39 ||
                        HomeFragment.highlightIndex == 40 && position == 40 ||
                        HomeFragment.highlightIndex == 41 && position == 41 ||
                        HomeFragment.highlightIndex == 42 && position == 42 ||
                        HomeFragment.highlightIndex == 43 && position == 43 ||
                        HomeFragment.highlightIndex == 44 && position == 44 ||
                        HomeFragment.highlightIndex == 45 && position == 45 ||
                        HomeFragment.highlightIndex == 46 && position == 46 ||
                        HomeFragment.highlightIndex == 47 && position == 47 ||
                        HomeFragment.highlightIndex == 48 && position == 48 ||
                        HomeFragment.highlightIndex == 49 && position == 49 ||
                        HomeFragment.highlightIndex == 50 && position == 50 ||
                        HomeFragment.highlightIndex == 51 && position == 51 ||
                        HomeFragment.highlightIndex == 52 && position == 52 ||
                        HomeFragment.highlightIndex == 53 && position == 53 ||
                        HomeFragment.highlightIndex == 54 && position == 54 ||
                        HomeFragment.highlightIndex == 55 && position == 55 ||
                        HomeFragment.highlightIndex == 56 && position == 56 ||
                        HomeFragment.highlightIndex == 57 && position == 57 ||
                        HomeFragment.highlightIndex == 58 && position == 58 ||
                        HomeFragment.highlightIndex == 59 && position == 59 ||
                        HomeFragment.highlightIndex == 60 && position == 60 ||
                        HomeFragment.highlightIndex == 61 && position == 61 ||
                        HomeFragment.highlightIndex == 62 && position == 62 ||
                        HomeFragment.highlightIndex == 63 && position == 63 ||
                        HomeFragment.highlightIndex == 64 && position == 64 ||
                        HomeFragment.highlightIndex == 65 && position == 65 ||
                        HomeFragment.highlightIndex == 66 && position == 66 ||
                        HomeFragment.highlightIndex == 67 && position == 67 ||
                        HomeFragment.highlightIndex == 68 && position == 68 ||
                        HomeFragment.highlightIndex == 69 && position == 69 ||
                        HomeFragment.highlightIndex == 70 && position == 70 ||
                        HomeFragment.highlightIndex == 71 && position == 71 ||
                        HomeFragment.highlightIndex == 72 && position == 72 ||
                        HomeFragment.highlightIndex == 73 && position == 73 ||
                        HomeFragment.highlightIndex == 74 && position == 74 ||
                        HomeFragment.highlightIndex == 75 && position == 75 ||
                        HomeFragment.highlightIndex == 76 && position == 76 ||
                        HomeFragment.highlightIndex == 77 && position == 77 ||
                        HomeFragment.highlightIndex == 78 && position == 78  ||
                        HomeFragment.highlightIndex == 79 && position == 79  ||
                        HomeFragment.highlightIndex == 80 && position == 80  ||
                        HomeFragment.highlightIndex == 81 && position == 81  ||
                        HomeFragment.highlightIndex == 82 && position == 82  ||
                        HomeFragment.highlightIndex == 83 && position == 83  ||
                        HomeFragment.highlightIndex == 84 && position == 84  ||
                        HomeFragment.highlightIndex == 85 && position == 85  ||
                        HomeFragment.highlightIndex == 86 && position == 86  ||
                        HomeFragment.highlightIndex == 87 && position == 87  ||

                        HomeFragment.highlightIndex == 88 && position == 88 ||
                        HomeFragment.highlightIndex == 89 && position == 89  ||
                        HomeFragment.highlightIndex == 90 && position == 90  ||
                        HomeFragment.highlightIndex == 91 && position == 91  ||
                        HomeFragment.highlightIndex == 92 && position == 92  ||
                        HomeFragment.highlightIndex == 93 && position == 93  ||
                        HomeFragment.highlightIndex == 94 && position == 94  ||
                        HomeFragment.highlightIndex == 95 && position == 95  ||
                        HomeFragment.highlightIndex == 96 && position == 96  ||
                        HomeFragment.highlightIndex == 97 && position == 97  ||
                        HomeFragment.highlightIndex == 98 && position == 98  ||
                        HomeFragment.highlightIndex == 99 && position == 99  ||
                        HomeFragment.highlightIndex == 100 && position == 100

                   )
                {
                    // The card at highlightIndex stays black in night mode.
                    holder.cardView.setCardBackgroundColor(Color.BLACK);
                }
                else
                {
                    // Non-matching cards take this colour, so in night mode the highlighted card
                    // is the one left black.
                    holder.cardView.setCardBackgroundColor(Color.parseColor("#E6646463"));
                }




            }
        } else if (scrollMode.equals("scroll_off")) {


            // Without scrolling no card is highlighted, and each card's background depends only on
            // mood.
            if (mood.equals("day")) {
                holder.titleView.setTextColor(Color.parseColor("#FF236C0D"));
                holder.invocationView.setTextColor(Color.parseColor("#FF236C0D"));

                // ok shows only the Arabic text, nok adds the Persian text.
                if (maniStatus.equals("ok"))
                {
                    holder.arabicText.setText(arabicTexts[position]);

                    holder.translationText.setText("");
                    // GONE removes the empty translation from the layout so it takes no space; the
                    // nok branch sets it VISIBLE again.
                    holder.translationText.setVisibility(View.GONE);


                }
                else if (maniStatus.equals("nok"))
                {
                    // Made visible first, because this holder may have hidden it in an earlier
                    // bind with ok.
                    holder.translationText.setVisibility(View.VISIBLE);
                    holder.arabicText.setText(arabicTexts[position]);
                    holder.translationText.setText(persianTexts[position]);

                }


                // Every card gets this background, whatever highlightIndex holds.
                holder.cardView.setCardBackgroundColor(Color.parseColor("#A2FFFFFF"));

                holder.arabicText.setTextColor(Color.BLACK);
                holder.translationText.setTextColor(Color.parseColor("#DC8E2222"));
            } else if (mood.equals("night")) {
                holder.titleView.setTextColor(Color.parseColor("#FFABD16F"));
                holder.invocationView.setTextColor(Color.parseColor("#FFABD16F"));

                if (maniStatus.equals("ok"))
                {
                    holder.arabicText.setText(arabicTexts[position]);

                    holder.translationText.setText("");
                    // Hidden for the same reason as in the day branch, so the card shrinks to the
                    // Arabic text.
                    holder.translationText.setVisibility(View.GONE);


                }
                else if (maniStatus.equals("nok"))
                {
                    holder.translationText.setVisibility(View.VISIBLE);
                    holder.arabicText.setText(arabicTexts[position]);
                    holder.translationText.setText(persianTexts[position]);

                }



                // The night translation colour here differs from the one in the scroll_on night
                // branch.
                holder.translationText.setTextColor(Color.parseColor("#FFF5F1A2"));
                // Black for every card, since this branch has no highlight.
                holder.cardView.setCardBackgroundColor(Color.BLACK);

                holder.arabicText.setTextColor(Color.WHITE);


            }

        }


    }


}
