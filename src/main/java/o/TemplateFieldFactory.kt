/*
 * Singleton that names threads it creates UpdateListenerExecutor, memoizes suspend loads in a map
 * the caller supplies, and inflates dropdown fields described by a ServiceTemplate.
 */
package o

import android.content.Context
import android.view.LayoutInflater
import com.dalvifen.festivalcommunity.R
import com.melmevik.basemodel.project_base.views.MyAutoCompleteTextView
import com.dalvifen.festivalcommunity.features.tickets.model.ServiceTemplate
import java.util.concurrent.ThreadFactory

object TemplateFieldFactory : ThreadFactory {
    override fun newThread(r: Runnable): Thread {
        return Thread(r, "UpdateListenerExecutor")
    }

    /**
     * A cached key returns its stored value without calling load; a null map disables caching, so
     * load runs on every call.
     */
    suspend fun <T, R> loadCached(
        key: T,
        map: MutableMap<T, R>?,
        load: suspend () -> R
    ): R
    {
        if (map?.containsKey(key) == true) {
            return map[key]!!
        }
         val result = load()
        // Only non-empty results are cached
        if ((result as List<*>).isNotEmpty()) {
            map?.put(key, result)
        }
        return result
    }
    @JvmStatic
    fun createView(context: Context, template: ServiceTemplate): MyAutoCompleteTextView {
        // Inflated with a null parent, so no container layout params apply; the layout's root must
        // be a MyAutoCompleteTextView or the cast throws.
        val view =  LayoutInflater.from(context).inflate(R.layout.item_select_dropdown,null) as MyAutoCompleteTextView
        view.setIsRequired(template.isRequired)
        view.setHint(template.fieldName)
        view.setList(template.options)
        return view
    }
}
