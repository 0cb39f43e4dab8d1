/*
 * Lists articles with title, read count, relative time and cover picture. The read-count wording
 * depends on the language of the first locale, captured when the adapter is built. Each row's news
 * area gets a DialogActionClickListener with action 1, this adapter and the article. The listener
 * passed to setItemOnClickListener is stored in itemClickListener.
 */
package com.zensatix.smart.ui.adapter;

import android.app.Activity;
import android.content.res.Configuration;
import android.os.LocaleList;
import android.widget.ImageView;

import app.callbacks.DialogActionClickListener;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.zensatix.smart.R;
import com.zensatix.smart.bean.ArticleInfo;
import com.zensatix.smart.utils.ImageLoadUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class FindNewsListAdapter extends BaseQuickAdapter<ArticleInfo, BaseViewHolder> implements LoadMoreModule {
    public ArticleClickListener itemClickListener;

    @Override
    public final void convert(BaseViewHolder viewHolder, ArticleInfo info) {
        viewHolder.getView(R.id.layout_news).setOnClickListener(new DialogActionClickListener(1, this, info));
        //设置值
        viewHolder.setText(R.id.tv_news_title, info.title);//文章标题
        // Replaced by the relative time set below.
        viewHolder.setText(R.id.tv_news_create_time, String.valueOf(info.createTime));
        int num = info.pageView;
        String readNum = "";
        // Counts up to 10000 are shown as given, with the singular string only for 0 or 1.
        if (num <= 10000) {
            if (num <= 1) {
                readNum = activity.getString(R.string.read_num, num);
            } else {
                readNum = activity.getString(R.string.reads_num, num);
            }
        } else {
            // Integer division: 25000 becomes 2, shown as 2 for Chinese and 20 elsewhere; 19999
            // becomes 1, shown as 1 or 10.
            num = num / 10000;
            if ("zh".equals(language))
                readNum = activity.getString(R.string.thousands_read_num, num);
            else
                readNum = activity.getString(R.string.thousands_read_num, num * 10);
        }
        viewHolder.setText(R.id.tv_news_read_num, readNum);
        //时间间隔
        long longtime = info.updateTime;
        // A zero or negative update time falls back to the creation time.
        if (longtime <= 0) longtime = info.createTime;
        Date date = new Date(longtime);

        Calendar calDateA = Calendar.getInstance();
        calDateA.setTime(date);

        Date date2 = new Date(System.currentTimeMillis());
        Calendar calDateB = Calendar.getInstance();
        calDateB.setTime(date2);

        // Compares calendar years only, so a post from December 31 viewed on January 1 already
        // counts as another year and shows the full date.
        int betweenYears = Math.abs(calDateB.get(Calendar.YEAR) - calDateA.get(Calendar.YEAR));

        Date dateA = date;
        Date dateB = date2;
        // Days and hours hold remainders: an age of 1 day 5 hours 30 minutes gives betweenDays 1,
        // betweenHours 5 and betweenMinutes 30.
        long betweenDays = (dateB.getTime() - dateA.getTime()) / (1000 * 3600 * 24);
        long betweenHours = (dateB.getTime() - dateA.getTime()) / (1000 * 3600) - betweenDays * 24;
        long betweenMinutes = (dateB.getTime() - dateA.getTime()) / (1000 * 60) - betweenDays * 24 * 60 - betweenHours * 60;
        long elapsedTime = dateB.getTime() - dateA.getTime();
        String time = "";
        if (betweenYears > 0) {
            time = new SimpleDateFormat("yyyy-MM-dd").format(new Date(longtime));
        } else if (elapsedTime > 3 * 24 * 60 * 60 * 1000L) {
            time = new SimpleDateFormat("MM-dd").format(new Date(longtime));
        } else if (betweenDays >= 2) {
            time = activity.getString(R.string.days_ago, betweenDays);
        } else if (betweenDays == 1) {
            time = activity.getString(R.string.one_day_ago);
        } else if (betweenHours == 0) {
            if (betweenMinutes > 1) {
                time = activity.getResources().getString(R.string.minutes_ago, betweenMinutes);
            } else {
                time = activity.getResources().getString(R.string.a_minute_ago);
            }
        } else if (betweenHours == 1) {
            time = activity.getResources().getString(R.string.an_hour_ago);
        } else {
            time = activity.getString(R.string.hours_ago, betweenHours);
        }

        viewHolder.setText(R.id.tv_news_create_time, time);

        //图片
        ImageView imageView = viewHolder.getView(R.id.iv_news_pic);
        ImageLoadUtils.loadShapedImage(info.coverPicture, imageView);
    }

    public final Activity activity;
    public final String language;

    public FindNewsListAdapter(ArrayList<ArticleInfo> data, Activity activity) {
        super(R.layout.item_news_list, data);
        this.activity = activity;
        Configuration config = activity.getResources().getConfiguration();
        LocaleList localeList = config.getLocales();
        // Read once here, so a later locale change is not seen by this instance.
        Locale locale = localeList.get(0);
        String language = locale.getLanguage();
        this.language = language;
    }

    public interface ArticleClickListener {
        void onArticleClick(ArticleInfo info);
    }

    //设置点击事件
    public void setItemOnClickListener(ArticleClickListener listener) {
        this.itemClickListener = listener;
    }
}
