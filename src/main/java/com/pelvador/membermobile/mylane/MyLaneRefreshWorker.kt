/*
 * Runs each time the periodic or immediate refresh work fires, and forwards a refresh request to
 * JS through the module's shared instance.
 */
package com.pelvador.membermobile.mylane

import android.content.Context

import androidx.work.ListenableWorker
import androidx.work.Worker
import androidx.work.WorkerParameters

/**
 * Worker enqueued by [MyLaneNotificationModule]. Its sole job is to
 * signal the JS layer that the lane should be refreshed.
 */
class MyLaneRefreshWorker(
  ctx: Context,
  params: WorkerParameters,
) : Worker(ctx, params) {
  override fun doWork(): ListenableWorker.Result {
    // The call is skipped when no module exists, yet success is still returned.
    MyLaneNotificationModule.getShared()?.emitRefreshRequest()
    return ListenableWorker.Result.success()
  }
}
