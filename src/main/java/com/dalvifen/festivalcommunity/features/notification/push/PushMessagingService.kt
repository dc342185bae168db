package com.dalvifen.festivalcommunity.features.notification.push

import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Intent
import androidx.core.app.NotificationCompat
import app.NotificationChannelHelper
import com.dalvifen.festivalcommunity.R
import com.dalvifen.festivalcommunity.features.splash.ui.SplashScreen
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import o.CollectionUtils
import o.TicketType

/**
 * The app's part of Firebase Messaging: a push received while the app runs is shown in the channel
 * of its type (NotificationChannelHelper); tapping it starts the app with the push's data, which the
 * splash keeps and MainActivity.handleNotification opens. The token is registered by the main screen
 * (FcmTokenListener).
 */
class PushMessagingService : FirebaseMessagingService() {

    override fun onMessageReceived(message: RemoteMessage) {
        NotificationChannelHelper.createNotificationChannels(this)
        val launch = Intent(this, SplashScreen::class.java).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        for ((key, value) in message.data) launch.putExtra(key, value)
        val payload = CollectionUtils.fromExtras(launch.extras)
        // Channels are the indexes of R.array.channelNames: general, tickets, gate passes.
        val channel = when (payload?.clickAction) {
            TicketType.Ticket -> "1"
            TicketType.GatePass -> "2"
            else -> "0"
        }
        val notification = NotificationCompat.Builder(this, channel)
            .setSmallIcon(R.drawable.ic_notifications)
            .setContentTitle(message.notification?.title ?: message.data["title"])
            .setContentText(message.notification?.body ?: message.data["body"])
            .setAutoCancel(true)
            .setContentIntent(PendingIntent.getActivity(this, message.messageId.hashCode(), launch,
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE))
            .build()
        getSystemService(NotificationManager::class.java)?.notify(message.messageId.hashCode(), notification)
    }
}
