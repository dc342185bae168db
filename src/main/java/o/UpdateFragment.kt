package o

import android.os.Bundle
import android.view.View

import com.dalvifen.festivalcommunity.R

import o.initViewTreeOwners

class UpdateFragment : BaseAppFragment<BaseAppViewModel>() {
    /**
     * mViewModel delegates to this holder, so viewModelHolder.value is the same instance. NONE
     * means no locking on first access.
     */
    val viewModelHolder = lazy(LazyThreadSafetyMode.NONE) {
        initViewTreeOwners.IconCompatParcelizer(
            this,
            UpdateViewModel::class,
            null,
            null
        )
    }
    override val mViewModel: UpdateViewModel by viewModelHolder
    override val fragmentTag: String
        get() = "update-screen"

    override fun onViewCreated(view: View, viewModel1: BaseAppViewModel, savedInstanceState: Bundle?) {
        super.onViewCreated(view, viewModel1, savedInstanceState)
        // Runs after super so base setup completes before the update prompt is posted.
        viewModelHolder.value.message.post(getString(R.string.please_update_the_app_to_continue_using_it))
    }

}
