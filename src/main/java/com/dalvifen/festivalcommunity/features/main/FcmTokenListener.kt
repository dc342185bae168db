/*
 * Receives the Firebase messaging token request started by MainActivity. A failed task is logged
 * and dropped. A token is passed to the view model's lookupObserver in a coroutine on that view
 * model's scope, and is then logged.
 */
package com.dalvifen.festivalcommunity.features.main

import androidx.lifecycle.viewModelScope
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import o.AppLogger
import kotlinx.coroutines.launch

class FcmTokenListener(val activity : MainActivity) : OnCompleteListener<String> {

    override fun onComplete(p0: Task<String>) {
        if (!p0.isSuccessful) {
            AppLogger.logError("Fetching FCM registration token failed ${p0.exception}")
            return
        }

        val token = p0.result
        token?.let {
            val activityViewModel = activity.viewModel
            activityViewModel.viewModelScope.launch {
                activityViewModel.lookupObserver(it)
            }
        }
        AppLogger.logInfo(token)

    }

}
