/*
 * Picks, stores and applies the app's UI language. getLanguage reads the "language" key from the
 * package-named preferences file and seeds it on first use through saveLanguage. setLocale returns
 * a new Context set to the language, while updateLocale rewrites the given context's resources in
 * place. Both also change the JVM default Locale, which getLanguage reads only while nothing is
 * saved.
 */
package app

import android.content.Context
import android.content.res.Configuration
import android.os.Build
import android.os.LocaleList
import java.util.Locale

object LocaleHelper {

    @JvmStatic
    fun getLanguage(context: Context): String {
        var language: String
        val prefs = context.getSharedPreferences("${context.packageName}_preferences",
                Context.MODE_PRIVATE)
        // A missing key and a stored empty string are both treated as unset.
        language = prefs.getString("language", "") ?: ""
        // No saved language yet: keep English if the device uses it, otherwise fall back to Arabic
        if (language.isBlank()) {
            language = Locale.getDefault().language
            val defaultLocale = Locale.getDefault()
            language =
                if (defaultLocale.language == Locale("en").language)
                    language
                else
                    Locale("ar").language
            // Once saved, later calls return this value even if the device language changes.
            saveLanguage(context, language)
        }

        return language
    }

    @JvmStatic
    fun saveLanguage(context: Context, language: String?) {
        // A null language writes nothing. An empty string is stored, and getLanguage then treats
        // it as unset.
        language?.let {
            val prefs = context.getSharedPreferences("${context.packageName}_preferences",
                    Context.MODE_PRIVATE)
            PreferenceUtils.putString(prefs, "language", it)
        }

    }

    @JvmStatic
    fun setLocale(context: Context, language: String): Context {

        val locale = Locale(language)
        Locale.setDefault(locale)

        // Works on a copy so the context's current configuration object is left untouched.
        val configuration = Configuration(context.resources.configuration)

        // On API 24 and up, the locale list default is replaced too, with a one-entry list.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            configuration.setLocale(locale)
            val localeList = LocaleList(locale)
            LocaleList.setDefault(localeList)
            configuration.setLocales(localeList)

            // The original context's resources keep their old locale; only the returned context
            // carries the new one.
            return context.createConfigurationContext(configuration)
        } else {
            configuration.setLocale(locale)
            return context.createConfigurationContext(configuration)
        }

    }

    /** Applies the language to the context's own resources, in place. */
    @JvmStatic
    fun updateLocale(context: Context, language: String) {
        val locale = Locale(language)
        Locale.setDefault(locale)
        val configuration = Configuration(context.resources.configuration)
        configuration.setLocale(locale)
        @Suppress("DEPRECATION")
        context.resources.updateConfiguration(configuration, context.resources.displayMetrics)
    }

}
