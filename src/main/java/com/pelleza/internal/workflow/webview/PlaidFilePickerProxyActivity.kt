/*
 * Bridges a caller to the system file picker, the camera or a runtime permission prompt, then
 * reports the outcome to FilePickerResultDispatcher under the request id taken from the launching
 * intent. onCreate reads the mode extra and fires one of three launchers, which are registered
 * when the activity is constructed. Each launcher callback passes its result through a
 * single-dispatch guard and then finishes the activity. onDestroy sends a negative result if the
 * activity finishes before any dispatch.
 */
package com.pelleza.internal.workflow.webview

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import com.pelleza.internal.FilePickerResultDispatcher
import com.pelleza.internal.PlaidLogger

/**
 * Proxy activity that launches the system content picker, the camera or a permission request
 * and hands the outcome to [FilePickerResultDispatcher] under the request id it was started with.
 */
@Suppress("TooManyFunctions")
internal class PlaidFilePickerProxyActivity : ComponentActivity() {
    /**
     * Ensures at most one dispatch per instance. It is not saved in the bundle, so a recreated
     * instance starts from false again.
     */
    private var resultSent = false
    /**
     * Read again from the intent on every creation, so callbacks delivered to a recreated instance
     * still report under the same id.
     */
    private var requestId: Int = DEFAULT_REQUEST_ID

    private val getContentLauncher: ActivityResultLauncher<String> =
        registerForActivityResult(ActivityResultContracts.GetMultipleContents()) { uris ->
            deliverUris(uris)
        }

    /**
     * The contract only returns whether the photo was saved, so the output uri is read back from
     * the intent extra. A true result with the extra present gives a one-element list; any other
     * case gives an empty list.
     */
    private val takePictureLauncher: ActivityResultLauncher<Uri> =
        registerForActivityResult(TakePictureContract()) { saved ->
            val pending = intent.getParcelableExtra<Uri>("link_file_picker_output_uri")
            val uris =
                if (saved && pending != null) {
                    listOf(pending)
                } else {
                    emptyList()
                }
            deliverUris(uris)
        }

    private val requestPermissionLauncher: ActivityResultLauncher<String> =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { granted ->
            if (!resultSent) {
                resultSent = true
                FilePickerResultDispatcher.dispatchPermission(requestId, granted)
            }
            finish()
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        requestId = intent.getIntExtra("link_file_picker_request_id", DEFAULT_REQUEST_ID)
        super.onCreate(savedInstanceState)
        // On recreation the original launch is already pending, and its result arrives through the
        // registered launchers, so launching again would open a second picker.
        if (savedInstanceState != null) {
            return
        }
        try {
            when (intent.getStringExtra("link_file_picker_mode")) {
                "request_permission" -> {
                    val perm = intent.getStringExtra("link_file_picker_permission")
                    if (perm == null) {
                        if (!resultSent) {
                            resultSent = true
                            FilePickerResultDispatcher.dispatchPermission(requestId, false)
                        }
                        finish()
                    } else {
                        requestPermissionLauncher.launch(perm)
                    }
                }
                "take_picture" -> {
                    val out = intent.getParcelableExtra<Uri>("link_file_picker_output_uri")
                    if (out == null) {
                        deliverUris(emptyList())
                    } else {
                        takePictureLauncher.launch(out)
                    }
                }
                "get_contents" -> {
                    // With no mime type supplied, the picker accepts files of any type.
                    val mime = intent.getStringExtra("link_file_picker_mime_type") ?: "*/*"
                    getContentLauncher.launch(mime)
                }
                else -> {
                    if (intent.getStringExtra("link_file_picker_mode") == "request_permission") {
                        if (!resultSent) {
                            resultSent = true
                            FilePickerResultDispatcher.dispatchPermission(requestId, false)
                        }
                        finish()
                    } else {
                        // An unrecognized or absent mode ends the request with an empty uri list.
                        deliverUris(emptyList())
                    }
                }
            }
        } catch (e: ActivityNotFoundException) {
            // The picker, camera or permission intent could not be resolved, so the caller gets a
            // negative result matching the mode.
            PlaidLogger.logError(
                e,
                "PlaidFilePickerProxyActivity - no activity to handle picker"
            )
            if (intent.getStringExtra("link_file_picker_mode") == "request_permission") {
                if (!resultSent) {
                    resultSent = true
                    FilePickerResultDispatcher.dispatchPermission(requestId, false)
                }
                finish()
            } else {
                deliverUris(emptyList())
            }
        }
    }

    /**
     * Dispatches only the first time it is called, but always finishes the activity. A uri whose
     * grant fails is logged and still included in the dispatched list.
     */
    private fun deliverUris(uris: List<Uri>) {
        if (!resultSent) {
            resultSent = true
            // Extend a read grant on each returned URI to this package.
            for (u in uris) {
                try {
                    grantUriPermission(
                        packageName,
                        u,
                        Intent.FLAG_GRANT_READ_URI_PERMISSION
                    )
                } catch (e: SecurityException) {
                    PlaidLogger.logError(
                        e,
                        "PlaidFilePickerProxyActivity - unable to extend uri grant"
                    )
                }
            }
            FilePickerResultDispatcher.dispatchUris(requestId, uris)
        }
        finish()
    }

    override fun onDestroy() {
        super.onDestroy()
        // The isFinishing check skips destruction caused by a configuration change. That leaves a
        // real exit that never reached a callback, such as the activity being closed early, and
        // that exit reports denial or an empty list.
        if (isFinishing && !resultSent) {
            resultSent = true
            if (intent.getStringExtra("link_file_picker_mode") == "request_permission") {
                FilePickerResultDispatcher.dispatchPermission(requestId, false)
            } else {
                FilePickerResultDispatcher.dispatchUris(requestId, emptyList())
            }
        }
    }

    /**
     * Adds a write grant to the camera intent so the handling camera app can write the photo into
     * the supplied output uri.
     */
    class TakePictureContract : ActivityResultContracts.TakePicture() {
        override fun createIntent(context: Context, input: Uri): Intent {
            return super.createIntent(context, input).addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
        }
    }

    companion object {
        private const val DEFAULT_REQUEST_ID = 0
    }
}
