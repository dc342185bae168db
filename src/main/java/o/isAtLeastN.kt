package o

import android.content.Context
import android.content.pm.PackageManager
import androidx.lifecycle.viewModelScope
import app.LanguageId
import app.PreferencesProvider
import kotlinx.coroutines.launch

interface isAtLeastN
{

    val utils: IdentityApi

    val image: BaseViewModel

    /**
     * Caches the version code of the app.
     */
    class PackageVersionCache(private val context: Context)
    {
        /**
         * Returns the version code of the application from the package manager.
         *
         * The package manager is only asked until a value has been read; thereafter the cached result is returned.
         */
        fun read(): Int {
            // The lock ensures concurrent first calls do not query the package manager at the same
            // time.
            synchronized(this) {
                // -1 means not yet read. If the lookup fails, the value stays -1, so the next call
                // asks again and -1 is returned.
                if (cache == -1) {
                    try {
                        val pkg = context.packageManager
                                .getPackageInfo(context.packageName, 0)
                        cache = pkg.versionCode
                    } catch (e: PackageManager.NameNotFoundException) {
                        logger.logError("The current version of the app could not be retrieved")
                    }

                }

                return cache
            }
        }

        private var cache = -1

        companion object {
            private val logger = AppLogger

            /**
             * Reads the stored language (defaults to "en") and loads the data for it in the view's scope.
             */
            @JvmStatic
            fun read(infoboxView: isAtLeastN)
            {
                // A missing store or a missing preference both fall back to "en".
                val languageCode = PreferencesProvider.preferences()?.getString("language","en") ?: "en"
                val language = Language.valueOf(languageCode)

                // The hash is computed once, before launching, from the language's apiCode.
                val hash = LanguageId(language.apiCode)
                val image = infoboxView.image

                image.viewModelScope.launch {
                    image.runRequest {
                        val code = infoboxView.utils
                        code.language(hash)
                    }
                }
            }
        }
    }
}
