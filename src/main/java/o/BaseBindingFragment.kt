package o

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment

/**
 * The base of the screens that have a binding but no view model (the web page screen): it inflates
 * layoutId into mBinding, shows titleResId as the activity's title, and hands the view to
 * onViewDestroyed when it goes.
 */
abstract class BaseBindingFragment<B : ViewDataBinding> : Fragment() {
    abstract val layoutId: Int
    open val titleResId: Int? = null

    lateinit var mBinding: B
        private set

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        mBinding = DataBindingUtil.inflate(inflater, layoutId, container, false)
        mBinding.lifecycleOwner = viewLifecycleOwner
        return mBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        titleResId?.let { activity?.title = getString(it) }
    }

    open fun onViewDestroyed(view: View) {}

    override fun onDestroyView() {
        view?.let { onViewDestroyed(it) }
        super.onDestroyView()
    }
}
