/*
 * Reacts to a checkbox toggle in one of two lists, chosen by kind. Kind 0 treats target as a
 * MoreMusicAdapter and extra as a MusicBean, and sends a collect or uncollect request through the
 * AlbumMoreMusicActivity presenter. Any other kind treats them as a ContactSelectAdapter and a
 * ContactBean, and forwards the change to the adapter's select listener. Both paths act only while
 * the button is pressed, so check changes made from code, not from a touch, are ignored.
 */
package app.watch.listener;

import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.zensatix.smart.R;
import com.zensatix.smart.bean.CollectMusicRequest;
import com.zensatix.smart.bean.MusicBean;
import com.zensatix.smart.bean.watch.ContactBean;
import com.zensatix.smart.ui.activity.AlbumMoreMusicActivity;
import com.zensatix.smart.ui.activity.MultiActionCallback;
import com.zensatix.smart.ui.activity.watch.SelectContactActivity;
import com.zensatix.smart.ui.adapter.MoreMusicAdapter;
import com.zensatix.smart.utils.NetworkUtils;
import com.zensatix.smart.utils.ToastUtils;

import app.base.DelegatingListener;
import app.watch.adapter.ContactSelectAdapter;

import java.io.Serializable;

public final class CheckChangeListener implements CompoundButton.OnCheckedChangeListener
{
	// 0 同 AlbumMoreMusicActivity
	// 其他 同 SelectContactActivity
	public final int kind;
	public final Object target;
	public final Serializable extra;

	public CheckChangeListener(Object t, Serializable e, int k)
	{
		kind = k;
		target = t;
		extra = e;
	}

	@Override
	public final void onCheckedChanged(CompoundButton b, boolean isChecked)
	{
		int kind = this.kind;
		Serializable extra = this.extra;
		Object target = this.target;

		switch (kind)
		{
			case 0:
			{
				MoreMusicAdapter adapter = (MoreMusicAdapter) target;
				MusicBean musicBean = (MusicBean) extra;

				MoreMusicAdapter.CollectClickListener collectClickListener = adapter.collectClickListener;
				if (collectClickListener != null)
				{
					AlbumMoreMusicActivity activity = (AlbumMoreMusicActivity) ((MultiActionCallback) collectClickListener).target;
					if (b.isPressed())
					{
						// Without a connection the box is set back to its previous state, and the
						// bean and server are left unchanged.
						if (!NetworkUtils.hasConnectedNetwork(activity.activity))
						{
							ToastUtils.showToastById(R.string.no_net);
							boolean checked = !isChecked;
							b.setChecked(checked);
							return;
						}
						String id = musicBean.getId();
						// The bean's collected flag is updated before the request is sent, and the
						// request carries "1" for collect and "0" for uncollect.
						if (isChecked)
						{
							//选中
							musicBean.setCollected(true);

							CollectMusicRequest request = new CollectMusicRequest(id, "1");
							activity.presenter.collectMusic(request, id, true);
						}
						else
						{
							//未选中
							musicBean.setCollected(false);

							CollectMusicRequest request2 = new CollectMusicRequest(id, "0");
							activity.presenter.collectMusic(request2, id, false);
						}
					}
				}
				break;
			}
			default:
			{
				ContactSelectAdapter adapter = (ContactSelectAdapter) target;
				ContactBean contactBean = (ContactBean) extra;
				ContactSelectAdapter.ContactSelectListener myListener = adapter.selectListener;

				// The cast requires the button for this kind to be a CheckBox.
				CheckBox imageView = (CheckBox) b;
				if (myListener != null && imageView.isPressed())
				{
					myListener.onContactSelect(b, contactBean, isChecked);
				}
			}
		}
	}
}
