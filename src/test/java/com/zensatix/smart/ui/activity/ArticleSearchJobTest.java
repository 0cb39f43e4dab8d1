/*
 * Runs the find tab's article search from end to end against the server that JobTests starts. It
 * signs in, opens the search screen from the tab's search icon and types into its field. Each
 * check waits on a list's visible row count, read through rows, because with the choreographer
 * paused, views are only laid out as the looper clock moves on. The same screen is checked for
 * three states: a word with one hit, shown live and then after a search; the history list once the
 * field is cleared; and the no-result text for a word that has no hits.
 */
package com.zensatix.smart.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static com.zensatix.smart.JobTests.idle;
import static com.zensatix.smart.JobTests.waitFor;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zensatix.smart.JobTests;
import com.zensatix.smart.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowChoreographer;

/**
 * The article search job from the find tab: a word with one hit shows that article, live as it is typed and when
 * searched; the search is kept in the history; a word with no hit shows that nothing was found.
 */
@RunWith(RobolectricTestRunner.class)
public class ArticleSearchJobTest {

    /** The rows that the list shows, after the frames have laid it out. */
    private static int rows(SearchArticleActivity search, int listId) {
        // A hidden list still holds its laid-out children, so its visibility is checked first and
        // a hidden list counts as 0. getChildCount counts rows that have been laid out, not
        // adapter items, so the count only grows after frames have run.
        RecyclerView list = search.findViewById(listId);
        return list.getVisibility() == View.VISIBLE ? list.getChildCount() : 0;
    }

    @Test
    public void searchShowsOneHitAndNone() throws Exception {
        // While paused, frames run only when the clock is idled, so the idle and waitFor calls
        // below are what lay out the lists.
        ShadowChoreographer.setPaused(true); // frames follow the clock
        JobTests.startServer();
        MainActivity main = JobTests.signIn("13800138072");
        idle(500);
        main.findViewById(R.id.rb_find).performClick();
        idle(1500);
        main.findViewById(R.id.iv_search).performClick();
        // The click does not build the screen itself: JobTests.started hands back the intent that
        // main started for SearchArticleActivity, with a 5000 ms limit, and the screen is built
        // from that intent.
        SearchArticleActivity search = Robolectric.buildActivity(SearchArticleActivity.class,
                JobTests.started(main, SearchArticleActivity.class, 5000)).setup().get();
        EditText field = search.findViewById(R.id.edit_search);

        field.setText("soundbar");
        // Typing alone fills the live result list, with exactly one row for this word, before
        // search is pressed.
        waitFor("the live result", () -> rows(search, R.id.recy_search_result_list) == 1, 5000);
        idle(500);
        search.findViewById(R.id.btn_start_search).performClick();
        waitFor("the searched article", () -> rows(search, R.id.recy_search_article) == 1, 5000);
        assertEquals("Soundbar placement tips",
                ((TextView) ((RecyclerView) search.findViewById(R.id.recy_search_article)).getChildAt(0).findViewById(R.id.tv_news_title)).getText().toString());

        // Clearing the field brings back the history list, whose one row is the search just made.
        field.setText("");
        waitFor("the history", () -> rows(search, R.id.recy_search_cache_list) == 1, 5000);

        field.setText("zzz");
        idle(500);
        search.findViewById(R.id.btn_start_search).performClick();
        // A word with no hits shows the no_search_result_remind text and leaves the article list
        // hidden.
        waitFor("no result", () -> search.tvNoResultView.getVisibility() == View.VISIBLE, 5000);
        assertEquals(search.getString(R.string.no_search_result_remind), search.tvNoResultView.getText().toString());
        assertTrue(search.findViewById(R.id.recy_search_article).getVisibility() != View.VISIBLE);
    }
}
