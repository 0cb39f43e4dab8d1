/*
 * Stands in for the androidx.databinding runtime (databinding-runtime), which is not served here: the
 * DataBindingComponent interface that the data binding compiler generates for an app. This app's
 * bindings use no component-supplied binding adapters, so it has no members.
 */
package androidx.databinding;

public interface DataBindingComponent {
}
