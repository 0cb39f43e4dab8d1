/*
 * Holds a recycled row view and caches child views by id in a SparseArray, so getView calls
 * findViewById only the first time each id is asked for.
 */
package app.watch.adapter;

import android.util.SparseArray;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class BaseViewHolder2 extends RecyclerView.ViewHolder {

    public final SparseArray<View> views;

    public BaseViewHolder2(View itemView) {
        super(itemView);
        this.views = new SparseArray<>();
    }

    public View getView(int viewId) {
        View view = views.get(viewId);
        if (view == null) {
            view = itemView.findViewById(viewId);
            views.put(viewId, view);
        }
        return view;
    }
}
