/*
 * Posts a notification on a fixed channel with the small weather icon, default sound and
 * auto-cancel; the title, expandable big text and tap intent are set only when non-null. Reusing
 * an id replaces the earlier notification.
 */
package app.push

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.media.RingtoneManager
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import com.valroto.weather.R

fun showNotification(
    context: Context,
    title: String? = null,
    id: Int,
    text: String? = null,
    intent: PendingIntent? = null
) {
    val notificationManager = NotificationManagerCompat.from(context)

    val notificationBuilder =
        NotificationCompat.Builder(context, "FOX_WEATHER_NOTIFICATION_CHANNEL")
            .setSmallIcon(R.drawable.ic_weather_notif_icon_small)
            .setAutoCancel(true)
            .setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION))

    title?.let { notificationBuilder.setContentTitle(it) }
    text?.let { notificationBuilder.setStyle(NotificationCompat.BigTextStyle().bigText(it)) }
    intent?.let { notificationBuilder.setContentIntent(it) }

    // Channels exist only from O; this one is created on every call before notify, and its id must
    // match the builder's channel string or the notification is not shown.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
        val notificationChannel =
            NotificationChannel(
                "FOX_WEATHER_NOTIFICATION_CHANNEL",
                "FOX Weather Notifications",
                NotificationManager.IMPORTANCE_DEFAULT
            )

        notificationManager.createNotificationChannel(notificationChannel)
    }

    notificationManager.notify(id, notificationBuilder.build())
}
