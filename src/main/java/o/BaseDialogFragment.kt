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
import com.melmevik.basemodel.project_base.base.fragments.BaseFragment

/**
 * Subclasses supply layout and style. A parent fragment, if present, must be a BaseFragment or the
 * casts throw.
 */
abstract class BaseDialogFragment<T : ViewDataBinding>() : DialogFragment() {

    lateinit var binding: T
    var viewModel: BaseViewModel? = null
    var modelStore: ModelStore? = null

    var requestCode: Int? = null
    protected var animate = true
    private var nested = true

    protected open fun isNested():Boolean {
        return nested
    }

    @LayoutRes
    protected abstract fun layoutRes(): Int

    @StyleRes
    protected abstract fun styleRes(): Int

    abstract fun initView(view: View)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Set here so the style is in place before the dialog is built.
        setStyle(DialogFragment.STYLE_NORMAL, styleRes())
    }

    override
    fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        binding = DataBindingUtil.inflate(inflater, layoutRes(), container, false)
        binding.lifecycleOwner = this

        if (parentFragment != null) {
            // Shares the parent's view model; with no parent it stays null.
            viewModel = (parentFragment as BaseFragment<*, *>).mViewModel
            if (isNested())
                (parentFragment as BaseFragment<*, *>).exchangeRootViewToDialogView(binding.root)

        }
        initView(binding.root)
        return binding.root

    }

    override fun onStart() {
        super.onStart()
        // Dialog is null when not shown as a dialog, so sizing is skipped.
        dialog?.let { dialogInstance ->
            dialogInstance.window!!.setLayout(MATCH_PARENT, MATCH_PARENT)
            // dialog window animation style resource
            if (animate)
                dialogInstance.window!!.setWindowAnimations(2131886448)
        }
    }




    override fun onDismiss(dialogInterface: DialogInterface) {
        // Swaps the parent's own view back, undoing onCreateView's exchange, before base dismissal
        // runs.
        if (parentFragment != null && isNested())
            (parentFragment as BaseFragment<*, *>).exchangeRootViewToFragmentView()
        super.onDismiss(dialogInterface)

    }

    /**
     * Marks this as the activity's current fragment; the activity must be a BaseActivity.
     */
    override fun onResume() {
        (requireActivity() as BaseActivity<*>).currentFragment = this
        super.onResume()
    }
}
