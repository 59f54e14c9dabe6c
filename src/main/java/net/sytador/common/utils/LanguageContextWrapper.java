/*
 * wrap reads the stored language tag. If a tag is set, it returns a wrapper around a context whose
 * configuration is a copy of the current one with that locale. With no stored language, the
 * context is wrapped unchanged and the device language applies.
 */
package net.sytador.common.utils;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.Configuration;
import android.text.TextUtils;

import net.sytador.common.utils.database.DefaultDataManager;

import java.util.Locale;

/**
 * Gives an activity a context in the language chosen in the settings (DefaultDataManager).
 */
public class LanguageContextWrapper extends ContextWrapper {

    public LanguageContextWrapper(Context base) {
        super(base);
    }

    public static ContextWrapper wrap(Context context) {
        String languageType = DefaultDataManager.getInstance(context).getLanguageType();
        if (TextUtils.isEmpty(languageType)) {
            return new LanguageContextWrapper(context);
        }
        // The tag is read as a BCP 47 tag, e.g. "zh-cn" gives language zh with region CN.
        Locale locale = Locale.forLanguageTag(languageType);
        // Working on a copy leaves the base context's own configuration unchanged.
        Configuration config = new Configuration(context.getResources().getConfiguration());
        config.setLocale(locale);
        return new LanguageContextWrapper(context.createConfigurationContext(config));
    }
}
