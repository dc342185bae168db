/*
 * Screen listing the user's units. On first use it gets UnitsViewModel through Koin's getViewModel
 * and a Navigator from Koin. onViewCreated puts that view model into the layout binding and sets
 * up the recycler with a UserUnitsAdapter built from the same instance. setUpObservers registers
 * nothing.
 */
package o

import android.os.Bundle
import android.view.View
import com.dalvifen.festivalcommunity.R
import com.dalvifen.festivalcommunity.features.profile.ui.my_units.UserUnitsAdapter
import com.dalvifen.festivalcommunity.navigation.Navigator
import com.melmevik.basemodel.project_base.base.fragments.BaseFragment
import org.koin.android.ext.android.getKoin
import org.koin.androidx.viewmodel.ext.android.getViewModel

class MyUnitsFragment : BaseFragment<UnitsViewModel, FragmentMyUnitsBinding>() {


    val viewModelHolder = lazy(kotlin.LazyThreadSafetyMode.NONE) {
        getViewModel<UnitsViewModel>()
    }

    override val mViewModel: UnitsViewModel get() = viewModelHolder.value
    override val fragmentTag: String = "my-units"

    override val navigator: Navigator
        get() = navigatorHolder.value

    override val layoutId: Int
        get() = R.layout.fragment_my_units
    private val navigatorHolder = lazy(kotlin.LazyThreadSafetyMode.NONE) {
        getKoin().get<Navigator>()
    }


    override fun setUpObservers() {


    }

    override fun onViewCreated(
        view: View,
        viewModel: UnitsViewModel,
        savedInstanceState: Bundle?
    ) {
        mBinding.viewModel = viewModelHolder.value
        // The two extra arguments are null and 0, and the !! throws if the binding holds no
        // recycler view.
        setUpRecyclerView(
            UserUnitsAdapter(viewModelHolder.value),
            null,
            mBinding.recyclerView.recyclerView!!,
            0
        )

    }
}
