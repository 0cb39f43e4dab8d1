/*
 * Shows a list of AncModeBean entries as rows, each with a name and a check box that mirrors the
 * bean's selected flag. Row clicks go through a DispatchClickListener built with code 1, this
 * adapter and the row's bean. An OnItemClickListener registered with setOnItemClickListener is
 * kept in a public field.
 */
package app.watch.listener;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zensatix.smart.R;
import com.zensatix.smart.bean.AncModeBean;
import com.zensatix.smart.ui.activity.DispatchClickListener;

import java.util.List;

public final class AncModeAdapter extends RecyclerView.Adapter {
    public final Context context;
    /**
     * Null until setOnItemClickListener is called. It is public, so code outside the adapter can
     * read it.
     */
    public OnItemClickListener listener;
    /**
     * The caller's list is kept as passed. A null list gives zero rows in getItemCount, but
     * onBindViewHolder indexes it directly.
     */
    public final List<AncModeBean> modes;

    /**
     * Told the position of a newly picked mode (isCheck true: it is now the selected one).
     */
    public interface OnItemClickListener {
        void onItemClick(int position, boolean isCheck);
    }

    public AncModeAdapter(Context context, List<AncModeBean> list) {
        this.context = context;
        this.modes = list;
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final int getItemCount() {
        List<AncModeBean> list = this.modes;
        if (list == null) {
            return 0;
        }
        return list.size();
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        // The bean's state is read on every bind, so a changed selection shows once the row is
        // rebound.
        AncModeBean ancModeBean = this.modes.get(i);
        boolean isSelect = ancModeBean.isSelect();
        AncModeViewHolder ancModeViewHolder = (AncModeViewHolder) holder;
        ancModeViewHolder.nameView.setText(ancModeBean.getName());
        // Both branches set the box because holders are recycled. Without this, a checked state
        // from an earlier row would stay on the reused view.
        if (isSelect) {
            ancModeViewHolder.checkBox.setChecked(true);
        } else {
            ancModeViewHolder.checkBox.setChecked(false);
        }
        // A new listener is set on every bind so the click carries the bean now shown in this row,
        // not one from an earlier position.
        holder.itemView.setOnClickListener(new DispatchClickListener(1, this, ancModeBean));
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // The view is inflated against the parent but not attached, leaving attachment to
        // RecyclerView. Every row uses this one layout.
        return new AncModeViewHolder(LayoutInflater.from(this.context).inflate(R.layout.item_other_mode, viewGroup, false));
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.listener = onItemClickListener;
    }

    /**
     * The name and check box views are looked up once, when the holder is created.
     */
    public final class AncModeViewHolder extends RecyclerView.ViewHolder {
        public final CheckBox checkBox;
        public final TextView nameView;

        public AncModeViewHolder(View view) {
            super(view);
            this.nameView = (TextView) view.findViewById(R.id.tv_name);
            this.checkBox = (CheckBox) view.findViewById(R.id.cb_select);
        }
    }
}
