/*
 * Renders a feedback thread. A row whose bean type is 1 becomes a title card with creation time,
 * status label, function message and up to three photos; any other row becomes a message entry
 * showing either the signed-in account's nickname and avatar or a fixed after-sales engineer label
 * and icon. getItemViewType picks the layout, onCreateViewHolder inflates it with data binding,
 * and onBindViewHolder fills it. Both branches share showPictures and loadPicture for the photo
 * strip. The nickname, avatar, label and screen width are read once in the constructor, so later
 * changes to them show only in a new adapter.
 */
package app.watch.listener;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.activity.c0_2;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.databinding.ItemDetailBindingBase;
import app.databinding.PostItemBindingBase;
import app.listener.IntentListener;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.zensatix.smart.AccountSession;
import com.zensatix.smart.R;
import com.zensatix.smart.bean.FeedbackDetailBean;
import com.zensatix.smart.bean.FeedbackPicBean;
import com.zensatix.smart.bean.ProblemDescriptionBean;
import com.zensatix.smart.utils.ImageLoadUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import com.bumptech.glide.request.RequestOptions;

public final class FeedbackDetailAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * The caller's list is stored directly; null yields zero rows.
     */
    public final List<FeedbackDetailBean> details;
    public final Context context;
    public IntentListener intentListener;
    public OnItemChildClickListener childClickListener;
    /**
     * Nickname of the signed-in account, captured at construction and shown on rows whose identity
     * flag is 0.
     */
    public final String serviceName;
    public final String serviceAvatar;
    public final String engineerLabel;
    /**
     * Screen width at construction, used as the full row width when capping the name label.
     */
    public final int containerWidth;

    public FeedbackDetailAdapter(Context context, ArrayList details) {
        this.details = details;
        this.context = context;
        this.serviceName = AccountSession.getUserNickname();
        this.serviceAvatar = AccountSession.getAvatarUrl();
        this.engineerLabel = context.getString(R.string.zensatix_after_sales_engineer);
        this.containerWidth = c0_2.getScreenWidth(context);
        Math.ceil(containerWidth * 0.36d);
    }

    /**
     * 加载图片
     */
    public final void loadPicture(FeedbackPicBean feedbackPicBean, AppCompatImageView imageView) {
        // The tag holds this picture's URL and replaces whatever an earlier bind left on this
        // recycled view.
        imageView.setTag(feedbackPicBean.getPic());
        imageView.setOnClickListener(new com.zensatix.smart.ui.activity.MultiActionClickListener(5, this));

        String imageUrl = feedbackPicBean.getPic();

        final String imageCacheDir = ImageLoadUtils.imageCacheDir;
        RequestOptions requestOptions = (new RequestOptions()).centerCrop().placeholder(R.drawable.shape_f2f2f2).error(R.drawable.shape_f2f2f2);

        ((com.bumptech.glide.RequestBuilder) com.bumptech.glide.Glide.with(imageView.getContext()).load(imageUrl).apply(requestOptions)
                .override(imageView.getWidth(), imageView.getHeight())).into(imageView);
    }

    /**
     * 展示图片
     */
    public final void showPictures(AppCompatImageView one, AppCompatImageView two, AppCompatImageView three, List<FeedbackPicBean> list) {
        // Slots past the list size are hidden first, and the loop then shows and loads the filled
        // ones. For example, two pictures hide slot three and load slots one and two. With four or
        // more pictures, every index from 2 on goes to slot three, so the last picture is the one
        // that stays there.
        if (list.size() == 0) {
            one.setVisibility(View.GONE);
            two.setVisibility(View.GONE);
            three.setVisibility(View.GONE);
        } else if (list.size() == 1) {
            two.setVisibility(View.GONE);
            three.setVisibility(View.GONE);
        } else if (list.size() == 2) {
            three.setVisibility(View.GONE);
        }

        for (int j = 0; j < list.size(); j++) {
            if (j == 0) {
                one.setVisibility(View.VISIBLE);
                loadPicture(list.get(j), one);
            } else if (j == 1) {
                two.setVisibility(View.VISIBLE);
                loadPicture(list.get(j), two);
            } else {
                three.setVisibility(View.VISIBLE);
                loadPicture(list.get(j), three);
            }
        }
    }

    @Override
    public final int getItemCount() {
        return details == null ? 0 : details.size();
    }

    @Override
    public final int getItemViewType(int position) {
        // Only type 1 maps to the title layout; every other value, unknown ones included, uses the
        // message layout.
        int type = details.get(position).getType();
        return type == 1 ? 1 : 0;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int viewType = getItemViewType(position);
        FeedbackDetailBean detailBean = details.get(position);
        if (viewType == 1) {
            TitleViewHolder titleViewHolder = (TitleViewHolder) holder;
            // When the title is the only row, the problem text is hidden.
            if (getItemCount() == 1) {
                titleViewHolder.binding.problemText.setVisibility(View.GONE);
            } else {
                titleViewHolder.binding.problemText.setVisibility(View.VISIBLE);
            }
            ProblemDescriptionBean bean = detailBean.getProblemDescriptionBean();

            // The create time is parsed as epoch milliseconds, so a null or non-numeric string
            // throws NumberFormatException. The result is formatted in the device's default time
            // zone.
            long ms = Long.parseLong(bean.getCreateTime());
            Date dateD = new Date(ms);
            SimpleDateFormat formatterD = new SimpleDateFormat("yyyy-MM-dd HH:mm");
            String dateStrD = formatterD.format(dateD);
            titleViewHolder.binding.timeText.setText(dateStrD);

            // Statuses 0, 2 and 3 mark the label selected, and 1 (closed) clears it. Any other
            // value leaves the text and selected state that the recycled holder already had.
            int status = (int) bean.getStatus();
            if (status == 0) {
                titleViewHolder.binding.statusText.setText(context.getString(R.string.received));
                titleViewHolder.binding.statusText.setSelected(true);
            } else if (status == 1) {
                titleViewHolder.binding.statusText.setText(context.getString(R.string.text_close));
                titleViewHolder.binding.statusText.setSelected(false);
            } else if (status == 2) {
                titleViewHolder.binding.statusText.setText(context.getString(R.string.waiting_for_your_feedback));
                titleViewHolder.binding.statusText.setSelected(true);
            } else if (status == 3) {
                titleViewHolder.binding.statusText.setText(context.getString(R.string.in_process));
                titleViewHolder.binding.statusText.setSelected(true);
            }
            titleViewHolder.binding.titleText.setText(bean.getFunctionMessage());

            // getPhotos must return a non-null list. An empty list hides the whole picture
            // container.
            if (!bean.getPhotos().isEmpty()) {
                titleViewHolder.binding.picContainer.setVisibility(View.VISIBLE);
                List<FeedbackPicBean> picBeanList = bean.getPhotos();
                showPictures(titleViewHolder.binding.picOneImage, titleViewHolder.binding.picTwoImage, titleViewHolder.binding.picThreeImage, picBeanList);
            } else {
                titleViewHolder.binding.picContainer.setVisibility(View.GONE);
            }
        } else {
            ItemViewHolder itemViewHolder = (ItemViewHolder) holder;
            // The last row hides its divider, so no line is drawn under the final message.
            if (itemViewHolder.getBindingAdapterPosition() == getItemCount() - 1) {
                itemViewHolder.binding.divideLine.setVisibility(View.GONE);
            } else {
                itemViewHolder.binding.divideLine.setVisibility(View.VISIBLE);
            }
            int nameLength;
            // Any flag other than 0 gets the engineer label and the bundled round icon instead of
            // the account's avatar.
            if (detailBean.getIdentityFlag() == 0) {//0用户 1售后
                itemViewHolder.binding.nameText.setText(serviceName);
                // Pixel width of the name drawn with the label's current paint. It is compared
                // with the space left for the name below.
                nameLength = (int) itemViewHolder.binding.nameText.getPaint().measureText(serviceName);
                ImageLoadUtils.loadImageWithPlaceholder(serviceAvatar, itemViewHolder.binding.avatarImage);
            } else {
                itemViewHolder.binding.nameText.setText(engineerLabel);
                nameLength = (int) itemViewHolder.binding.nameText.getPaint().measureText(engineerLabel);
                itemViewHolder.binding.avatarImage.setImageResource(R.mipmap.zensatix_round);
            }
            // With a null create time the string stays empty, so it measures 0 wide and the time
            // view keeps the text of whatever row last used this holder.
            String timeStr = "";
            if (detailBean.getCreateTime() != null) {
                long ms2 = Long.parseLong(detailBean.getCreateTime());
                Date dateD2 = new Date(ms2);
                SimpleDateFormat formatterD2 = new SimpleDateFormat("yyyy-MM-dd HH:mm");
                timeStr = formatterD2.format(dateD2);

                itemViewHolder.binding.timeText.setText(timeStr);
            }
            // The params object is changed in place, and setLayoutParams below applies the new
            // width.
            ConstraintLayout.LayoutParams nameParams = (ConstraintLayout.LayoutParams) itemViewHolder.binding.nameText.getLayoutParams();
            int timeLength = (int) itemViewHolder.binding.timeText.getPaint().measureText(timeStr);
            // Width left for the name, e.g. container 1080, time 200 and 300 from c0_2.dpToPxTruncated leave
            // 580; a name measuring 580 or more is capped there, a shorter one wraps content.
            int textNormalWidth = containerWidth - timeLength - c0_2.dpToPxTruncated(context, 100.0F);
            if (nameLength >= textNormalWidth) {
                nameParams.width = textNormalWidth;
            } else {
                nameParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
            }
            itemViewHolder.binding.nameText.setLayoutParams(nameParams);
            itemViewHolder.binding.contentText.setText(detailBean.getDetailMessage());

            // Photos are handled as in the title branch: the container is hidden when the list is
            // empty, otherwise up to three slots are filled.
            if (!detailBean.getPhotos().isEmpty()) {
                itemViewHolder.binding.picContainer.setVisibility(View.VISIBLE);
                List<FeedbackPicBean> picBeanList = detailBean.getPhotos();
                showPictures(itemViewHolder.binding.picOneImage, itemViewHolder.binding.picTwoImage, itemViewHolder.binding.picThreeImage, picBeanList);
            } else {
                itemViewHolder.binding.picContainer.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // View type 1 gets the title layout, matching getItemViewType; any other type gets the
        // message layout.
        if ((1 == viewType)) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_feedback_detail_title, parent, false);
            return new TitleViewHolder(view);
        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_feedback_detail, parent, false);
            return new ItemViewHolder(view);
        }
    }

    public void setOnIntentListener(IntentListener intentListener) {
        this.intentListener = intentListener;
    }

    public void setOnItemChildClickListener(OnItemChildClickListener childClickListener) {
        this.childClickListener = childClickListener;
    }

    /**
     * The binding is taken from the already inflated view, and the cast assumes the layout's
     * generated binding class.
     */
    public static final class TitleViewHolder extends RecyclerView.ViewHolder {
        public final ItemDetailBindingBase binding;

        public TitleViewHolder(View view) {
            super(view);
            binding = (ItemDetailBindingBase) androidx.databinding.DataBindingUtil.bind(view);
        }
    }

    public static final class ItemViewHolder extends RecyclerView.ViewHolder {
        public final PostItemBindingBase binding;

        public ItemViewHolder(View view) {
            super(view);
            binding = (PostItemBindingBase) androidx.databinding.DataBindingUtil.bind(view);
        }
    }
}
