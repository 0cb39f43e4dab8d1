/*
 * Stands in for the androidx.databinding runtime (databinding-runtime), which is not served here:
 * DataBinderMapper, the layout-to-binding lookup that the data binding compiler implements per module.
 */
package androidx.databinding;

import android.view.View;

import java.util.Collections;
import java.util.List;

public abstract class DataBinderMapper {
    public abstract ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,
            int layoutId);

    public abstract ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] view,
            int layoutId);

    /** The layout id whose root carries this tag ("layout/name_0"), or 0 if this mapper has none. */
    public abstract int getLayoutId(String tag);

    /** The name of a BR id; this app's mappers keep no BR names, so the default knows none. */
    public String convertBrIdToString(int id) {
        // Always null here; in the library this method is abstract and each generated mapper
        // implements it.
        return null;
    }

    /** Mappers of the modules this one depends on. */
    public List<DataBinderMapper> collectDependencies() {
        return Collections.emptyList();
    }
}
