/*
 * Applies the language and country saved in preferences to a copy of the context's configuration,
 * or the system's first locale when both are empty. The result is returned as a new configuration
 * context. It is also written into the given context's own resources, so both show the chosen
 * locale.
 */
package com.zensatix.smart.utils;

import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;

public final class LocaleContextUtils{
    public static android.content.Context applyLocale(android.content.Context context) {
        String language = (String) PreferenceHelper.getValue(context, "locale_language", "");
        String country = (String) PreferenceHelper.getValue(context, "locale_country", "");
        Resources resources = context.getResources();
        android.content.res.Configuration config = new android.content.res.Configuration();
        config.setTo(resources.getConfiguration());
        if (TextUtils.isEmpty(language) && TextUtils.isEmpty(country)) {
            config.setLocale(android.content.res.Resources.getSystem().getConfiguration().getLocales().get(0));
        } else {
            // Either part may be empty: "en" with "" gives a locale with no country.
            java.util.Locale locale = new java.util.Locale(language, country);
            config.setLocale(locale);
        }
        Context newContext = context.createConfigurationContext(config);
        resources.updateConfiguration(config, resources.getDisplayMetrics());
        return newContext;
    }
}
