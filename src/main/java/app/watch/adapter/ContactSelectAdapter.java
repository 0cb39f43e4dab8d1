/*
 * Feeds an AdapterView with ContactBean rows showing name, phone and a checkbox, plus an
 * alphabetical header and divider on the first row of each letter group. getView inflates
 * item_select_contact only when no recycled view is given and otherwise reuses the
 * ContactViewHolder stored in the view's tag. Each bind attaches a new CheckChangeListener built
 * from this adapter and the row's contact. The select listener is stored through
 * setOnItemSelectListener.
 */
package app.watch.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import app.watch.listener.CheckChangeListener;
import com.zensatix.smart.R;
import com.zensatix.smart.bean.watch.ContactBean;

import java.util.List;

public final class ContactSelectAdapter extends BaseAdapter {

    public static final int DEFAULT_VALUE = 0;
    public final Context context;
    public List<ContactBean> contacts;
    /**
     * When false, no row shows the header or divider, whatever the grouping.
     */
    public boolean showLetters = true;
    public ContactSelectListener selectListener;

    public ContactSelectAdapter(Context context, List<ContactBean> contacts) {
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
        // Ids are plain positions, so they change whenever the list is reordered or edited.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ContactViewHolder holder;
        ContactBean bean = contacts.get(position);
        if (convertView == null) {
            holder = new ContactViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_select_contact, null);
            holder.nameView = convertView.findViewById(R.id.tv_name);
            holder.phoneView = convertView.findViewById(R.id.tv_phone);
            holder.catalogView = convertView.findViewById(R.id.catalog);
            holder.divider = convertView.findViewById(R.id.devide_line);
            holder.checkBox = convertView.findViewById(R.id.cb_select);
            convertView.setTag(holder);
        } else {
            holder = (ContactViewHolder) convertView.getTag();

        }
        // Finds the first index whose upper-cased sort letter matches this row's first char, and
        // the header shows only when that index is this row. For sorted data B, B, C the header
        // appears at rows 0 and 2. Every sortLetters must be non-empty or charAt(0) throws.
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

        ContactBean contact = contacts.get(position);
        holder.nameView.setText(contact.getName());
        holder.phoneView.setText(contact.getPhoneNum());
        holder.checkBox.setChecked(contact.isSelect());
        // The listener is replaced on every bind because a recycled row view would otherwise keep
        // one tied to an earlier contact.
        holder.checkBox.setOnCheckedChangeListener(new CheckChangeListener(this, contact, 1));

        return convertView;
    }

    public void setOnItemSelectListener(ContactSelectListener listener) {
        this.selectListener = listener;
    }

    public interface ContactSelectListener {
        void onContactSelect(View view, ContactBean contact, boolean checked);
    }

    public static final class ContactViewHolder {
        public TextView catalogView;
        public TextView nameView;
        public TextView phoneView;
        public View divider;
        public CheckBox checkBox;

    }
}
