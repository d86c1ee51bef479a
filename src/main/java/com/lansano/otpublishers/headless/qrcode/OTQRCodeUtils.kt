/*
 * Draws a string as a ZXing QR code into an ImageView, one bitmap pixel per matrix cell, at 200 dp
 * scaled to pixels.
 */
package com.lansano.otpublishers.headless.qrcode

import android.graphics.Bitmap
import android.graphics.Color
import android.widget.ImageView
import androidx.fragment.app.FragmentActivity
import com.google.zxing.BarcodeFormat
import com.google.zxing.qrcode.QRCodeWriter
import com.lansano.otpublishers.headless.cmp.ui.OTColorUtils

object OTQRCodeUtils {
    private const val SIZE_DP = 200

    /** Encodes data as a QR code in the given colours (black on the background when fg is empty). */
    @JvmStatic
    fun loadQrCode(data: String, activity: FragmentActivity, background: String, foreground: String?, imageView: ImageView) {
        // For example, density 2.0 gives a 400 × 400 px code; toInt drops any fraction.
        val size = (SIZE_DP * activity.resources.displayMetrics.density).toInt()
        val matrix = QRCodeWriter().encode(data, BarcodeFormat.QR_CODE, size, size)
        val bg = OTColorUtils.getColor(Color.TRANSPARENT, background)
        val fg = OTColorUtils.getColor(Color.BLACK, foreground)
        // Pixels are filled row by row. Index i is column i % width and row i / width, so with
        // width 400, i = 401 is cell (1, 1). Set cells take fg and the rest take bg.
        val pixels = IntArray(matrix.width * matrix.height) { if (matrix[it % matrix.width, it / matrix.width]) fg else bg }
        imageView.setImageBitmap(Bitmap.createBitmap(pixels, matrix.width, matrix.height, Bitmap.Config.ARGB_8888))
    }
}
