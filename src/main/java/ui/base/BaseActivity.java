/*
 * Base for the app's activities: it pins the font scale to its default, sets the window background
 * and finish animation, and tracks each live activity in SessionUtils. onCreate calls
 * setContentView with getLayoutId when that is nonzero, then initView, then initData; onResume
 * forwards to onPageResumed and clicks go to handleClick.
 */
package ui.base;

import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.zensatix.smart.R;
import com.zensatix.smart.utils.SessionUtils;

public abstract class BaseActivity extends AppCompatActivity implements View.OnClickListener
{
    public boolean configChanging;

    public BaseActivity() {
        this.configChanging = false;
    }

    public abstract int getLayoutId();

    public abstract void onPageResumed();

    public abstract void initView();

    public abstract void initData();

    public abstract void handleClick(final View p0);

    @Override
    public final void finish() {
        super.finish();
        // Being final, this applies the exit animation to every finish call, including those from
        // subclasses.
        this.overridePendingTransition(R.anim.anim_activity_finish_enteranim, R.anim.anim_activity_finish_exitanim);
    }

    /** Keeps the font scale at its default regardless of the system setting. */
    @Override
    public final Resources getResources() {
        final Resources resources = super.getResources();
        final Configuration configuration = resources.getConfiguration();
        // updateConfiguration changes the shared Resources in place, so a system scale such as 1.3
        // is replaced by 1.0 and later lookups see the new values.
        if (configuration.fontScale != 1.0f) {
            final Configuration configuration2 = new Configuration();
            configuration2.setToDefaults();
            resources.updateConfiguration(configuration2, resources.getDisplayMetrics());
        }
        return resources;
    }

    @Override
    public void onClick(final View view) {
        this.handleClick(view);
    }

    @Override
    public final void onConfigurationChanged(final Configuration configuration) {
        super.onConfigurationChanged(configuration);
        // Once set, onDestroy keeps this activity in the session list unless it is finishing.
        this.configChanging = true;
        if (configuration.fontScale != 1.0f) {
            this.getResources();
        }
        super.onConfigurationChanged(configuration);
    }

    @Override
    public final void onCreate(final Bundle bundle) {
        super.onCreate(bundle);
        // A non-null bundle means the activity is being recreated from saved state.
        if (bundle != null) {
            SessionUtils.getInstance().getClass();
            SessionUtils.handleRestoredState();
        }
        this.getWindow().requestFeature(12);
        this.setRequestedOrientation(1);
        final Drawable drawable = this.getResources().getDrawable(R.drawable.bkcolor);
        this.getWindow().setBackgroundDrawable(drawable);
        // A zero id skips setContentView, leaving the content to the subclass.
        if (this.getLayoutId() != 0) {
            this.setContentView(this.getLayoutId());
        }
        SessionUtils.getInstance().getClass();
        // Registered before initView so the activity is already listed during subclass setup.
        SessionUtils.addActivity(this);
        this.initView();
        this.initData();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Without a configuration change, every destroy unregisters the activity.
        if (!this.configChanging || isFinishing()) {
            SessionUtils.getInstance().getClass();
            SessionUtils.activityList.remove(this);
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        this.onPageResumed();
    }
}
