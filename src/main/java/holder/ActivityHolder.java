/*
 * Carries an id and a screen object into adapters that take a listener. It declares no methods, so
 * it adds no behavior beyond what the two interfaces themselves provide.
 */
package holder;

import app.watch.adapter.SosContactSelectAdapter;
import com.zensatix.smart.ui.adapter.SearchArticleListAdapter;

/**
 * A screen handed to an adapter as its listener. The adapters' own click handling reads the screen
 * back from it (activity) and does the work there: the article list of SearchArticleActivity
 * (id 6) and the SOS contact picker of SelectSosContactActivity (id 9). The id tells the uses
 * apart.
 */
public final class ActivityHolder implements SearchArticleListAdapter.ItemClickListener,
        SosContactSelectAdapter.SosSelectListener {

    public final int id;
    /**
     * Typed Object, so readers cast it to the screen class that the id names.
     */
    public final Object activity;

    public ActivityHolder(int id, Object activity) {
        this.id = id;
        this.activity = activity;
    }
}
