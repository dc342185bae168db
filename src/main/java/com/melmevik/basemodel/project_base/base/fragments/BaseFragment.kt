package com.melmevik.basemodel.project_base.base.fragments

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.FragmentNavigator
import com.google.android.material.snackbar.Snackbar
import com.melmevik.basemodel.project_base.base.activities.BaseActivity
import o.BaseViewModel

/**
 * The base of the app's screens: it inflates the screen's binding, hands the view model to
 * onViewCreated, starts the view model's first load, shows its messages, and registers itself with
 * its navigator while it is on screen, so that the navigator's routes run.
 */
abstract class BaseFragment<VM : BaseViewModel, B : ViewDataBinding> : Fragment() {
    abstract val layoutId: Int
    abstract val fragmentTag: String
    abstract val mViewModel: VM
    open val navigator: Any? = null

    lateinit var mBinding: B
        private set

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        mBinding = DataBindingUtil.inflate(inflater, layoutId, container, false)
        mBinding.lifecycleOwner = viewLifecycleOwner
        return mBinding.root
    }

    final override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        onViewCreated(view, mViewModel, savedInstanceState)
        mViewModel.messageLiveData.observe(viewLifecycleOwner) { snackBar(it.resolve(context)) }
        mViewModel.navigateToLogin.observe(viewLifecycleOwner) { (navigator as? FragmentNavigator)?.navigateToLoginActivity() }
        setUpObservers()
        mViewModel.onStart()
    }

    open fun onViewCreated(view: View, viewModel: VM, savedInstanceState: Bundle?) {}

    open fun setUpObservers() {}

    override fun onResume() {
        super.onResume()
        (activity as? BaseActivity<*>)?.currentFragment = this
        (navigator as? FragmentNavigator)?.registerFragment(this)
    }

    override fun onPause() {
        (navigator as? FragmentNavigator)?.unReisterFragment()
        super.onPause()
    }

    fun snackBar(text: String) {
        view?.let { Snackbar.make(it, text, Snackbar.LENGTH_LONG).show() }
    }

    /** Shows the fragment in this fragment's container, under its tag, kept on the back stack when asked. */
    fun navigate(fragment: Fragment, addToBackStack: Boolean = true) {
        val tag = (fragment as? BaseFragment<*, *>)?.fragmentTag
        parentFragmentManager.beginTransaction().replace(id, fragment, tag).apply {
            if (addToBackStack) addToBackStack(tag)
        }.commit()
    }

    /** Opens the activity with the bundle as its extras; clearTask starts it as the only one of a new task. */
    fun navigate(cls: Class<*>, bundle: Bundle? = null, clearTask: Boolean = false) {
        val intent = Intent(requireContext(), cls)
        bundle?.let { intent.putExtras(it) }
        if (clearTask) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        startActivity(intent)
    }

    fun showDialog(dialog: DialogFragment, tag: String) {
        dialog.show(childFragmentManager, tag)
    }

    /** The options menu this screen adds to the toolbar (0: none). */
    open var optionMenuId: Int = 0

    /** Toolbar and drawer settings that the host activity reads for this screen. */
    open var collapsedImage: Int = 0
    open val shouldLockDrawer: Boolean = false
    open var enableBackButton: Boolean = true
    open var activityBackground: Int = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        @Suppress("DEPRECATION")
        setHasOptionsMenu(optionMenuId != 0)
    }

    @Deprecated("Deprecated in Java")
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        if (optionMenuId != 0) inflater.inflate(optionMenuId, menu)
        (activity as? BaseActivity<*>)?.fragmentMenu = menu
    }

    /** Gives the list its adapter and layout manager (linear by default); onLoadMore runs when the last rows (within threshold) show. */
    fun setUpRecyclerView(adapter: RecyclerView.Adapter<*>, layoutManager: RecyclerView.LayoutManager? = null, recyclerView: RecyclerView, threshold: Int = 0, onLoadMore: (() -> Unit)? = null, onRefresh: (() -> Unit)? = null) {
        recyclerView.layoutManager = layoutManager ?: LinearLayoutManager(requireContext())
        recyclerView.adapter = adapter
        if (onLoadMore != null) {
            recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(view: RecyclerView, dx: Int, dy: Int) {
                    val manager = view.layoutManager as? LinearLayoutManager ?: return
                    if (dy > 0 && manager.findLastVisibleItemPosition() >= manager.itemCount - 1 - threshold) onLoadMore()
                }
            })
        }
    }
}
