package o

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import com.dalvifen.festivalcommunity.R
import com.melmevik.basemodel.project_base.base.fragments.BaseFragment

/**
 * A full-screen dialog that hosts one of the app's screens (fragment) under a collapsing title (titleRes,
 * or title when no resource is given), with a close button in its toolbar (dialog_with_collapse_title).
 */
open class BaseFullScreenDialogWithCollapsingTitle<F : BaseFragment<*, *>>(
    val fragment: F,
    val titleRes: Int? = null,
    val title: String? = null
) : DialogFragment() {
    lateinit var binding: DialogWithCollapseTitleBinding
        private set

    /** The hosted screen's view model. */
    val mViewModel: BaseViewModel
        get() = fragment.mViewModel

    /** The hosted screen. */
    val filterHost: F
        get() = fragment

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.FestivalCommunity_FullscreenContainer)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.dialog_with_collapse_title, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.content.collapsingToolbar.title = titleRes?.let { getString(it) } ?: title ?: ""
        binding.content.toolbar.setNavigationOnClickListener { dismiss() }
        if (childFragmentManager.findFragmentById(R.id.container) == null) {
            childFragmentManager.beginTransaction().replace(R.id.container, fragment, fragment.fragmentTag).commitNow()
        }
    }
}

/** The full-screen dialog as the navigator names it. */
typealias FullScreenDialogFragment<F> = BaseFullScreenDialogWithCollapsingTitle<F>

/** The full-screen dialog as the screens it hosts name it. */
typealias BaseFullScreenDialog<F> = BaseFullScreenDialogWithCollapsingTitle<F>
