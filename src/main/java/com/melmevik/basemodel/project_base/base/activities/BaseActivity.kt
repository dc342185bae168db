package com.melmevik.basemodel.project_base.base.activities

import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.ActionBarDrawerToggle
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import com.melmevik.basemodel.project_base.base.fragments.BaseFragment
import com.google.android.material.navigation.NavigationView
import o.NavigationType

/** The base of the app's activities: it shows its layout (bound where it is a binding layout) and knows the fragment on screen. */
abstract class BaseActivity<B : ViewDataBinding> : AppCompatActivity() {
    abstract val layoutId: Int

    lateinit var mBinding: B
        private set

    var currentFragment: Fragment? = null

    /** Whether the activity shows the theme's action bar. */
    open var hasActionBar: Boolean = true

    /** As o.App does: the stored language is applied to base before super sees it, so this activity's resources use it. */
    override fun attachBaseContext(newBase: android.content.Context?) {
        super.attachBaseContext(newBase?.let { app.LocaleHelper.setLocale(it, app.LocaleHelper.getLanguage(it)) })
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding: B? = DataBindingUtil.setContentView(this, layoutId)
        if (binding != null) mBinding = binding
        if (!hasActionBar) supportActionBar?.hide()
        onBackPressedDispatcher.addCallback(this, screenBack)
    }

    /**
     * The system back: the screen on top that takes back presses itself (handleOnBackPressed) gets
     * it in its onBackPressed(), once its confirmationMessage, where it has one, is answered yes;
     * without such a screen back goes as it always went. While the screen's onBackPressed() runs,
     * a back it dispatches itself (super.onBackPressed()) goes that usual way: one step back.
     */
    private val screenBack = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            val screen = screenTakingBack(supportFragmentManager.fragments)
            isEnabled = false
            try {
                when {
                    screen == null -> onBackPressedDispatcher.onBackPressed()
                    !screen.isConfirmationDialogShowing && screen.confirmationMessage != null -> screen.showDiscardAndBackDialog()
                    else -> screen.onBackPressed()
                }
            } finally {
                isEnabled = true
            }
        }
    }

    /** The innermost screen on show (a page or a dialog's screen before its host) whose handleOnBackPressed is true. */
    private fun screenTakingBack(fragments: List<Fragment>): BaseFragment<*, *>? {
        for (fragment in fragments.asReversed()) {
            if (!fragment.isResumed || fragment.isHidden) continue
            screenTakingBack(fragment.childFragmentManager.fragments)?.let { return it }
            if (fragment is BaseFragment<*, *> && fragment.handleOnBackPressed) return fragment
        }
        return null
    }

    /** How the activity offers its top-level screens (MainActivity: the drawer). */
    open val navigationType: NavigationType = NavigationType.DrawerNavigation

    /** Drawer item ids with the fragment class each one opens (see onItemSelected). */
    open val drawerMenuItems: List<Pair<Int, Class<*>>> = emptyList()

    var drawerLayout: DrawerLayout? = null

    /** The options menu of the fragment on screen, as its onCreateOptionsMenu built it. */
    var fragmentMenu: Menu? = null

    /** Told when the toolbar switches to its light (white) icons. */
    var toolbarColorListener: ToolbarColorListener? = null

    fun interface ToolbarColorListener {
        fun onToolbarColorChanged()
    }

    /** Makes the toolbar the action bar with a drawer toggle, and routes the drawer's item taps to onItemSelected. */
    fun setupDrawer(bundle: Bundle?, drawer: DrawerLayout, navView: NavigationView, toolbar: Toolbar) {
        drawerLayout = drawer
        setSupportActionBar(toolbar)
        val toggle = ActionBarDrawerToggle(this, drawer, toolbar, android.R.string.ok, android.R.string.cancel)
        drawer.addDrawerListener(toggle)
        toggle.syncState()
        navView.setNavigationItemSelectedListener { onItemSelected(it) }
    }

    /** A drawer item listed in drawerMenuItems replaces the screen on show with a new instance of its fragment. */
    open fun onItemSelected(item: MenuItem): Boolean {
        drawerLayout?.closeDrawer(GravityCompat.START)
        val target = drawerMenuItems.firstOrNull { it.first == item.itemId }?.second ?: return false
        val container = (currentFragment?.view?.parent as? android.view.View)?.id ?: return false
        supportFragmentManager.beginTransaction()
            .replace(container, target.newInstance() as Fragment)
            .addToBackStack(null)
            .commit()
        return true
    }
}
