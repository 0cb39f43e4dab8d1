/*
 * Holds the series string a WebView page reads through getSeries; the value is fixed when the
 * object is built.
 */
package com.zensatix.smart.utils.upgrade;

import android.webkit.JavascriptInterface;

/**
 * The object WebviewActivity hands to its page as "jsInterface": the page (a product manual or
 * help page) asks it which product series it is shown for, the "series" extra of the screen.
 */
public final class AndroidtoJs {
    public final String series;

    public AndroidtoJs(String series) {
        this.series = series;
    }

    @JavascriptInterface
    public String getSeries() {
        return series;
    }
}
