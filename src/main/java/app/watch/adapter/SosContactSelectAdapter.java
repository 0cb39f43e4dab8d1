/*
 * Uses the same row layout and letter-header logic as the contact picker, but over SosContactBean.
 * getView inflates item_select_contact only when no recycled view is given and keeps a
 * SosContactViewHolder in its tag. It shows a letter header on the first row of each letter group
 * and binds the name, phone and checked state. Each bind attaches a SosContactCheckListener, which
 * ignores changes not caused by a press.
 */
package app.watch.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.zensatix.smart.R;
import com.zensatix.smart.bean.watch.SosContactBean;

import java.util.List;

public final class SosContactSelectAdapter extends BaseAdapter {

    public final Context context;
    public List<SosContactBean> contacts;
    /**
     * When false, every header and divider is hidden.
     */
    public boolean showLetters = true;
    /**
     * SosSelectListener declares no methods; the check listener casts this field to ActivityHolder
     * to reach its activity, so only such an object may be set.
     */
    public SosSelectListener selectListener;

    public SosContactSelectAdapter(Context context, List<SosContactBean> contacts) {
        this.context = context;
        this.contacts = contacts;
    }

    @Override
    public int getCount() {
        return contacts.size();
    }

    @Override
    public Object getItem(int position) {
        return contacts.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        SosContactViewHolder holder;
        SosContactBean bean = contacts.get(position);
        if (convertView == null) {
            holder = new SosContactViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_select_contact, null);
            holder.nameView = convertView.findViewById(R.id.tv_name);
            holder.phoneView = convertView.findViewById(R.id.tv_phone);
            holder.catalogView = convertView.findViewById(R.id.catalog);
            holder.divider = convertView.findViewById(R.id.devide_line);
            holder.checkBox = convertView.findViewById(R.id.cb_select);
            convertView.setTag(holder);
        } else {
            holder = (SosContactViewHolder) convertView.getTag();

        }
        // The header shows only when this row is the first whose upper-cased sort letter matches
        // this row's first char; for sorted data A, A, B it shows at rows 0 and 2. Empty
        // sortLetters would make charAt(0) throw.
        char localChar = contacts.get(position).getSortLetters().charAt(0);
        int ipos = -1;
        for (int i2 = 0; i2 < getCount(); i2++) {
            if (contacts.get(i2).getSortLetters().toUpperCase().charAt(0) == localChar) {
                ipos = i2;
                break;
            }
        }
        if ((position == ipos) && showLetters) {
            holder.catalogView.setVisibility(View.VISIBLE);
            holder.divider.setVisibility(View.VISIBLE);
            holder.catalogView.setText(bean.getSortLetters());
        } else {
            holder.catalogView.setVisibility(View.GONE);
            holder.divider.setVisibility(View.GONE);
        }

        SosContactBean contact = contacts.get(position);
        holder.nameView.setText(contact.getName());
        holder.phoneView.setText(contact.getPhoneNum());
        // setChecked runs before the new listener is set, and any check listener here ignores it
        // because the box is not pressed, so binding never reports a selection.
        holder.checkBox.setChecked(contact.isSelect());
        holder.checkBox.setOnCheckedChangeListener(new SosContactCheckListener(this, contact));

        return convertView;
    }

    public void setOnItemSelectListener(SosSelectListener listener) {
        this.selectListener = listener;
    }

    public interface SosSelectListener {
    }

    public static final class SosContactViewHolder {
        public TextView catalogView;
        public TextView nameView;
        public TextView phoneView;
        public View divider;
        public CheckBox checkBox;

    }
}
