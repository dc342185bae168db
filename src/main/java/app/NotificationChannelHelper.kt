/*
 * Registers the app's notification channels from two string-array resources on Android 8.0 and
 * later, and does nothing on older versions. Each channelNames entry becomes a channel whose id is
 * its index as text and whose description is the channelCodes entry at the same index.
 */
package app

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.os.Build
import java.util.ArrayList

object NotificationChannelHelper {

    //notification channel
    @JvmStatic
    fun createNotificationChannels(context: Context) {

        // Create android channel
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val channelList = ArrayList<NotificationChannel>()
            val channelNames = context.resources.getStringArray(R.array.channelNames)
            // channelCodes needs at least as many entries as channelNames, or the description
            // lookup below throws ArrayIndexOutOfBoundsException.
            val channelCodes = context.resources.getStringArray(R.array.channelCodes)

            // One channel per name, identified by its index, add to list
            for (i in channelNames.indices) {
                // Ids come from position: the third name gets id "2", so reordering the array
                // moves names onto other channel ids.
                val notificationChannel = NotificationChannel(i.toString(),
                        channelNames[i],
                        NotificationManager.IMPORTANCE_DEFAULT)
                notificationChannel.description = channelCodes[i]
                channelList.add(notificationChannel)
            }

            // Register the list of android channels
            val notificationManager = context.getSystemService(NotificationManager::class.java)
            // If the manager is null, no channel is registered.
            notificationManager?.createNotificationChannels(channelList)
        }
    }
}
