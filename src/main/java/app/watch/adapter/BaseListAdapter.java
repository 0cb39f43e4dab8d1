/*
 * Acts as a base RecyclerView adapter: a subclass supplies one layout id and a convert method that
 * fills a row from its list element. This class handles inflation, counting and click dispatch.
 * The list can be swapped whole through setList, which redraws every row.
 */
package app.watch.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * A RecyclerView adapter over a list, with one row layout: subclasses fill a row in convert.
 * A row click goes to the OnItemClickListener, if one is set.
 */
public abstract class BaseListAdapter extends RecyclerView.Adapter<BaseViewHolder2> {
    public final Context context;
    public final int layoutId;
    public List list;
    public OnItemClickListener onItemClickListener;

    public BaseListAdapter(Context context, List list, int layoutId) {
        this.context = context;
        this.list = list;
        this.layoutId = layoutId;
    }

    /**
     * Called on every bind with the element at position. The row click listener is set after it
     * returns, so any listener convert puts on itemView is replaced.
     */
    public abstract void convert(BaseViewHolder2 holder, Object item, int position);

    @Override
    public BaseViewHolder2 onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates with attachToRoot false so RecyclerView attaches the row itself. viewType is
        // ignored and every row uses layoutId.
        return new BaseViewHolder2(LayoutInflater.from(context).inflate(layoutId, parent, false));
    }

    @Override
    public void onBindViewHolder(BaseViewHolder2 holder, int position) {
        convert(holder, list.get(position), position);
        holder.itemView.setOnClickListener(v -> {
            // Reads the position at click time rather than the bound one, because rows may have
            // moved since binding. NO_POSITION means the row is leaving the list, so the click is
            // dropped.
            int p = holder.getBindingAdapterPosition();
            if (onItemClickListener != null && p != RecyclerView.NO_POSITION) {
                onItemClickListener.onItemClick(v, p);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty instead of throwing.
        return list == null ? 0 : list.size();
    }

    /** Shows another list. */
    public void setList(List list) {
        this.list = list;
        // The old and new lists are not compared, so every row is rebound.
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }
}
