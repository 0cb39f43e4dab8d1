/*
 * Stands in for android.support.v4.app.Fragment (the old support library, which this build leaves out).
 * Nothing in the app uses it: the ARouter annotation processor (arouter-compiler 1.5.2) looks the type up
 * while it builds the route table and fails if it cannot resolve it.
 */
package android.support.v4.app;

/**
 * Empty, unlike the support library's full Fragment class.
 */
public class Fragment {
}
