/*
 * Drives the file picker proxy activity under Robolectric in its three modes: picking contents,
 * taking a picture and asking for a permission. It collects what each request reports through
 * FilePickerResultDispatcher. Results from all requests go into one list in arrival order, so each
 * assertion also checks how many reports came and in which order.
 */
package com.pelleza.internal.workflow.webview

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.net.Uri
import com.pelleza.internal.FilePickerResultDispatcher
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class PlaidFilePickerProxyActivityTest {
    private val results = mutableListOf<Any>()

    /**
     * The callback is registered under the request id before setup() runs onCreate, so a result
     * reported straight from start-up still finds it. Each extra is either a Uri or a String.
     */
    private fun start(requestId: Int, mode: String, vararg extras: Pair<String, Any>) =
        Robolectric.buildActivity(
            PlaidFilePickerProxyActivity::class.java,
            Intent(RuntimeEnvironment.getApplication(), PlaidFilePickerProxyActivity::class.java)
                .putExtra("link_file_picker_request_id", requestId)
                .putExtra("link_file_picker_mode", mode)
                .apply {
                    extras.forEach { (k, v) -> if (v is Uri) putExtra(k, v) else putExtra(k, v as String) }
                },
        ).also {
            FilePickerResultDispatcher.register(requestId, object : FilePickerResultDispatcher.Callback {
                override fun onUris(uris: List<Uri>) { results.add(uris) }
                override fun onPermission(granted: Boolean) { results.add(granted) }
            })
        }.setup()

    @Test
    fun pickedContentsGoToTheDispatcher() {
        val activity = start(1, "get_contents", "link_file_picker_mime_type" to "image/*").get()
        val picker = shadowOf(activity).nextStartedActivityForResult
        assertEquals(Intent.ACTION_GET_CONTENT, picker.intent.action)
        assertEquals("image/*", picker.intent.type)
        val picked = Uri.parse("content://media/external/images/7")
        // RESULT_OK with the picked Uri as data comes back as a one-item list, after which the
        // activity finishes.
        shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK, Intent().setData(picked))
        assertEquals(listOf<Any>(listOf(picked)), results)
        assertEquals(true, activity.isFinishing)
    }

    @Test
    fun takenPictureIsTheOutputUriAndNoOutputIsEmpty() {
        val out = Uri.parse("content://com.pelvador.membermobile.files/photo.jpg")
        val activity = start(2, "take_picture", "link_file_picker_output_uri" to out).get()
        val camera = shadowOf(activity).nextStartedActivityForResult
        // The camera returns no data, so the reported Uri is the output Uri passed in the extras.
        shadowOf(activity).receiveResult(camera.intent, Activity.RESULT_OK, null)
        // Without an output Uri the request reports an empty list at once, with no camera result
        // needed.
        start(3, "take_picture")
        assertEquals(listOf<Any>(listOf(out), emptyList<Uri>()), results)
    }

    @Test
    fun permissionResultAndEarlyExitAreReported() {
        // With CAMERA already granted, request 4 reports true. Request 5 names no permission and
        // reports false. Request 6 is finished and destroyed before any result and reports an
        // empty list.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA)
        start(4, "request_permission", "link_file_picker_permission" to Manifest.permission.CAMERA)
        start(5, "request_permission")
        start(6, "get_contents").also { it.get().finish() }.destroy()
        assertEquals(listOf<Any>(true, false, emptyList<Uri>()), results)
    }
}
