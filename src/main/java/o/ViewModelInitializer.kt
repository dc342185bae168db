/*
 * Gets GatePassViewModel from Koin for the given ViewModelStore owner, so repeated calls on the
 * same owner return the instance kept in its store.
 */
package o

import androidx.lifecycle.ViewModelStoreOwner
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

class ViewModelInitializer(private val owner: ViewModelStoreOwner,
                           private val qualifier: Qualifier? = null,
                           private val parameters: ParametersDefinition? = null) {
    operator fun invoke(): GatePassViewModel = owner.getViewModel(GatePassViewModel::class, qualifier, parameters)
}
