/*
 * From MainActivity's start page, taps the tile at position 1 and checks that the started intent
 * names STWViewActivity. It then builds that activity from the intent and reads each row's view
 * type and the start of its texts. The header row's title and subtitle must also appear in the app
 * bar.
 */
package de.welsabex.trailer.activities;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import de.welsabex.trailer.R;
import de.welsabex.trailer.StandInTestBase;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class STWViewActivityTest extends StandInTestBase {

    @Test
    public void tileOpensItsPageAsListWithHeaderInAppBar() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView grid = (RecyclerView) main.findViewById(R.id.contentView);
        // Waits for all 8 items, then for position 1 to have a laid-out holder, since clicking
        // needs its view.
        waitFor("the start page", () -> grid.getAdapter() != null && grid.getAdapter().getItemCount() == 8);
        waitFor("the first tile", () -> grid.findViewHolderForAdapterPosition(1) != null);
        grid.findViewHolderForAdapterPosition(1).itemView.performClick();
        // Peeking leaves the intent in place, so the next line can take it.
        waitFor("a started activity", () -> shadowOf(main).peekNextStartedActivity() != null);
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(STWViewActivity.class.getName(), intent.getComponent().getClassName());

        STWViewActivity page = Robolectric.buildActivity(STWViewActivity.class, intent).setup().get();
        RecyclerView list = (RecyclerView) page.findViewById(R.id.contentView);
        waitFor("the page", () -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
        // Tall enough for every row to be laid out at once.
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        // Laying out with that height makes every row a child, so the loop reads them all.
        list.layout(0, 0, 720, 20000);
        // Each row as its view type and the start of its texts.
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            // The view type number comes first and then each text with a leading space, so type 0
            // with one text "Pictures" reads "0 Pictures".
            String shown = list.getChildViewHolder(row).getItemViewType() + texts(row);
            // Only the first 20 characters are kept, so long texts are cut off; a row of type 4
            // with no texts is just "4".
            rows.add(shown.substring(0, Math.min(20, shown.length())));
        }
        assertEquals(Arrays.asList("1 Like Share", "0 Pictures", "4", "0 Story", "2 A lighthouse keepe",
            "0 Trailer", "7 Official trailer", "0 Cast", "5 Mara Lindqvist Ida", "5 Tomas Reyes Captai",
            "5 June Abara The clo", "0 Links", "6 Official site www.", "0 More movies",
            "5 Midnight Orchard 2", "5 Paper Comet 2017 \u00b7"), rows);
        // Row 2, with no texts, is the gallery; it holds its own list of 4 images.
        assertEquals(4, find(list.getChildAt(2), RecyclerView.class).getAdapter().getItemCount());

        // The header item also fills the collapsing app bar.
        assertEquals("The Clockwork Harbor", ((TextView) page.findViewById(R.id.title)).getText().toString());
        assertEquals("2016 \u00b7 Adventure \u00b7 112 min", ((TextView) page.findViewById(R.id.subtitle)).getText().toString());
    }

    /**
     * Walks the tree depth first; a TextView, Buttons included, adds its text after a space, and
     * any other view that is not a ViewGroup adds nothing.
     */
    private static String texts(View view) {
        if (view instanceof TextView) {
            return " " + ((TextView) view).getText();
        }
        StringBuilder all = new StringBuilder();
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                all.append(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return all.toString();
    }
}
