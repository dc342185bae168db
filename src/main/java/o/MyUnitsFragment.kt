package o

import android.os.Bundle
import android.view.View
import com.dalvifen.festivalcommunity.features.profile.ui.my_units.UserUnitsAdapter
import org.koin.android.ext.android.getKoin
import org.koin.androidx.viewmodel.ext.android.getViewModel

class MyUnitsFragment : BaseFragment2<MyUnitsViewModel, RecyclerListItemBinding>() {


    /**
     * Created on first access without locking, so it must only be read from one thread;
     * getMViewModel, the binding and the adapter all share this one instance.
     */
    val viewModelHolder = lazy(LazyThreadSafetyMode.NONE) {
        getViewModel<MyUnitsViewModel>()
    }

    override fun getMViewModel(): MyUnitsViewModel = viewModelHolder.value
    override val fragmentTag: String = "my-units"

    override val navigator: AppNavigator
        get() = navigatorHolder.value

    override val layoutId: Int
        get() = R.layout.recycler_list_item
    /**
     * Looked up in Koin on the first read of navigator, not when the fragment is built.
     */
    private val navigatorHolder = lazy(LazyThreadSafetyMode.NONE) {
        getKoin().get<AppNavigator>()
    }


    override fun setUpObservers() {


    }

    override fun onViewCreated(
        view: View,
        viewModel: MyUnitsViewModel,
        savedInstanceState: Bundle?
    ) {
        mBinding.viewModel = viewModelHolder.value
        setupDefaultRecyclerView(
            UserUnitsAdapter(viewModelHolder.value),
            null,
            mBinding.recyclerView,
            0
        )

    }
}
