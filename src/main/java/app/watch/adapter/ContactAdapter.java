/*
 * Binds ContactBean rows to item_contact, showing name, phone number and a check box. The box is
 * visible only when the bean's visible flag is set, and its tick comes from the select flag.
 * Ticking the box reports the position, the box, the bean and the new state to the
 * OnItemSelectListener. The adapter never writes the bean, so the listener must update it, or the
 * next bind resets the tick from isSelect. selectListener is only stored here and is never called
 * by this adapter.
 */
package app.watch.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zensatix.smart.R;
import com.zensatix.smart.bean.watch.ContactBean;

import java.util.List;

/**
 * The contacts synced to the watch: name and number, with a check box in edit mode (a contact's
 * visible flag). Check box changes go to the OnItemSelectListener.
 */
public final class ContactAdapter extends RecyclerView.Adapter<ContactAdapter.ContactViewHolder> {
    public final Context context;
    public List<ContactBean> data;
    public OnItemSelectListener onItemSelectListener;
    /** The screen's "add contacts" action, set by ContactsActivity. */
    public OnAddListener selectListener;

    public ContactAdapter(Context context, List<ContactBean> data) {
        this.context = context;
        this.data = data;
    }

    public void setOnItemSelectListener(OnItemSelectListener listener) {
        this.onItemSelectListener = listener;
    }

    @Override
    public ContactViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ContactViewHolder(LayoutInflater.from(context).inflate(R.layout.item_contact, parent, false));
    }

    @Override
    public void onBindViewHolder(ContactViewHolder holder, int position) {
        ContactBean bean = data.get(position);
        holder.name.setText(bean.getName());
        holder.number.setText(bean.getPhoneNum());
        // Clears the listener before setChecked. A recycled holder still carries the listener of
        // its previous contact, and setChecked would fire it with the wrong bean.
        holder.select.setOnCheckedChangeListener(null);
        holder.select.setVisibility(bean.isVisible() ? View.VISIBLE : View.GONE);
        holder.select.setChecked(bean.isSelect());
        // The bean is captured for this bind, but the position is read when the box changes so it
        // matches the row's current place.
        holder.select.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (onItemSelectListener != null) {
                onItemSelectListener.onItemSelect(holder.getBindingAdapterPosition(), buttonView, bean, isChecked);
            }
        });
    }

    @Override
    public int getItemCount() {
        // Null data shows no rows instead of throwing.
        return data == null ? 0 : data.size();
    }

    public interface OnItemSelectListener {
        void onItemSelect(int position, View view, ContactBean contact, boolean select);
    }

    public interface OnAddListener {
        void onAdd();
    }

    public static final class ContactViewHolder extends RecyclerView.ViewHolder {
        public final TextView name;
        public final TextView number;
        public final CheckBox select;

        public ContactViewHolder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.tv_name);
            number = itemView.findViewById(R.id.tv_number);
            select = itemView.findViewById(R.id.cb_select);
        }
    }
}
