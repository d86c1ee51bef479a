/*
 * Tests how the guide image view shows images from three sources: a drawable looked up by name, a
 * local file, and a URL loaded through ImageLoader. The normal and alternate styles differ in
 * badge and frame tint, which are checked against the error and success colours of the pushed
 * branding. File and URL loads queue their work on a background Executor that the test runs by
 * hand. The main looper is then idled so the decoded bitmap reaches the view. While a URL load is
 * pending, and after one fails, a PaddedDrawable is shown.
 */
package com.garsavex.views

import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.os.Looper
import androidx.activity.ComponentActivity
import com.garsavex.sdk.DefaultStrings
import com.garsavex.sdk.internal.BrandingConfig
import com.garsavex.sdk.internal.DrawableImage
import com.garsavex.sdk.internal.FileImage
import com.garsavex.sdk.internal.ImageLoader
import com.garsavex.sdk.internal.PaddedDrawable
import com.garsavex.sdk.internal.RemoteImage
import com.garsavex.sdk.internal.ResourcesProvider
import com.garsavex.sdk.internal.Schedulers
import com.garsavex.sdk.internal.SdkContainer
import java.io.File
import java.util.concurrent.Executor
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class GarsavexGuideImageViewTest {
    @get:Rule
    val folder = TemporaryFolder()

    /**
     * Pushed in the initializer, so the resources provider and the view built on the next lines
     * read this branding and palette.
     */
    private val branding = BrandingConfig().also { SdkContainer.push(SdkContainer(it, DefaultStrings())) }
    private val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
    private val resourcesProvider = ResourcesProvider(activity, SdkContainer.colorPalette())
    private val view = GarsavexGuideImageView(activity).also { activity.setContentView(it) }

    @After
    fun leave() {
        SdkContainer.pop()
    }

    @Test
    fun showsADrawableByNameWithTheBadgeOfEachStyle() {
        view.setNormalImage(null, DrawableImage("vrff_logo"), resourcesProvider)
        assertNotNull(view.binding.reasonImage.drawable)
        assertNotNull(view.binding.badgeImage.drawable)
        // The normal style tints badge and frame with the error colour, and the alternate style
        // tints both with the success colour.
        assertEquals(branding.errorColor, view.binding.badgeImage.backgroundTintList!!.defaultColor)
        assertEquals(branding.errorColor, view.binding.frameImage.imageTintList!!.defaultColor)

        view.setAlternateImage(null, DrawableImage("vrff_check"), resourcesProvider)
        assertEquals(branding.successColor, view.binding.badgeImage.backgroundTintList!!.defaultColor)
        assertEquals(branding.successColor, view.binding.frameImage.imageTintList!!.defaultColor)

        // a name with no drawable leaves the image shown
        val shown = view.binding.reasonImage.drawable
        view.setNormalImage(null, DrawableImage("vrff_no_such_image"), resourcesProvider)
        assertSame(shown, view.binding.reasonImage.drawable)
    }

    @Test
    fun loadsFilesAndUrlsThroughTheLoader() {
        val file = folder.newFile("guide.png")
        // A 40 by 30 PNG, so a loaded bitmap can be recognised by its width of 40.
        file.outputStream().use { Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        val pending = mutableListOf<Runnable>()
        // Background tasks are collected rather than run, so each load happens only when the test
        // removes its task and runs it.
        val loader = ImageLoader(Schedulers(background = Executor { pending += it }))
        val shown = { (view.binding.reasonImage.drawable as BitmapDrawable).bitmap.width }

        view.setNormalImage(loader, FileImage(file), resourcesProvider)
        // Runs the decode, and idling the looper then delivers the result to the view.
        pending.removeAt(0).run()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(40, shown())

        // A file URI takes the remote path, and the PaddedDrawable shows at once, before the task
        // has run.
        view.setAlternateImage(loader, RemoteImage(file.toURI().toString()), resourcesProvider)
        assertTrue(view.binding.reasonImage.drawable is PaddedDrawable)
        pending.removeAt(0).run()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(40, shown())

        // The file does not exist, so the load fails and the PaddedDrawable stays.
        view.setNormalImage(loader, RemoteImage(File(folder.root, "missing.png").toURI().toString()), resourcesProvider)
        pending.removeAt(0).run()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(view.binding.reasonImage.drawable is PaddedDrawable)
    }
}
