/*
 * Moves the user between screens. Each public method passes performNavigation a reference to
 * itself, its own arguments and a block, and that block asks baseFragment to push a fragment,
 * start an activity or open a dialog. Fragment targets take an addToBackStack flag, while activity
 * targets always start with clearTask = true. Most methods also write an Analytics line outside
 * the block, so that call does not depend on the block running. The only shared state is
 * baseFragment, which must be assigned before any block uses it; while it is null, the safe calls
 * turn every block into a no-op.
 */
package com.dalvifen.festivalcommunity.navigation

import android.os.Bundle
import com.melmevik.basemodel.project_base.base.fragments.BaseFragment
import com.dalvifen.festivalcommunity.features.authentication.ui.login.LoginActivity
import com.dalvifen.festivalcommunity.features.main.MainActivity
import o.AccountType
import o.AccountActivationFragment
import o.Analytics
import app.FragmentNavigator
import o.DirectoryDetailsFragment
import o.DirectoryFragment
import o.EvaluationSurveyFragment
import app.FragmentBottomSheet as FullScreenDialogFragment
import o.GatePassDetailsFragment
import o.GatePassFragment
import o.HomeFragment
import model.BusinessInfo
import o.LoggingConstants
import o.MyTicketsFragment
import o.CollectionUtils
import o.ScopeUtil
import o.PlatformType
import o.RequestAccountFragment
import o.RequestServiceFragment
import o.SearchDialogFragment
import o.SearchType
import o.TicketDetailsFragment2
import o.ActivationType
import o.VerifyUserResponse
import o.VisitCheckerFragment

/**
 * Extends FragmentNavigator, which supplies the performNavigation used by every method, and
 * satisfies o.AppNavigator through baseFragment and navigateToLoginActivity.
 */
class Navigator : FragmentNavigator(), o.AppNavigator {

    /**
     * The block reads this when it runs, not when the method is called, so it must already point
     * at an attached fragment by then.
     */
    override var baseFragment: BaseFragment<*, *>? = null

    val tag = "Navigator"

    fun navigateToActivateAccount(
        verificationType: ActivationType,
        verifyUserResponse: VerifyUserResponse?,
        addToBackStack: Boolean = true
    ) {
        // performNavigation receives this method's reference and the same three arguments, next to
        // the lambda that does the actual transition.
        performNavigation(::navigateToActivateAccount, verificationType, verifyUserResponse, addToBackStack) {
            baseFragment?.navigate(
                AccountActivationFragment.newInstance(verificationType, verifyUserResponse),
                addToBackStack = addToBackStack
            )
        }
        Analytics.log("Navigate to Activate Account with userInfo")
    }

    fun navigateToActivateAccountWithMessage(
        verificationType: ActivationType,
        verifyUserResponse: VerifyUserResponse?,
        message: String,
        addToBackStack: Boolean = true
    ) {
        // Same path as navigateToActivateAccount, but message is forwarded to
        // AccountActivationFragment.newInstance and is also included in the arguments handed to
        // performNavigation.
        performNavigation(::navigateToActivateAccountWithMessage, verificationType, verifyUserResponse, message, addToBackStack) {
            baseFragment?.navigate(
                AccountActivationFragment.newInstance(verificationType, verifyUserResponse,message),
                addToBackStack = addToBackStack
            )
        }
        Analytics.log("Navigate to Activate Account with userInfo")
    }

    fun navigateToLogin(addToBackStack: Boolean) {
        // The destination is a new LoggingConstants instance pushed as a fragment; addToBackStack
        // has no default, so callers must choose it.
        performNavigation(::navigateToLogin, addToBackStack) {
            baseFragment?.navigate(
                LoggingConstants(),
                addToBackStack = addToBackStack
            )
        }
        Analytics.log("Navigate to Login")
    }

    fun navigateToHomeActivity() {
        performNavigation(::navigateToHomeActivity) {
            // Starts MainActivity with clearTask = true instead of pushing a fragment, so there is
            // no back stack choice here.
            baseFragment?.navigate(MainActivity::class.java, clearTask = true)
        }
        Analytics.log("Navigate to Login")
    }

    fun navigateFromSplash(
        activity: Class<*>,
        message: String,
        pushNotificationDestination: CollectionUtils? = null
    ) {
        // Only activity and message are handed to performNavigation; pushNotificationDestination
        // reaches the block by capture instead.
        performNavigation(::navigateFromSplash, activity, message) {
            val bundle = Bundle().apply {
                // With the default null destination the NOTIFICATION_VALUE key is still written,
                // holding null.
                putSerializable("NOTIFICATION_VALUE", pushNotificationDestination)
            }
            baseFragment?.navigate(activity,bundle, clearTask = true)
        }

        // Interpolating a Class uses its toString, e.g. "Navigate to class
        // com.dalvifen.festivalcommunity.features.main.MainActivity".
        Analytics.log("Navigate to $activity")
    }

    /**
     * updateMessage is nullable but has no default, so a caller that skips osType must pass
     * updateMessage by name.
     */
    fun navigateToOutOfAppActivity(
        activity: Class<*>,
        osType: PlatformType? = null,
        updateMessage: String?
    ) {
        performNavigation(::navigateToOutOfAppActivity, activity, osType, updateMessage) {

            val bundle = Bundle().apply {
                // Both values may be null; they are stored under os-type and update-message for
                // the started activity.
                putSerializable("os-type", osType)
                putString("update-message", updateMessage)
            }

            baseFragment?.navigate(activity,bundle, clearTask = true)
        }

        Analytics.log("Navigate to $activity")
    }

    /**
     * Unlike most fragment targets here, addToBackStack defaults to false, so a plain call asks
     * for no back stack entry.
     */
    fun navigateToHomeFragment(addToBackStack: Boolean = false) {
        performNavigation(::navigateToHomeFragment, addToBackStack) {
            baseFragment?.navigate(
                HomeFragment(),
                addToBackStack = addToBackStack
            )
        }
        Analytics.log("Navigate to Login")
    }

    fun navigateToNotification(addToBackStack: Boolean) {
        performNavigation(::navigateToNotification, addToBackStack){
            baseFragment?.navigate(
                ScopeUtil(),
                addToBackStack = addToBackStack
            )
        }
        Analytics.log("show Notification List")
    }

    fun navigateToRequestAccount(addToBackStack: Boolean = true) {
        performNavigation(::navigateToRequestAccount, addToBackStack) {
            baseFragment?.navigate(
                RequestAccountFragment(),
                addToBackStack = addToBackStack
            )
        }
        Analytics.log("Navigate to Request Account")
    }

    fun navigateToRequestService(addToBackStack: Boolean = true) {
        // Service requests and complaints share RequestServiceFragment; only the AccountType
        // apiCode differs, SERVICE here and COMPLAINT in navigateToSendComplaint.
        performNavigation(::navigateToRequestService, addToBackStack) {
            baseFragment?.navigate(
                RequestServiceFragment.newInstance(AccountType.SERVICE.apiCode),
                addToBackStack = addToBackStack
            )
        }
        Analytics.log("Navigate to Request Service")
    }

    fun navigateToSendComplaint(addToBackStack: Boolean = true) {
        performNavigation(::navigateToSendComplaint, addToBackStack) {
            baseFragment?.navigate(
                RequestServiceFragment.newInstance(AccountType.COMPLAINT.apiCode),
                addToBackStack = addToBackStack
            )
        }
        Analytics.log("Navigate to Send Complaint")
    }

    fun navigateToGatePass(addToBackStack: Boolean = true) {
        performNavigation(::navigateToGatePass, addToBackStack) {
            baseFragment?.navigate(
                GatePassFragment(),
                addToBackStack = addToBackStack
            )
        }
        Analytics.log("Navigate to Gate Pass")
    }

    fun navigateToMyTickets(addToBackStack: Boolean = true) {
        performNavigation(::navigateToMyTickets, addToBackStack) {
            baseFragment?.navigate(
                MyTicketsFragment(),
                addToBackStack = addToBackStack
            )}
        Analytics.log("Navigate to My Tickets")
    }

    fun navigateToDirectory(addToBackStack: Boolean = true) {
        performNavigation(::navigateToDirectory, addToBackStack) {
            baseFragment?.navigate(
                DirectoryFragment(),
                addToBackStack = addToBackStack
            )
        }
        Analytics.log("Navigate to Community Directory")
    }

    fun navigateToVisitChecker(addToBackStack: Boolean = true) {
        // Here the Analytics line is written before performNavigation, not after it.
        Analytics.log("Navigate to Visit Checker")
        performNavigation(::navigateToVisitChecker, addToBackStack) {
            baseFragment?.navigate(
                VisitCheckerFragment(),
                addToBackStack = addToBackStack
            )
        }
    }

    /**
     * ticketId goes both to performNavigation and to EvaluationSurveyFragment.newInstance.
     */
    fun navigateToEvaluationSurvey(ticketId: Long, addToBackStack: Boolean = true) {
        performNavigation(::navigateToEvaluationSurvey, ticketId, addToBackStack) {
            baseFragment?.navigate(
                EvaluationSurveyFragment.newInstance(ticketId),
                addToBackStack = addToBackStack
            )
        }
        Analytics.log("Navigate to Evaluation Survey")
    }

    /**
     * Always pushes with addToBackStack = true; there is no parameter to turn it off.
     */
    fun navigateToTicketDetails(ticketId: Long, ticketNumber: Int) {
        performNavigation(::navigateToTicketDetails, ticketId, ticketNumber) {
            baseFragment?.navigate(
                TicketDetailsFragment2.newInstance(ticketId, ticketNumber),
                addToBackStack = true
            )
        }
        Analytics.log("Navigate to Ticket Details")
    }

    fun showFullScreenDialogWithCollapsingTitle(
        dialogFragment: BaseFragment<*, *>,
        titleRes: Int? = null,
        title: String? = null
    ) {
        performNavigation(
            ::showFullScreenDialogWithCollapsingTitle,
            dialogFragment,
            titleRes,
            title
        ) {
            // The caller's fragment is wrapped in FullScreenDialogFragment with the optional title
            // resource and title string, then shown under a fixed tag.
            baseFragment?.showDialog(
                FullScreenDialogFragment(dialogFragment, titleRes, title),
                "BaseFullScreenDialogWithCollapsingTitle"
            )
        }
        // The message interpolates dialogFragment's toString.
        Analytics.log("show $dialogFragment BaseFullScreenDialogWithCollapsingTitle")
    }

    fun navigateBack() {
        performNavigation(::navigateBack) {
            // Goes back through the host activity's onBackPressed; if baseFragment is null or not
            // attached to an activity, the safe calls skip it.
            baseFragment?.activity?.onBackPressed()
        }
    }

    fun navigateToDirectoryDetails(itemDetails: BusinessInfo, addToBackStack: Boolean) {
        // itemDetails is passed whole to DirectoryDetailsFragment.newInstance; addToBackStack has
        // no default here.
        performNavigation(::navigateToDirectoryDetails, itemDetails, addToBackStack){
            baseFragment?.navigate(
                DirectoryDetailsFragment.newInstance(itemDetails),
                addToBackStack = addToBackStack
            )
        }
        Analytics.log("Navigate To Directory Details")
    }

    fun navigateToDirectoryFilter(addToBackStack: Boolean) {
        performNavigation(::navigateToDirectoryFilter, addToBackStack){
            baseFragment?.navigate(
                app.CommunityDirectoryFragment(),
                addToBackStack = addToBackStack
            )
        }
        Analytics.log("Navigate To Directory Filter")
    }

    /**
     * Implements the AppNavigator contract by starting LoginActivity with clearTask = true, and
     * logs nothing.
     */
    override fun navigateToLoginActivity() {
        performNavigation(::navigateToLoginActivity) {
            baseFragment?.navigate(LoginActivity::class.java, clearTask = true)
        }
    }

    fun navigateToGatePassDetails(gatePassTicketId: Long, shouldBackToHome: Boolean = false,addToBackStack: Boolean  = true) {
        // shouldBackToHome is only forwarded to GatePassDetailsFragment.newInstance; this class
        // does not act on it.
        performNavigation(::navigateToGatePassDetails, gatePassTicketId, shouldBackToHome,addToBackStack) {
            baseFragment?.navigate(
                GatePassDetailsFragment.newInstance(gatePassTicketId, shouldBackToHome),
                addToBackStack = addToBackStack
            )
        }
        Analytics.log("Navigate To Gate Pass Details")
    }

    /**
     * Pushes a fragment the caller built, unchanged, so the caller sets its arguments; no
     * Analytics line is written.
     */
    fun navigateToSpecificScreen(fragment: BaseFragment<*, *>, addToBackStack: Boolean) {
        performNavigation(::navigateToSpecificScreen, fragment,addToBackStack) {
            baseFragment?.navigate(
                fragment,
                addToBackStack =addToBackStack
            )
        }
    }

    fun navigateToSearch(searchType: SearchType) {
        performNavigation(::navigateToSearch, searchType) {
            // Every SearchType value shares the same dialog tag, search-dialog-department.
            baseFragment?.showDialog(
                SearchDialogFragment.newInstance(searchType),
                tag = "search-dialog-department"
            )
        }
    }
}
