/*
 * Hosts the drawer-based main screen. Its setup binds the view model and the drawer header,
 * registers the app bar listeners, requests the push token and routes notification intents to the
 * matching screen. It also handles logout, the language switch, QR scan results and the toolbar
 * tints that AppBarOffsetListener requests. onCreate, attachBaseContext, onResume and onPause
 * first run reflective calls on classes and methods named by strings rebuilt from the companion's
 * byte table. Those calls happen before the matching super call, and any failure inside them is
 * rethrown as its underlying cause.
 */
package com.dalvifen.festivalcommunity.features.main

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.graphics.BlendMode
import android.graphics.BlendModeColorFilter
import android.graphics.Color
import android.graphics.ImageFormat
import android.graphics.PorterDuff
import android.os.Build
import android.os.Bundle
import android.os.Process
import android.text.AndroidCharacter
import android.text.TextUtils
import android.util.TypedValue
import android.view.MenuItem
import android.view.View
import android.view.ViewConfiguration
import androidx.core.content.ContextCompat
import androidx.core.view.GravityCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.lifecycleScope
import com.google.firebase.messaging.FirebaseMessaging
import com.google.zxing.integration.android.IntentIntegrator
import com.melmevik.basemodel.project_base.base.activities.BaseActivity
import com.melmevik.basemodel.project_base.base.fragments.BaseFragment
import com.dalvifen.festivalcommunity.features.splash.ui.SplashScreen
import com.dalvifen.festivalcommunity.utils.TicketKind
import o.JsonUtils as AboutUsFragment
import o.ActivityMainBinding
import common.AppDialog
import o.AppLogger
import common.AttendingFragment
import o.ReflectionHelper
import common.DialogFragmentWrapper
import common.DialogHelper
import common.EventsFragment
import common.FavoriteFragment
import common.LanguageNotifier
import app.LocaleHelper
import o.isAtLeastJellyBeanMR2 as MainViewModel
import o.NavMainHeaderBinding
import o.NavigationType
import o.CollectionUtils
import o.TicketType
import app.PreferencesProvider
import o.ResourceText
import common.TitleHandler
import common.ToolbarHandler
import common.UserSession
import common.UserStorage
import common.navigate
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Implements ToolbarHandler and TitleHandler, so screens can set the toolbar title and colour
 * through this activity.
 */
class MainActivity : BaseActivity<ActivityMainBinding>() , ToolbarHandler , TitleHandler {

    override val navigationType: NavigationType = NavigationType.DrawerNavigation
    override var hasActionBar: Boolean = true
    /**
     * Maps drawer menu ids to the fragment classes they open. The getter builds a new list on
     * every read.
     */
    override val drawerMenuItems: List<Pair<Int, Class<*>>>
        get() = arrayListOf<Pair<Int, Class<*>>>(
            Pair(com.dalvifen.festivalcommunity.R.id.navigation_events , EventsFragment::class.java),
            Pair(com.dalvifen.festivalcommunity.R.id.navigation_favorite, FavoriteFragment::class.java),
            Pair(com.dalvifen.festivalcommunity.R.id.navigation_attending, AttendingFragment::class.java),
            Pair(com.dalvifen.festivalcommunity.R.id.navigation_about_us, AboutUsFragment::class.java),
            Pair(com.dalvifen.festivalcommunity.R.id.navigation_my_account, o.MyAccountFragment::class.java)
        )
    /**
     * Assigned in onCreate before super.onCreate, so it exists before the language dialog in
     * onItemSelected needs it.
     */
    lateinit var dialogHelper : DialogHelper
    /**
     * Null until the language dialog is first built. Later selections show this same dialog again
     * inside a DialogFragmentWrapper instead of building a new one.
     */
    var languageDialog: AppDialog? = null
    private lateinit var headerBinding: NavMainHeaderBinding
    val viewModel: MainViewModel by viewModel()

    /** The main screen's view model, as the screens reach it. */
    val mainViewModel: MainViewModel get() = viewModel



    override fun onCreate(p0: Bundle?) {
        // A class is resolved by a name rebuilt from the table, and a static no-argument method on
        // it is called. The reflective steps below run only when the Int result modulo 100000 is
        // outside 99000..99999. For example, 1234567 gives 34567, so they run.
        val processClass = Class.forName(decode(encodedStrings[12], encodedStrings[4].toInt(), encodedStrings[176]))
        val checkValue = (processClass.getDeclaredMethod(decode((-encodedStrings[272]).toByte(), -encodedStrings[1], encodedStrings[4]))
            .invoke(null) as Int) % 100000
        if (checkValue < 99000 || checkValue > 99999) {
            // When baseContext is still null, a context is fetched from a static method of another
            // class named from the table. The application context of that result is used instead.
            var context: Context? = baseContext
            if (context == null) {
                val holderClass = Class.forName(decode(encodedStrings[85], 163, encodedStrings[176]))
                context = holderClass.getMethod(decode(encodedStrings[12], 138, encodedStrings[151])).invoke(null) as Context?
            }
            if (context != null) {
                context = context.applicationContext
            }
            if (context != null) {
                // The instance is obtained from a static no-argument method on a class returned by
                // ReflectionHelper.loadClass. The exception's cause, when present, is rethrown so
                // the real error surfaces rather than the reflection wrapper.
                val checker = try {
                    (ReflectionHelper.loadClass(TextUtils.getOffsetAfter("", 0).toChar(),
                        AndroidCharacter.getMirror('0').code - 42, TextUtils.indexOf("", "", 0) + 12) as Class<*>)
                        .getMethod("MediaBrowserCompat\$CustomActionResultReceiver").invoke(null)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                // Five strings rebuilt from the table become arguments two to six of the
                // reflective "read" call.
                val first = decode(encodedStrings[141], 113, (-encodedStrings[245]).toByte())
                val second = decode(encodedStrings[20], 226, encodedStrings[0])
                val third = decode(encodedStrings[20], 289, encodedStrings[287])
                val fourth = decode(encodedStrings[4], -encodedStrings[140], encodedStrings[47])
                val fifth = decode((-encodedStrings[272]).toByte(), 121, encodedStrings[27])
                try {
                    // The array order matches the parameter types given to getMethod: Context,
                    // four Strings, boolean, String, int.
                    val arguments = arrayOfNulls<Any>(8)
                    arguments[7] = -29291184
                    arguments[6] = fifth
                    arguments[5] = true
                    arguments[4] = fourth
                    arguments[3] = third
                    arguments[2] = second
                    arguments[1] = first
                    arguments[0] = context
                    val typeIndex = Color.red(0).toChar()
                    val elapsedCpuTime = Process.getElapsedCpuTime()
                    (ReflectionHelper.loadClass(typeIndex,
                        (if (elapsedCpuTime < 0L) -1 else if (elapsedCpuTime == 0L) 0 else 1) + 5,
                        6 - TextUtils.getOffsetAfter("", 0)) as Class<*>)
                        .getMethod("read", Context::class.java, String::class.java, String::class.java, String::class.java,
                            String::class.java, Boolean::class.javaPrimitiveType, String::class.java, Int::class.javaPrimitiveType)
                        .invoke(checker, *arguments)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
            }
        }

        // The login-navigation flag is reset and the dialog helper is created before
        // super.onCreate. Everything that uses mBinding comes after it.
        AppLogger.logDebug("resetting can Navigate To Login")
        UserSession.resetCanNavigateToLogin()
        dialogHelper = MainActivityDialogHelper(this)
        super.onCreate(p0)
        mBinding.viewModel = viewModel
        supportActionBar?.title = ""
        // The header is inflated with attachToParent false and then added through addHeaderView,
        // so the NavigationView owns it as a header.
        headerBinding = DataBindingUtil.inflate(layoutInflater, 2131493048, mBinding.navView, false)
        headerBinding.viewModel = viewModel
        headerBinding.closeButton.setOnClickListener {
            drawerLayout?.closeDrawer(GravityCompat.START)
        }
        mBinding.navView.addHeaderView(headerBinding.root)
        // The navigation_login item is hidden from the drawer, although onItemSelected still
        // handles that id as logout.
        mBinding.navView.menu.findItem(com.dalvifen.festivalcommunity.R.id.navigation_login).isVisible = false
        // readUserValue(true) returns the stored name, and false returns the e-mail. Both give ""
        // when there is no user.
        viewModel.userName.set(UserSession.getInstance().readUserValue(true))
        viewModel.userEmail.set(UserSession.getInstance().readUserValue(false))
        viewModel.loadUser()
        setupDrawer(p0 , mBinding.drawerLayout , mBinding.navView , mBinding.appBarMain.appBarContent.toolbar)
        // The offset listener tints the toolbar and toggles the header image. The observer reopens
        // the app bar whenever checkboxState changes.
        mBinding.appBarMain.appBarContent.appBarLayout.addOnOffsetChangedListener(AppBarOffsetListener(this))
        viewModel.checkboxState.observe(this , AppBarExpandObserver(this))

        // Without Firebase set up (no google-services values) there is no push token to register.
        if (com.google.firebase.FirebaseApp.getApps(this).isNotEmpty())
        // Runs only when a FirebaseApp has been initialised. Without one, no token is requested.
        FirebaseMessaging.getInstance().token.addOnCompleteListener(FcmTokenListener(this))

        // The launching intent is read inside a coroutine tied to the lifecycle, so a notification
        // opened the app is handled once the activity is at least created.
        lifecycleScope.launchWhenCreated {
            readIntent(intent)
        }
    }

    /**
     * Acts only when the extra is a CollectionUtils. It hides the loading view before routing, and
     * any other intent leaves the screen as it is.
     */
    private fun readIntent(p0: Intent?) {
        (p0?.getSerializableExtra("NOTIFICATION_VALUE") as? CollectionUtils)?.let {
            mBinding.appBarMain.appBarContent.loadingView.visibility = View.GONE
            handleNotification(it)
        }
    }

    /**
     * Routes only when clickAction can build a fragment for this ticket. If a ticket screen
     * already shows the same ticket, that screen retries its load instead of pushing a duplicate.
     * For example, with ticket 42 open, a notification for 42 calls onRetry, while one for 43
     * navigates.
     */
    private fun handleNotification(p0: CollectionUtils?) {
        if (p0 != null && p0.clickAction.createFragment(p0.ticketId , p0.ticketNumber) != null) {
            if (p0.clickAction == TicketType.Ticket && currentFragment is TicketKind) {
                val ticketId = (currentFragment as? TicketKind)?.getTicketFragment()?.ticketDetails?.value?.id
                if (ticketId == p0.ticketId) {
                    (currentFragment as TicketKind).getTicketFragment()?.onRetry()
                    return
                }
            }
            // createFragment is called a second time here, so the screen pushed is a new instance,
            // not the one checked above.
            viewModel.context.navigateToSpecificScreen(p0.clickAction.createFragment(p0.ticketId , p0.ticketNumber) as BaseFragment<*, *>, true)
        }
    }



    /**
     * The notification is routed before the superclass sees the new intent.
     */
    override fun onNewIntent(p0: Intent?) {
        readIntent(p0)
        super.onNewIntent(p0)
    }

    /**
     * Logout clears the session user and the stored "login-token-data" entry, then opens
     * SplashScreen and finishes this activity. That branch does not return, so it also reaches
     * super.onItemSelected through the else below. The method returns true for every item.
     */
    override fun onItemSelected(p0: MenuItem): Boolean {
        if (p0.itemId == com.dalvifen.festivalcommunity.R.id.navigation_login) {
            UserSession.getInstance()?.user = null
            PreferencesProvider.preferences().edit()?.apply {
                remove("login-token-data")
                apply()
            }
            navigate(SplashScreen::class.java , finish = true)
        }
        if (p0.itemId == com.dalvifen.festivalcommunity.R.id.navigation_change_language) {
            // The first selection builds the dialog with DismissCallback as cancel. Confirming
            // dismisses it and toggles the language.
            if (languageDialog == null) {
                languageDialog = dialogHelper.showDialog(
                    ResourceText(2131820599),
                    ResourceText(getString(2131820926)),
                    "change-language-dialog",
                    2131820632,
                    2131820594,
                    negativeCallBack = DismissCallback,
                    positiveCallBack = { dialog ->
                        dialog.dismiss()
                        changeLanguage()
                    }
                )
            }
            else {
                val dialog = languageDialog as Dialog
                val fragment = DialogFragmentWrapper()
                fragment.wrappedDialog = dialog
                fragment.show(supportFragmentManager, "change_language_dialog")
            }
        } else {
            super.onItemSelected(p0)
        }
        return true
    }

    /**
     * -1 acts as "none". A title of -1 clears the title resource, and a colour of -1 falls back to
     * a fixed colour resource.
     */
    override fun setToolbarResources(p0: Int , p1 : Int) {
        if(p0 != -1)viewModel.toolbarTitleRes.set(p0) else viewModel.toolbarTitleRes.set(null)
        if(p1 != -1)viewModel.toolbarColorRes.set(p1) else viewModel.toolbarColorRes.set(2131099924)
    }

    /**
     * API 29 and above use BlendModeColorFilter. Older versions use the deprecated PorterDuff
     * filter with the same SRC_ATOP mode. A null navigation icon is skipped.
     */
    private fun tintToolbar(p0: Int) {
        mBinding.appBarMain.appBarContent.toolbar.navigationIcon.apply {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                this?.colorFilter = BlendModeColorFilter(p0, BlendMode.SRC_ATOP)
            } else {
                @Suppress("DEPRECATION")
                this?.setColorFilter(p0, PorterDuff.Mode.SRC_ATOP)
            }
        }
    }

    /**
     * The title is only stored here. showScreenTitle later copies it into the observable subtitle.
     */
    override fun setScreenTitle(p0: String) {
        viewModel.screenTitle = p0
    }

    override fun showScreenTitle() {
        viewModel.subtitle.set(viewModel.screenTitle)
    }

    /**
     * A scan result with contents goes to the last attached QRScan fragment. Only results that
     * IntentIntegrator does not recognise reach the superclass.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        val result = IntentIntegrator.parseActivityResult(requestCode, resultCode , data)
        result?.let {
            it.contents?.let { contents ->
                (supportFragmentManager.fragments.findLast { fragment ->
                    fragment is QRScan
                } as QRScan).onScanResult(contents)
            }
        }
        if(result == null) super.onActivityResult(requestCode, resultCode, data)
    }

    private fun changeLanguage() {
        // Toggles between the two languages. "en" becomes "ar", and any other stored value becomes
        // "en".
        val currentLanguage = LocaleHelper.getLanguage(this)
        var newLanguage = "en"
        if (currentLanguage == "en") {
            newLanguage = "ar"
        }
        LocaleHelper.saveLanguage(this, newLanguage)
        LocaleHelper.setLocale(this, newLanguage)
        LanguageNotifier.notifyLanguageChanged(viewModel)
        // FavoriteFragment hosts child screens, so each BaseFragment child refreshes its view
        // model. Any other BaseFragment refreshes its own.
        if (currentFragment is FavoriteFragment) {
            for (fragment in currentFragment!!.childFragmentManager.fragments) {
                if (fragment is BaseFragment<*, *>) {
                    fragment.mViewModel.refresh()
                }
            }
        } else if (currentFragment is BaseFragment<*, *>) {
            (currentFragment as BaseFragment<*, *>).mViewModel.refresh()
        }
        drawerLayout?.closeDrawer(GravityCompat.START)
        // The drawer is closed before recreate() rebuilds the activity under the new locale.
        recreate()
    }

    // Switches the toolbar icons to the blue tint unless they already are blue.
    fun applyBlueStyle(currentColor: String?) {
        // The colour is recorded as "blue" only when fragmentMenu is non-null. The loop records it
        // for each item, and the check below covers an empty menu. With a null menu the tint is
        // reapplied on every call.
        if (currentColor != "blue") {
            tintToolbar(ContextCompat.getColor(this, 2131099687))
            fragmentMenu?.let { menu ->
                for (i in 0 until menu.size()) {
                    menu.getItem(i).icon!!.setTint(ContextCompat.getColor(this, 2131099687))
                    viewModel.toolbarIconColor = "blue"
                }
            }
            val menu = fragmentMenu
            if (menu != null && menu.size() == 0 && currentColor != "blue") {
                viewModel.toolbarIconColor = "blue"
            }
        }
    }

    // Switches the toolbar icons to the white tint unless they already are white.
    fun applyWhiteStyle(currentColor: String?) {
        // Same rules as applyBlueStyle, but for white. It also notifies toolbarColorListener after
        // retinting.
        if (currentColor != "white") {
            tintToolbar(ContextCompat.getColor(this, 2131099925))
            fragmentMenu?.let { menu ->
                for (i in 0 until menu.size()) {
                    menu.getItem(i).icon!!.setTint(ContextCompat.getColor(this, 2131099925))
                    viewModel.toolbarIconColor = "white"
                }
            }
            val menu = fragmentMenu
            if (menu != null && menu.size() == 0 && currentColor != "white") {
                viewModel.toolbarIconColor = "white"
            }
            toolbarColorListener?.onToolbarColorChanged()
        }
    }

    // Loads the stored user on first access and returns its name or e-mail, or "" when absent.
    private fun UserSession?.readUserValue(nameValue: Boolean): String {
        var result = ""
        this?.let { session ->
            if(session.user == null){
                // Preferences are reloaded before loadUser, so the user is read from current
                // stored values rather than cached ones.
                session.preferences.reload()
                session.user = UserStorage.loadUser()
            }
            result = if(nameValue) session.user?.name ?: ""
            else session.user?.email ?: ""
        }
        return result
    }

    /**
     * Runs the same range-gated reflective calls as onCreate before super.attachBaseContext. It
     * uses the passed context's application context and does not fall back to another one.
     */
    override fun attachBaseContext(context: Context?) {
        val processClass = Class.forName(decode(encodedStrings[12], encodedStrings[4].toInt(), encodedStrings[176]))
        val checkValue = (processClass.getDeclaredMethod(decode((-encodedStrings[272]).toByte(), -encodedStrings[1], encodedStrings[4]))
            .invoke(null) as Int) % 100000
        if (checkValue < 99000 || checkValue > 99999) {
            // Yields null only when the passed context is null, which skips the calls.
            val appContext: Context? = if (context != null) context.applicationContext else context
            if (appContext != null) {
                val checker = try {
                    val typeIndex = (-1 - TextUtils.lastIndexOf("", '0', 0, 0)).toChar()
                    val fraction = TypedValue.complexToFraction(0, 0.0f, 0.0f)
                    (ReflectionHelper.loadClass(typeIndex,
                        6 - (if (fraction > 0.0f) 1 else if (fraction == 0.0f) 0 else -1),
                        11 - ImageFormat.getBitsPerPixel(0)) as Class<*>)
                        .getMethod("MediaBrowserCompat\$CustomActionResultReceiver").invoke(null)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                val first = decode(encodedStrings[141], 113, (-encodedStrings[245]).toByte())
                val second = decode(encodedStrings[20], 226, encodedStrings[0])
                val third = decode(encodedStrings[20], 289, encodedStrings[287])
                val fourth = decode(encodedStrings[4], -encodedStrings[140], encodedStrings[47])
                val fifth = decode((-encodedStrings[272]).toByte(), 121, encodedStrings[27])
                try {
                    val arguments = arrayOfNulls<Any>(8)
                    arguments[7] = -29291184
                    arguments[6] = fifth
                    arguments[5] = true
                    arguments[4] = fourth
                    arguments[3] = third
                    arguments[2] = second
                    arguments[1] = first
                    arguments[0] = appContext
                    (ReflectionHelper.loadClass((ViewConfiguration.getDoubleTapTimeout() shr 16).toChar(),
                        TextUtils.getCapsMode("", 0, 0) + 6, 5 - TextUtils.indexOf("", '0')) as Class<*>)
                        .getMethod("read", Context::class.java, String::class.java, String::class.java, String::class.java,
                            String::class.java, Boolean::class.javaPrimitiveType, String::class.java, Int::class.javaPrimitiveType)
                        .invoke(checker, *arguments)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
            }
        }
        super.attachBaseContext(context)
    }

    /**
     * Only forwards to the superclass, with a nullable return type.
     */
    override fun getResources(): Resources? {
        return super.getResources()
    }

    /**
     * Layout resource inflated for this activity's binding.
     */
    override val layoutId: Int
        get() = 2131492893




    /**
     * Forwards to the superclass with a nullable type.
     */
    override fun getApplicationContext(): Context? {
        return super.getApplicationContext()
    }



    /**
     * Forwards to the superclass with a nullable type. onCreate, onResume and onPause null-check
     * this value.
     */
    override fun getBaseContext(): Context? {
        return super.getBaseContext()
    }

    /**
     * Unlike onCreate, there is no range gate here. Whenever a context is found, "read" is invoked
     * with that single context before super.onResume.
     */
    override fun onResume() {
        var context: Context? = baseContext
        if (context == null) {
            val holderClass = Class.forName(decode(encodedStrings[85], 163, encodedStrings[176]))
            context = holderClass.getMethod(decode(encodedStrings[12], 138, encodedStrings[151])).invoke(null) as Context?
        }
        if (context != null) {
            context = context.applicationContext
        }
        if (context != null) {
            val checker = try {
                (ReflectionHelper.loadClass(View.getDefaultSize(0, 0).toChar(), 5 - ImageFormat.getBitsPerPixel(0),
                    (ViewConfiguration.getMaximumFlingVelocity() shr 16) + 12) as Class<*>)
                    .getMethod("MediaBrowserCompat\$CustomActionResultReceiver").invoke(null)
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            try {
                val arguments = arrayOf<Any?>(context)
                (ReflectionHelper.loadClass((ViewConfiguration.getMaximumDrawingCacheSize() shr 24).toChar(),
                    Color.argb(0, 0, 0, 0) + 6, Color.red(0) + 6) as Class<*>)
                    .getMethod("read", Context::class.java)
                    .invoke(checker, *arguments)
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
        }
        super.onResume()
    }

    /**
     * Mirrors onResume but invokes "write", again before the superclass call.
     */
    override fun onPause() {
        var context: Context? = baseContext
        if (context == null) {
            val holderClass = Class.forName(decode(encodedStrings[85], 163, encodedStrings[176]))
            context = holderClass.getMethod(decode(encodedStrings[12], 138, encodedStrings[151])).invoke(null) as Context?
        }
        if (context != null) {
            context = context.applicationContext
        }
        if (context != null) {
            val checker = try {
                (ReflectionHelper.loadClass((TextUtils.lastIndexOf("", '0', 0, 0) + 1).toChar(),
                    5 - TextUtils.lastIndexOf("", '0', 0), View.resolveSize(0, 0) + 12) as Class<*>)
                    .getMethod("MediaBrowserCompat\$CustomActionResultReceiver").invoke(null)
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            try {
                val arguments = arrayOf<Any?>(context)
                (ReflectionHelper.loadClass((ViewConfiguration.getEdgeSlop() shr 16).toChar(),
                    5 - TextUtils.indexOf("", '0', 0), (ViewConfiguration.getTouchSlop() shr 8) + 6) as Class<*>)
                    .getMethod("write", Context::class.java)
                    .invoke(checker, *arguments)
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
        }
        super.onPause()
    }
    companion object{

        const val DEFAULT_VALUE = 6

/**
 * A signed byte table read as deltas by decode. Some entries are also passed directly, negated or
 * converted, as decode's own arguments.
 */
private var encodedStrings = byteArrayOf(9, -117, -56, -109, 0, -7, 0, 53, -1, 2, -45, -9, 49, -41, 1, 0, -3, 44, 4, -48, 3, 45, -53, 49, 2, -3, -48, 52, -1, -45, 45, 2, -52, -1, 49, -1, -49, 50, -45, -2, 4, 43, 2, -44, -3, 46, -51, 5, 46, 3, -47, -1, 45, -49, 49, -2, 5, -4, -43, -7, 7, -3, -3, 7, -8, 53, -49, -49, 5, -4, 49, -2, -49, 49, -51, 5, -2, -3, 9, -5, 0, 45, -48, 53, -45, 41, -1, -45, -2, 4, -1, 4, 45, 0, -48, 0, 47, -44, -8, -1, 49, 4, -52, 48, -42, 42, -43, -4, 4, -1, 47, 2, -2, -47, 0, 44, -40, -5, 50, -3, -50, 5, -2, -2, 4, 43, -44, 4, -9, 9, 13, -10, 14, -3, -6, -5, -54, 51, 15, 0, -66, 19, 34, 17, -11, 13, -13, 11, 5, -37, 20, 10, -13, -4, 3, 18, -3, 0, -13, 9, 6, -51, 47, 0, -4, -3, -6, -2, 19, -11, 6, -1, -11, 5, -5, 3, 12, -36, 20, -5, 49, -45, 1, 44, -47, 47, 4, -3, -46, 4, 44, -50, 4, -5, 4, 44, -40, 43, -51, 4, 48, -48, 48, -50, -2, 52, -2, 3, -48, 1, 42, 0, -46, 50, 1, -45, -3, 47, -4, -46, 51, -2, -48, 4, 44, -45, 0, 12, 0, -4, 3, -57, -11, 0, 71, -13, -6, 17, -5, 3, 7, -13, -3, 5, -3, -61, 70, -12, 10, -13, -4, 19, -17, -2, 18, 1, -70, 57, 14, -20, 17, -14, 15, -2, 4, -20, 17, -13, -55, 53, 12, -2, -62, 50, 15, -7, -58, 58, 5, -7, -2, 14, 1, -69, 71, -68, -3, 54, 17, -17, 9, 6, -1, 13, -10, 14, -3, -6, -5, -54, 65, 4, -69, 34, 34, -3, -12, 2, 14, 0)

        // Rebuilds a string from the table: each character is the running sum of the table deltas.
        private fun decode(first: Byte, offset: Int, seed: Byte): String {
            // The parameters set the start point: index = 293 - offset, first value = 109 - seed,
            // length = 67 - first. For example, first 60, seed 5 and offset 200 give 7 bytes,
            // starting at 104 and reading deltas from index 93 onwards.
            var index = 293 - offset
            val startValue = 109 - seed
            val table = encodedStrings
            val length = 67 - first
            val output = ByteArray(length)
            val lastPosition = length - 1
            var position: Int
            var value: Int
            if (table == null) {
                position = 0
                value = lastPosition + index++
            } else {
                position = 0
                value = startValue
            }
            while (true) {
                // Each value is cut to a byte. ISO_8859_1 then maps every byte to exactly one
                // character.
                output[position] = value.toByte()
                val next = position + 1
                // Returns right after writing the last position, so a string of length n reads n -
                // 1 deltas.
                if (position == lastPosition) {
                    return String(output, Charsets.ISO_8859_1)
                }
                val delta = table[index]
                index++
                position = next
                value += delta
            }
        }
    }}
