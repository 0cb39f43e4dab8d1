/*
 * Lists common watch questions and opens the answer to one in WebviewActivity. helpDetailClick
 * maps the tapped view's id to a string resource id for its page. It passes that id as the
 * "url_res_id" extra, along with "h5_jump_type" 3. onClick handles only the back button, and
 * onCreate sets up the layout, window and title.
 */
package com.zensatix.smart.ui.activity.watch;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import app.misc.ActivityWindowHelper;

import com.zensatix.smart.R;
import com.zensatix.smart.ui.activity.WebviewActivity;
import com.zensatix.smart.utils.SessionUtils;

public class MineHelpActivity extends AppCompatActivity implements View.OnClickListener {

     /**
      * Each of the fourteen help ids selects one question_help_watch_url resource, numbered 1 to
      * 14 in case order. An id outside the switch falls to default, so WebviewActivity still
      * starts, but without a url_res_id extra.
      */
     public void helpDetailClick(View v) {

        int viewId = v.getId();
        Intent intent = new Intent(this, WebviewActivity.class);
        intent.putExtra("h5_jump_type", 3);
        switch (viewId) {
            case R.id.help_search:
                intent.putExtra("url_res_id", R.string.question_help_watch_url1);
                break;
            case R.id.help_equip:
                intent.putExtra("url_res_id", R.string.question_help_watch_url2);
                break;
            case R.id.help_step:
                intent.putExtra("url_res_id", R.string.question_help_watch_url3);
                break;
            case R.id.help_message:
                intent.putExtra("url_res_id", R.string.question_help_watch_url4);
                break;
            case R.id.help_push:
                intent.putExtra("url_res_id", R.string.question_help_watch_url5);
                break;
            case R.id.help_bluetooth:
                intent.putExtra("url_res_id", R.string.question_help_watch_url6);
                break;
            case R.id.help_sync:
                intent.putExtra("url_res_id", R.string.question_help_watch_url7);
                break;
            case R.id.help_record:
                intent.putExtra("url_res_id", R.string.question_help_watch_url8);
                break;
            case R.id.help_weather:
                intent.putExtra("url_res_id", R.string.question_help_watch_url9);
                break;
            case R.id.help_fail:
                intent.putExtra("url_res_id", R.string.question_help_watch_url10);
                break;
            case R.id.help_recharge:
                intent.putExtra("url_res_id", R.string.question_help_watch_url11);
                break;
            case R.id.help_power:
                intent.putExtra("url_res_id", R.string.question_help_watch_url12);
                break;
            case R.id.help_binding:
                intent.putExtra("url_res_id", R.string.question_help_watch_url13);
                break;
            case R.id.help_sport:
                intent.putExtra("url_res_id", R.string.question_help_watch_url14);
                break;
            default:
                break;
        }
        startActivity(intent);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A non-null bundle means the activity is being recreated, and only in that case is the
        // session checked before the layout is set.
        if (savedInstanceState != null) {
            SessionUtils.getInstance();
            SessionUtils.checkSession();
        }
        // setContentView must come before the findViewById calls below, which return null until a
        // layout is set.
        setContentView(R.layout.activity_mine_help);
        ActivityWindowHelper.initWindow(this);
        ActivityWindowHelper.initLayout(this);
        ((ImageView) findViewById(R.id.iv_back)).setOnClickListener(this);
        ((TextView) findViewById(R.id.tv_title)).setText(R.string.common_problem);
    }
}
