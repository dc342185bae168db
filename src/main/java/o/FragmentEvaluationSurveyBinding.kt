package o

import android.view.View
import android.widget.Button
import androidx.databinding.DataBindingComponent
import com.dalvifen.festivalcommunity.R

/**
 * Binding of fragment_evaluation_survey: the survey form and its send button, which fires the
 * view model's submitEvent once both the view model and the form are set.
 */
class FragmentEvaluationSurveyBinding(component: DataBindingComponent?, root: View) : BaseBinding(component, root) {
    @JvmField
    val next: Button = root.findViewById<Button>(R.id.next)!!

    private var viewModel: ViewModelLocation? = null
    private var dynamicViewsFragment: DynamicViewsFragment? = null

    init {
        next.setOnClickListener {
            val model = viewModel
            if (model != null && dynamicViewsFragment != null) model.submitEvent.update(Unit)
        }
    }

    fun setViewModel(viewModel: ViewModelLocation?) {
        this.viewModel = viewModel
    }

    fun setDynamicViewsFragment(dynamicViewsFragment: DynamicViewsFragment?) {
        this.dynamicViewsFragment = dynamicViewsFragment
    }
}
