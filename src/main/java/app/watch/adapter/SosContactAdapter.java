/*
 * Binds SOS contact rows for BaseListAdapter, which is given item_sos_contact and passes each
 * row's BaseViewHolder2, item and position to convert. convert fills in the name and number, an
 * icon that marks the first row, the drag handle and the checkbox state. It then attaches a
 * SosCheckedListener that reports checks to selectListener.
 */
package app.watch.adapter;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.zensatix.smart.R;
import com.zensatix.smart.bean.watch.SosContactBean;

import java.util.List;

public final class SosContactAdapter extends BaseListAdapter {
    public OnSosItemSelectListener selectListener;


    public SosContactAdapter(Context context, List<SosContactBean> list) {
        super(context, list, R.layout.item_sos_contact);
    }

    @Override
    public final void convert(BaseViewHolder2 holder, Object o, int i) {
        SosContactBean bean = (SosContactBean) o;
        ((TextView) (holder.getView(R.id.tv_name))).setText(bean.getName());
        ((TextView) (holder.getView(R.id.tv_number))).setText(bean.getPhoneNum());
        // Only position 0 gets icon_first_sos and every other row gets icon_other_sos, so after a
        // reorder and rebind a different contact carries the first icon.
        if (i == 0) {
            ((ImageView) (holder.getView(R.id.iv_sos))).setImageResource(R.mipmap.icon_first_sos);
        } else {
            ((ImageView) (holder.getView(R.id.iv_sos))).setImageResource(R.mipmap.icon_other_sos);
        }
        ((ImageView) (holder.getView(R.id.iv_drag))).setVisibility(bean.isDragEnabled() ? View.VISIBLE : View.INVISIBLE);
        ((TextView) (holder.getView(R.id.tv_number))).setText(bean.getPhoneNum());
        ((CheckBox) (holder.getView(R.id.cb_select))).setVisibility(bean.isVisible() ? View.VISIBLE : View.GONE);
        ((CheckBox) (holder.getView(R.id.cb_select))).setChecked(bean.isSelect());
        ((CheckBox) (holder.getView(R.id.cb_select))).setOnCheckedChangeListener(new SosCheckedListener(this, bean));
    }

    @Override
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        super.setOnItemClickListener(onItemClickListener);
    }

    public void setOnItemSelectListener(OnSosItemSelectListener selectListener) {
        this.selectListener = selectListener;
    }


    public interface OnSosItemSelectListener {
        void onItemSelect(CompoundButton buttonView, SosContactBean contact, boolean select);
    }
}
