/*
 * Tests the toolbar view inside ToolbarHostActivity, which acts as the FeatureProvider the view
 * asks for its presenter. show sets the flags, builds the toolbar, optionally switches it to
 * right-to-left, attaches it and idles the main looper, so the presenter's state is applied before
 * views are read. The tests cover the default logo and close button, a hidden logo, a custom logo
 * loaded through the background executor, and the close button's side in right-to-left layout.
 * Each test runs with a container pushed in container() and popped in leave, and the logo test
 * pushes one more for each case.
 */
package com.garsavex.views.verifftoolbar

import android.content.pm.ApplicationInfo
import android.graphics.Bitmap
import android.net.Uri
import android.os.Looper
import android.view.View
import android.widget.ImageView
import androidx.activity.ComponentActivity
import com.garsavex.sdk.DefaultStrings
import com.garsavex.sdk.internal.BrandingConfig
import com.garsavex.sdk.internal.Feature
import com.garsavex.sdk.internal.FeatureFlags
import com.garsavex.sdk.internal.FeatureProvider
import com.garsavex.sdk.internal.ResourcesProvider
import com.garsavex.sdk.internal.Schedulers
import com.garsavex.sdk.internal.SdkContainer
import com.garsavex.sdk.internal.ToolbarState
import com.pelvador.membermobile.R
import java.io.File
import java.util.concurrent.Executor
import kotlin.reflect.KClass
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Hosts the toolbar the way an SDK screen does: the activity hands out the toolbar's presenter. */
class ToolbarHostActivity : ComponentActivity(), FeatureProvider {
    /**
     * Read only when the toolbar asks for its feature, so both must be set before the toolbar is
     * built.
     */
    var flags = FeatureFlags()
    var schedulers = Schedulers()

    /**
     * Ignores the requested state, action and effect classes and returns a new ToolbarPresenter
     * from the current flags and schedulers, cast without a check.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <S : Any, A : Any, E : Any> feature(state: KClass<S>, action: KClass<A>, effect: KClass<E>) =
        ToolbarPresenter(flags, ResourcesProvider(this, SdkContainer.colorPalette()), schedulers) as Feature<S, A, E>
}

@RunWith(RobolectricTestRunner::class)
class GarsavexToolbarViewTest {
    private val activity = Robolectric.buildActivity(ToolbarHostActivity::class.java).setup().get()

    @get:Rule
    val folder = TemporaryFolder()

    @Before
    fun container() {
        SdkContainer.push(SdkContainer(BrandingConfig(), DefaultStrings()))
    }

    @After
    fun leave() {
        SdkContainer.pop()
    }

    private fun show(flags: FeatureFlags, rtl: Boolean = false): GarsavexToolbarView {
        activity.flags = flags
        val toolbar = GarsavexToolbarView(activity, null)
        if (rtl) {
            // The application flag is set as well as the view's direction, because the platform
            // resolves a view as right-to-left only when the application declares RTL support.
            activity.applicationInfo.flags = activity.applicationInfo.flags or ApplicationInfo.FLAG_SUPPORTS_RTL
            toolbar.layoutDirection = View.LAYOUT_DIRECTION_RTL
        }
        activity.setContentView(toolbar)
        shadowOf(Looper.getMainLooper()).idle()
        return toolbar
    }

    private val GarsavexToolbarView.close get() = requireViewById<ImageView>(R.id.toolbarBtnClose)
    private val GarsavexToolbarView.logo get() = requireViewById<ImageView>(R.id.toolbarBrandIcon)

    @Test
    fun showsTheDefaultLogoAndFiresClose() {
        val toolbar = show(FeatureFlags())
        assertEquals(View.VISIBLE, toolbar.logo.visibility)
        assertNotNull(toolbar.logo.drawable)
        // Before any close listener is set, the close button is gone.
        assertEquals(View.GONE, toolbar.close.visibility)
        var closed = 0
        toolbar.setOnCloseListener { closed++ }
        assertEquals("Close", toolbar.close.contentDescription)
        toolbar.close.performClick()
        assertEquals(1, closed)
    }

    @Test
    fun hiddenDefaultLogoShowsNone() {
        assertNull(show(FeatureFlags(hideDefaultLogo = true)).logo.drawable)
    }

    @Test
    fun customLogoLoadsInTheBackgroundAndAFailedLoadShowsNone() {
        val logo = folder.newFile("logo.png")
        logo.outputStream().use { Bitmap.createBitmap(60, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        // Runs background work inline, so the logo load completes before show idles the looper.
        activity.schedulers = Schedulers(background = Executor { it.run() })
        // The 60 px wide file shows with an intrinsic width of 60, and the missing file leaves no
        // drawable, so the width is null.
        for ((file, width) in listOf(logo to 60, File(folder.root, "missing.png") to null)) {
            // Each case pushes a container whose branding points the logo at its file, on top of
            // the one from container(), and pops it before the next case.
            SdkContainer.push(SdkContainer(BrandingConfig(logoOverride = Uri.fromFile(file)), DefaultStrings()))
            val shown = show(FeatureFlags(customLogoEnabled = true)).logo.drawable
            assertEquals(width, shown?.intrinsicWidth)
            SdkContainer.pop()
        }
    }

    @Test
    fun closeAtEndSitsOnTheLeftInRtlAndGoesBackToStart() {
        val toolbar = show(FeatureFlags(closeButtonAtEnd = true), rtl = true)
        toolbar.setOnCloseListener {}
        shadowOf(Looper.getMainLooper()).idle()
        // With the close button at the end in right-to-left layout, it sits at the left edge.
        assertEquals(0, toolbar.close.left)
        // Turning closeAtEnd off moves the button to the start, which in right-to-left layout is
        // the right edge.
        toolbar.showState(ToolbarState(null, closeAtEnd = false))
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(toolbar.width, toolbar.close.right)
    }
}
