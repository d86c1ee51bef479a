/*
 * Posts and maintains one ongoing notification for the next lot, built from content maps sent by
 * JS, and schedules background work that asks JS to send fresh content. Both start and update pass
 * the map to postNotification. That method takes the first lot as primary, picks a tint, and
 * chooses either the API 36+ builder or the RemoteViews-based builder for older releases. Every
 * post reuses one notification id, so each post replaces the last one. scheduleRefresh enqueues a
 * periodic MyLaneRefreshWorker and a one-off one, and these call back to emitRefreshRequest
 * through the static shared reference; end cancels the notification and both unique work names.
 */
package com.pelvador.membermobile.mylane

import android.app.Notification
import android.app.PendingIntent
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.view.View
import android.widget.RemoteViews

import androidx.annotation.RequiresApi
import androidx.core.app.NotificationChannelCompat
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequest
import androidx.work.PeriodicWorkRequest
import androidx.work.WorkManager

import com.pelvador.membermobile.MainActivity
import com.pelvador.membermobile.R
import com.facebook.react.bridge.Promise
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactContextBaseJavaModule
import com.facebook.react.bridge.ReactMethod
import com.facebook.react.bridge.ReadableMap
import com.facebook.react.modules.core.DeviceEventManagerModule

import java.util.concurrent.TimeUnit

/**
 * Ongoing "My Lane" notification driven from JS:
 *
 *  - `start(attributes, content)` posts the notification
 *  - `update(activityId, content)` re-posts it with new content
 *  - `end(activityId)` cancels the notification and the refresh work
 *  - `scheduleRefresh(intervalMs)` enqueues WorkManager jobs; each run emits
 *    `MY_LANE_ACTIVITY_REFRESH` to JS
 *
 * On API 36+ (Android 16) it is a Live Update notification: a
 * [Notification.ProgressStyle] when `startsAtMs` is known, otherwise a
 * short critical text chip with the ETA and, for several lots, a
 * [Notification.BigTextStyle] body. Older releases get a custom-view
 * [NotificationCompat] notification.
 */
class MyLaneNotificationModule(private val reactContext: ReactApplicationContext) :
  ReactContextBaseJavaModule(reactContext) {

  companion object {
    private const val NOTIFICATION_ID = 8281
    private const val CHANNEL_ID = "my_lane_notification_channel"
    private const val REFRESH_WORK_NAME = "my_lane_refresh"
    private const val REFRESH_EVENT_NAME = "MY_LANE_ACTIVITY_REFRESH"
    private const val ACTIVITY_ID = "my-lane-notification"
    /**
     * This is the length of the countdown window used for progress: 1800 seconds, so progress
     * climbs from 0 to 100 over the final 30 minutes before startsAtMs.
     */
    private const val PROGRESS_WINDOW_SECONDS = 30 * 60

    /**
     * Written on each construction and read by MyLaneRefreshWorker from a background thread.
     * Volatile makes the latest instance visible to that thread.
     */
    @Volatile private var shared: MyLaneNotificationModule? = null
    fun getShared(): MyLaneNotificationModule? = shared
  }

  init {
    shared = this
  }

  override fun getName(): String = "MyLaneActivityModule"

  @ReactMethod
  fun isSupported(promise: Promise) {
    promise.resolve(NotificationManagerCompat.from(reactContext).areNotificationsEnabled())
  }

  // ---------------------------------------------------------------------
  // start / update — NOTIFICATION_ID is a stable singleton so re-posting
  // with the same id replaces the prior notification.
  // ---------------------------------------------------------------------
  @ReactMethod
  fun start(attributes: ReadableMap, content: ReadableMap, promise: Promise) {
    // Creating a channel whose id already exists does not add a second channel, so calling this on
    // every start is harmless. update skips this step and relies on start having run first.
    ensureChannel()
    val posted = postNotification(content)
    // Resolves the fixed activity id when a lot was posted, or null when the content had no usable
    // lots.
    promise.resolve(if (posted) ACTIVITY_ID else null)
  }

  @ReactMethod
  fun update(activityId: String, content: ReadableMap, promise: Promise) {
    // The Boolean is ignored here. An update with no lots therefore resolves null and leaves the
    // previous notification showing.
    postNotification(content)
    promise.resolve(null)
  }

  @ReactMethod
  fun end(activityId: String, promise: Promise) {
    NotificationManagerCompat.from(reactContext).cancel(NOTIFICATION_ID)
    // Also stop the refresh work so we don't keep waking the JS layer for
    // a dismissed lane.
    val wm = WorkManager.getInstance(reactContext)
    wm.cancelUniqueWork(REFRESH_WORK_NAME)
    wm.cancelUniqueWork("$REFRESH_WORK_NAME-immediate")
    promise.resolve(null)
  }

  // ---------------------------------------------------------------------
  // WorkManager refresh — a periodic job (at least every 15 minutes) plus
  // an immediate one-off job. Each run asks the JS layer to refresh via
  // `MY_LANE_ACTIVITY_REFRESH`.
  // ---------------------------------------------------------------------
  @ReactMethod
  fun scheduleRefresh(intervalMs: Double, promise: Promise) {
    val wm = WorkManager.getInstance(reactContext)
    // The interval is clamped to at least 15 minutes; for example, 60000 ms becomes 900000 ms. A
    // fractional Double is truncated by toLong.
    val req = PeriodicWorkRequest.Builder(
      MyLaneRefreshWorker::class.java,
      intervalMs.toLong().coerceAtLeast(15 * 60 * 1000L),
      TimeUnit.MILLISECONDS,
    ).build()
    // UPDATE keeps a single periodic job under this name and applies the new interval to it
    // instead of adding a second job.
    wm.enqueueUniquePeriodicWork(REFRESH_WORK_NAME, ExistingPeriodicWorkPolicy.UPDATE, req)
    val oneShot = OneTimeWorkRequest.Builder(MyLaneRefreshWorker::class.java).build()
    // KEEP leaves an already pending or running immediate job in place, so repeated calls do not
    // queue extra one-off refreshes.
    wm.enqueueUniqueWork("$REFRESH_WORK_NAME-immediate", ExistingWorkPolicy.KEEP, oneShot)
    promise.resolve(null)
  }

  // Nothing to acknowledge natively; resolves immediately.
  @ReactMethod
  fun completeBackgroundRefresh(success: Boolean, promise: Promise) {
    promise.resolve(null)
  }

  // ---------------------------------------------------------------------
  // Native → JS event bridge — invoked by MyLaneRefreshWorker.
  // ---------------------------------------------------------------------
  fun emitRefreshRequest() {
    // Without an active React instance the request is dropped rather than stored; the next
    // scheduled run will ask again.
    if (!reactContext.hasActiveReactInstance()) return
    reactContext
      .getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter::class.java)
      .emit(REFRESH_EVENT_NAME, null)
  }

  // ---------------------------------------------------------------------
  // Event registry — required for NativeEventEmitter to attach without error.
  // ---------------------------------------------------------------------
  @ReactMethod fun addListener(eventName: String) {}
  @ReactMethod fun removeListeners(count: Int) {}

  // ---------------------------------------------------------------------
  // Internals
  // ---------------------------------------------------------------------

  private fun ensureChannel() {
    // Low importance means posts on this channel make no sound.
    val channel = NotificationChannelCompat.Builder(
      CHANNEL_ID,
      NotificationManagerCompat.IMPORTANCE_LOW,
    )
      .setName("My Lane")
      .setDescription("Your next lot in My Lane")
      .build()
    NotificationManagerCompat.from(reactContext).createNotificationChannel(channel)
  }

  private fun postNotification(content: ReadableMap): Boolean {
    val lotsArray = content.getArray("lots")
    val lots = mutableListOf<ReadableMap>()
    // A missing lots array counts as zero lots, and null entries are skipped.
    val n = lotsArray?.size() ?: 0
    for (i in 0 until n) {
      val lot = lotsArray?.getMap(i)
      if (lot != null) lots.add(lot)
    }
    // With no usable lot nothing is posted and false is returned, which leaves any existing
    // notification untouched.
    val primary = lots.firstOrNull() ?: return false
    val statusHeader = if (content.hasKey("remainingLabel"))
      content.getString("remainingLabel") else null

    // Only a tintVariant equal to "green" selects the first colour. Any other value, or a missing
    // key, selects the second.
    val tint = reactContext.getColor(
      if (primary.getString("tintVariant") == "green") R.color.primaryRes else R.color.secondaryRes,
    )

    // Live Update path requires Android 16 (API 36). On older versions we
    // fall back to a plain ongoing notification that mirrors the visual
    // shape but lacks the Live Update system treatment (chip + pill).
    val isLiveUpdate = Build.VERSION.SDK_INT >= Build.VERSION_CODES.BAKLAVA
    // startsAtMs arrives as a JS number, so it is read as a Double and truncated to epoch
    // milliseconds. An absent or null value means there is no countdown.
    val startsAtMs = primary.run { if (hasKey("startsAtMs") && !isNull("startsAtMs")) getDouble("startsAtMs").toLong() else null }
    val notification = if (isLiveUpdate) {
      buildLiveUpdateNotification(primary, lots, statusHeader, tint, startsAtMs)
    } else {
      buildLegacyNotification(primary, statusHeader, tint, startsAtMs)
    }

    NotificationManagerCompat.from(reactContext).notify(NOTIFICATION_ID, notification)
    return true
  }

  /**
   * Android 16 Live Update notification:
   *   1. setStyle(ProgressStyle)   — countdown pill when [startsAtMs] is known
   *   2. setShortCriticalText      — compact ETA chip otherwise
   *   3. setStyle(BigTextStyle)    — expanded body listing several lots
   *   4. setFlag(1 shl 18)         — opt-in to the system Live Update treatment
   */
  @RequiresApi(Build.VERSION_CODES.BAKLAVA)
  private fun buildLiveUpdateNotification(
    primary: ReadableMap,
    lots: List<ReadableMap>,
    statusHeader: String?,
    tint: Int,
    startsAtMs: Long?,
  ): Notification {
    // Missing strings become empty strings, so the titles and texts below never show "null".
    val etaCompact = primary.getString("etaLabel") ?: ""
    val headline = primary.getString("lotDescription") ?: ""
    // For example, lotNumber "123" and laneLabel "A" give "123 · A". A missing part leaves the
    // separator with an empty side.
    val secondary = "${primary.getString("lotNumber") ?: ""} · ${primary.getString("laneLabel") ?: ""}"

    val builder = Notification.Builder(reactContext, CHANNEL_ID)
      .setSmallIcon(R.drawable.logoRes)
      .setColor(tint)
      .setContentTitle(headline)
      .setContentText(
        // One-liner for collapsed view — ETA only when no progress segments.
        if (startsAtMs != null) secondary
        else if (etaCompact.isNotEmpty()) "$etaCompact · $secondary"
        else secondary,
      )
      .setSubText(statusHeader)
      .setOngoing(true)
      .setOnlyAlertOnce(true)
      .setContentIntent(this.joinPendingIntent(primary))
      .setVisibility(Notification.VISIBILITY_PUBLIC)
      // Live Update opt-in flag, given as its raw bit value (1 shl 18).
      .setFlag(1 shl 18, true)

    if (startsAtMs != null) {
      // Lot countdown — drives the system progress pill.
      val remainingMs = startsAtMs - System.currentTimeMillis()
      // Once the start time has passed, the negative remaining time is clamped to 0, so progress
      // reads 100.
      val remainingSeconds = (remainingMs / 1000).coerceAtLeast(0L)
      // Example: 600 s left gives 600*100/1800 = 33, so progress is 67. With 3600 s left the
      // quotient is 200, giving -100, which is clamped to 0.
      val progress = ((100L - (remainingSeconds * 100L / PROGRESS_WINDOW_SECONDS)).toInt())
        .coerceIn(0, 100)
      builder.setStyle(
        Notification.ProgressStyle()
          .setStyledByProgress(true)
          .setProgress(progress)
          .setProgressSegments(
            listOf(Notification.ProgressStyle.Segment(100).setColor(tint)),
          ),
      )
      // The chronometer counts down to the when time, which is startsAtMs, so the collapsed view
      // shows the time left until the lot starts.
      builder.setShowWhen(true)
      builder.setUsesChronometer(true)
      builder.setChronometerCountDown(true)
      builder.setWhen(startsAtMs)
    } else {
      if (etaCompact.isNotEmpty()) {
        // The compact chip is shown only when an ETA string exists and there is no countdown.
        builder.setShortCriticalText(etaCompact)
      }
      // BigTextStyle is used only without a countdown and with more than one lot, with one summary
      // line per lot in list order.
      if (lots.size > 1) {
        // Not imminent — expand the remaining lanes inside BigTextStyle.
        val body = lots.joinToString("\n") { lotSummaryLine(it) }
        builder.setStyle(Notification.BigTextStyle().bigText(body))
      }
    }

    return builder.build()
  }

  /**
   * Fallback for Android < 16: a [NotificationCompat] notification whose
   * content comes from custom [RemoteViews].
   */
  private fun buildLegacyNotification(
    primary: ReadableMap,
    statusHeader: String?,
    tint: Int,
    startsAtMs: Long?,
  ): Notification {
    val builder = NotificationCompat
      .Builder(reactContext, CHANNEL_ID)
      .setSmallIcon(R.drawable.logoRes)
      .setColor(tint)
      .setSubText(statusHeader)
      .setOngoing(true)
      .setOnlyAlertOnce(true)
      .setPriority(-1)
      .setStyle(NotificationCompat.DecoratedCustomViewStyle())
      .setCustomContentView(buildRemoteViews(primary, tint, startsAtMs))
      .setCustomBigContentView(buildRemoteViews(primary, tint, startsAtMs))
      .setContentIntent(this.joinPendingIntent(primary))
      .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
    if (startsAtMs != null) {
      builder.setShowWhen(true)
      builder.setUsesChronometer(true)
      builder.setChronometerCountDown(true)
      builder.setWhen(startsAtMs)
    }
    return builder.build()
  }

  private fun lotSummaryLine(lot: ReadableMap): CharSequence {
    // Null or empty descriptions and ETAs are dropped. A lot with only an ETA yields just that
    // text, and a lot with neither yields an empty line.
    val parts = listOf(lot.getString("lotDescription"), lot.getString("etaLabel"))
      .filter { !it.isNullOrEmpty() }
    return parts.joinToString(" · ")
  }

  private fun buildRemoteViews(
    primary: ReadableMap,
    tint: Int,
    startsAtMs: Long?,
  ): RemoteViews {
    // buildLegacyNotification calls this twice, so each call returns its own RemoteViews instance.
    val views = RemoteViews(reactContext.packageName, R.layout.mainLayoutRes)
    views.setTextViewText(R.id.titleRes, primary.getString("lotDescription") ?: "")
    views.setTextViewText(
      R.id.secondaryButtonRes,
      "${primary.getString("lotNumber") ?: ""} · ${primary.getString("laneLabel") ?: ""}",
    )
    // RemoteViews invokes setBackgroundColor on the footer view by name.
    views.setInt(R.id.footerRes, "setBackgroundColor", tint)

    // Without a countdown, the header shows the ETA in the tint colour, or a dash when etaLabel is
    // missing. With a countdown the header is hidden.
    if (startsAtMs == null) {
      views.setTextViewText(R.id.headerRes, primary.getString("etaLabel") ?: "—")
      views.setTextColor(R.id.headerRes, tint)
      views.setViewVisibility(R.id.headerRes, View.VISIBLE)
    } else {
      views.setViewVisibility(R.id.headerRes, View.GONE)
    }
    return views
  }

  /**
   * "Join my lane" deep link: targets MainActivity with `joinMyLane=1`
   * (+ optional `lot=<digits>`).
   */
  private fun joinPendingIntent(primary: ReadableMap): PendingIntent {
    // Only the digits of the lot number are kept; for example, "12-345" becomes "12345". An empty
    // result omits the lot parameter.
    val digits = (primary.getString("lotNumber") ?: "").filter { it.isDigit() }
    val extras = if (digits.isNotEmpty()) "&lot=$digits" else ""
    val intent = Intent(reactContext, MainActivity::class.java).apply {
      action = Intent.ACTION_VIEW
      data = Uri.parse("copartapp://home?joinMyLane=1$extras")
      // SINGLE_TOP combined with CLEAR_TOP reuses a running MainActivity, clearing the activities
      // above it, instead of starting another copy.
      flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_CLEAR_TOP
    }
    // FLAG_IMMUTABLE stops the intent from being altered by whoever fires it. FLAG_UPDATE_CURRENT
    // refreshes the extras of a matching existing PendingIntent.
    return PendingIntent.getActivity(
      reactContext,
      0,
      intent,
      PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE,
    )
  }
}
