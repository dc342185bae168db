/*
 * Base for full-screen, data-bound dialog fragments. onCreate applies the subclass theme and
 * cancelable flag. onCreateView inflates layoutId, takes the parent BaseFragment's view model and,
 * while nested, asks that parent to show the dialog's root in place of its own, then hands the
 * root to setupView. onDismiss undoes the swap, and onResume registers the dialog as the
 * activity's current fragment, so the parent and the activity must be the Base types.
 */
package o

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import androidx.annotation.LayoutRes
import androidx.annotation.StyleRes
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelStore
import com.melmevik.basemodel.project_base.base.activities.BaseActivity
import com.melmevik.basemodel.project_base.base.fragments.BaseFragment

abstract class BaseDialogFragment<T>() : DialogFragment() {

    lateinit var binding: ViewDataBinding
    var viewModel: BaseViewModel? = null
    var modelStore: ViewModelStore? = null

    var requestCode: Int? = null
    var confirmationMessage: Int? = null
    var confirmationDialog: androidx.appcompat.app.AlertDialog? = null
    open val cancelable = true
    open val consumesBackPress = true
    protected var animate = true
    private var nested = true

    protected open fun isNested():Boolean {
        return nested
    }

    @get:LayoutRes
    abstract val layoutId: Int

    @get:StyleRes
    abstract val themeId: Int

    abstract fun setupView(view: View?)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle only affects a dialog created afterwards, so it runs here, before
        // onCreateDialog.
        setStyle(DialogFragment.STYLE_NORMAL, themeId)
        isCancelable = cancelable
    }

    override
    fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        binding = DataBindingUtil.inflate(inflater, layoutId, container, false)
        // Lets LiveData used in the bindings update with this fragment's lifecycle.
        binding.lifecycleOwner = this

        if (parentFragment != null) {
            // A parent that is not a BaseFragment throws ClassCastException here.
            viewModel = (parentFragment as BaseFragment<*, *>).mViewModel
            if (isNested())
                (parentFragment as BaseFragment<*, *>).exchangeRootViewToDialogView(binding.root)

        }
        setupView(binding.root)
        return binding.root

    }

    override fun onStart() {
        super.onStart()
        dialog?.let { dialogInstance ->
            dialogInstance.window!!.setLayout(MATCH_PARENT, MATCH_PARENT)
            // dialog window animation style resource
            if (animate)
                dialogInstance.window!!.setWindowAnimations(2131886448)
        }
    }




    override fun onDismiss(dialogInterface: DialogInterface) {
        // Mirrors the swap in onCreateView, so the parent gets its own root back before the dialog
        // goes.
        if (parentFragment != null && isNested())
            (parentFragment as BaseFragment<*, *>).exchangeRootViewToFragmentView()
        super.onDismiss(dialogInterface)

    }

    /**
     * Fails with ClassCastException unless hosted by a BaseActivity.
     */
    override fun onResume() {
        (requireActivity() as BaseActivity<*>).currentFragment = this
        super.onResume()
    }
}
