/*
 * Exercises the TV consent panels by showing each one as a DialogFragment in a Robolectric
 * FragmentActivity, then reading its views and sending it D-pad and back keys. Static UI settings
 * on the fragment classes and JSON written into the CMP preference store are set first, because
 * the panels read them when they build their views. Each test sets them again, since static fields
 * outlive a single test. Filter panels get a plain fragment as their listener and report the
 * chosen filters to it, so the tests read the outcome from that listener's fields after the key
 * that applies or dismisses.
 */
package com.lansano.otpublishers.headless.cmp.ui.tv.fragments

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.view.KeyEvent
import android.view.View
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.google.zxing.BinaryBitmap
import com.google.zxing.RGBLuminanceSource
import com.google.zxing.common.HybridBinarizer
import com.google.zxing.qrcode.QRCodeReader
import com.lansano.otpublishers.headless.IdRes
import com.lansano.otpublishers.headless.cmp.ui.datamodels.ConsentCategoryModel
import com.lansano.otpublishers.headless.cmp.ui.uiproperty.ButtonProperty
import com.lansano.otpublishers.headless.cmp.ui.uiproperty.FilterData
import com.lansano.otpublishers.headless.cmp.ui.uiproperty.FragmentUiProperties
import com.lansano.otpublishers.headless.cmp.ui.uiproperty.UIProperty
import com.lansano.otpublishers.headless.cmp.ui.uiproperty.UIPropertyFont
import com.lansano.otpublishers.headless.cmp.ui.uiproperty.VendorListUiProperties
import com.pelvador.membermobile.R
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

/** The TV side panels shown in a FragmentActivity over stored consent data. */
@RunWith(RobolectricTestRunner::class)
class TvPanelsTest {
    /**
     * The theme is set on the activity before setup() runs its creation steps, so every view the
     * panels inflate later resolves its attributes against a MaterialComponents theme.
     */
    private val activity: FragmentActivity = Robolectric.buildActivity(FragmentActivity::class.java).also {
        it.get().setTheme(com.google.android.material.R.style.Theme_MaterialComponents_Light_NoActionBar)
    }.setup().get()

    /**
     * commit() writes synchronously, so a panel shown right after can read the stored JSON; this
     * file is where the filter panels find their category and purpose lists.
     */
    private fun store(key: String, json: String) {
        activity.getSharedPreferences("com.lansano.otpublishers.headless.preference.OT_CMP_DEFAULT_USER", Context.MODE_PRIVATE)
            .edit().putString(key, json).commit()
    }

    /**
     * show() only schedules the fragment transaction; idling the main looper runs it, so the
     * dialog is created and requireView() returns its view instead of throwing.
     */
    private fun <F : DialogFragment> show(fragment: F): F {
        fragment.show(activity.supportFragmentManager, "TV_PANEL")
        ShadowLooper.idleMainLooper()
        return fragment
    }

    /**
     * A RecyclerView binds no rows until it is measured and laid out. measure(0, 0) passes
     * unspecified specs, and the 1000 by 1000 layout leaves room for the few rows here, so
     * findViewHolderForAdapterPosition finds the holder. Each row's item view is itself the
     * CheckBox.
     */
    private fun RecyclerView.row(position: Int): CheckBox {
        measure(0, 0); layout(0, 0, 1000, 1000)
        return findViewHolderForAdapterPosition(position)!!.itemView as CheckBox
    }

    /**
     * Sends a full press, down then up, because a handler may act on either event; idling
     * afterwards runs whatever the key posted, such as a dismissal.
     */
    private fun key(view: View, keyCode: Int) {
        view.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, keyCode))
        view.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_UP, keyCode))
        ShadowLooper.idleMainLooper()
    }

    @Test
    fun categoryDetailShowsTheCategoryAndDismissesOnBack() {
        val fragment = TvCategoryDetailFragment()
        fragment.categoryData = ConsentCategoryModel(
            "C0002", "Performance cookies",
            uiConfig = ConsentCategoryModel.UiConfig(
                backgroundColor = "1A1A1A", summaryTitle = ConsentCategoryModel.TitleStyle("#FF0000", UIPropertyFont("18")),
            ),
        )
        fragment.groupJson = JSONObject("""{"groupName":"Measure how the app is used","iabIllustrations":["A","B"]}""")
        val view = show(fragment).requireView()
        val name = view.findViewById<TextView>(R.id.groupDetailCategoryName)
        assertEquals("Performance cookies", name.text.toString())
        // "#FF0000" parses to 0xFFFF0000, which is Color.RED.
        assertEquals(Color.RED, name.currentTextColor)
        // a panel colour given without its "#"
        assertEquals(0xFF1A1A1A.toInt(), (view.findViewById<View>(R.id.groupDetailLayout).background as android.graphics.drawable.ColorDrawable).color)
        // TextView.textSize is in pixels, so 18 passes only while the size "18" maps one to one
        // onto pixels, as at Robolectric's default density.
        assertEquals(18f, name.textSize, 0.01f)
        assertEquals("Measure how the app is used", view.findViewById<TextView>(R.id.groupDetailCategoryDesc).text.toString())
        // Two rows, one for each entry of iabIllustrations in the group JSON; groupName fills the
        // description, while the name comes from categoryData.
        assertEquals(2, view.findViewById<RecyclerView>(R.id.groupDetailSubGroupList).adapter!!.itemCount)
        // The back key goes to the dialog itself, and only its up event is sent; that alone is
        // enough to close the panel.
        fragment.dialog!!.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK))
        ShadowLooper.idleMainLooper()
        assertFalse(fragment.isAdded)

        // without a panel colour the sheet keeps its default background
        val plain = show(TvCategoryDetailFragment().apply { categoryData = ConsentCategoryModel("C0003", "Functional cookies") })
        assertEquals("Functional cookies", plain.requireView().findViewById<TextView>(R.id.groupDetailCategoryName).text.toString())
    }

    @Test
    fun qrCodePanelShowsItsTitleAndTheEncodedText() {
        // uiConfig is a static field on the panel class, so it is set before the fragment is
        // created and reset below for the second case.
        TvQrCodeFragment.uiConfig = FragmentUiProperties().apply {
            backgroundColor = "#202020"
            titleTextProperty = UIProperty.Text("#000080", null)
            qrCodeContentDescription = "QR code: <X>"
        }
        val fragment = TvQrCodeFragment().apply { title = "Manage your choices"; qrData = "https://privacy.example/tv?id=42" }
        val view = show(fragment).requireView()
        assertEquals("Manage your choices", view.findViewById<TextView>(IdRes.qrTitle).text.toString())
        // The "<X>" in the template is replaced by the panel title: "QR code: <X>" with "Manage
        // your choices" gives "QR code: Manage your choices".
        assertEquals("QR code: Manage your choices", view.findViewById<View>(IdRes.qrLayout).contentDescription)
        // The QR image is read back as pixels and decoded with ZXing, so the test checks the
        // encoded text rather than the exact image.
        val bitmap = (view.findViewById<ImageView>(IdRes.qrImage).drawable as BitmapDrawable).bitmap
        val pixels = IntArray(bitmap.width * bitmap.height)
        bitmap.getPixels(pixels, 0, bitmap.width, 0, 0, bitmap.width, bitmap.height)
        // the transparent background shows as white behind the navy modules
        val opaque = pixels.map { if (Color.alpha(it) == 0) Color.WHITE else it }.toIntArray()
        // RGBLuminanceSource takes ARGB ints, and HybridBinarizer turns them into the black and
        // white modules that QRCodeReader reads.
        val source = RGBLuminanceSource(bitmap.width, bitmap.height, opaque)
        assertEquals("https://privacy.example/tv?id=42", QRCodeReader().decode(BinaryBitmap(HybridBinarizer(source))).text)
        // A click on subGroupBackButton closes the QR panel, and idling lets the dismissal run.
        fragment.subGroupBackButton.performClick()
        ShadowLooper.idleMainLooper()
        assertFalse(fragment.isAdded)

        // without colours the panel keeps its default background
        TvQrCodeFragment.uiConfig = FragmentUiProperties()
        // No qrData is set here; the test checks only that the title still shows.
        val plain = show(TvQrCodeFragment().apply { title = "Manage your choices" })
        assertEquals("Manage your choices", plain.requireView().findViewById<TextView>(IdRes.qrTitle).text.toString())
    }

    /**
     * Shared set-up for both category filter tests: two stored groups, static texts for the title
     * and buttons, and an opening selection of C0001 only. Row 0 therefore starts checked and row
     * 1 unchecked.
     */
    private fun categoryFilter(listener: VendorAlphabetFilterFragment): TvVendorListFilterFragment {
        store("OT_CMP_PC_GROUPS", """[{"groupId":"C0001","groupName":"Strictly necessary"},{"groupId":"C0002","groupName":"Performance"}]""")
        TvVendorListFilterFragment.filterData = FilterData("Filter", "Categories", ButtonProperty(buttonText = "Apply"))
        TvVendorListFilterFragment.tvUiProperty = FragmentUiProperties().apply { clearButtonText = "Clear" }
        return show(TvVendorListFilterFragment().apply { filterListener = listener; selectedCategories = arrayListOf("C0001") })
    }

    @Test
    fun categoryFilterHandsTheChosenCategoriesToApplySelectionOnTheSelectKey() {
        val listener = VendorAlphabetFilterFragment()
        val fragment = categoryFilter(listener)
        assertEquals("Filter", fragment.filterTitle.text.toString())
        assertEquals("Strictly necessary", fragment.filterList.row(0).text.toString())
        assertTrue(fragment.filterList.row(0).isChecked)
        // Checking row 1 adds C0002 to the panel's own selection; the listener sees nothing until
        // a select key reaches Apply.
        fragment.filterList.row(1).performClick()
        // DPAD_LEFT is not a select key, so the listener's list stays empty and the panel stays
        // open.
        key(fragment.btnApply, KeyEvent.KEYCODE_DPAD_LEFT)
        assertEquals(emptyList<String>(), listener.selectedCategories)
        assertTrue(fragment.isAdded)
        // DPAD_CENTER applies: the listener receives both ids in row order, and the panel
        // dismisses itself.
        key(fragment.btnApply, KeyEvent.KEYCODE_DPAD_CENTER)
        assertEquals(listOf("C0001", "C0002"), listener.selectedCategories)
        assertFalse(fragment.isAdded)
    }

    @Test
    fun categoryFilterClearEmptiesTheSelectionAndBackRestoresTheOpeningOne() {
        // Back at the focused button, or at the dialog when no view takes it
        val backs = listOf<(TvVendorListFilterFragment) -> Unit>(
            { key(it.btnClear, KeyEvent.KEYCODE_BACK) }, { key(it.dialog!!.window!!.decorView, KeyEvent.KEYCODE_BACK) })
        // The whole scenario runs once for each back route, each time with a fresh listener and
        // panel.
        for (back in backs) {
            val listener = VendorAlphabetFilterFragment()
            val fragment = categoryFilter(listener)
            // Enter on Clear unchecks every row and empties the panel's working selection.
            key(fragment.btnClear, KeyEvent.KEYCODE_ENTER)
            assertFalse(fragment.filterList.row(0).isChecked)
            assertEquals(emptyList<String>(), fragment.selectedCategories)
            // Back discards the cleared working state: the listener gets the opening ["C0001"],
            // not the empty list, and the panel closes.
            back(fragment)
            assertEquals(listOf("C0001"), listener.selectedCategories)
            assertFalse(fragment.isAdded)
        }
    }

    /**
     * Two purposes are stored under OT_CMP_VENDOR_DATA; showFilters = true keeps the purpose list
     * visible so its rows can be clicked.
     */
    private fun vendorFilter(listener: VendorListFragment): VendorListFilterFragment {
        store("OT_CMP_VENDOR_DATA", """{"purposes":{"1":{"id":1,"name":"Store information"},"2":{"id":2,"name":"Basic ads"}}}""")
        VendorListFilterFragment.vendorListUiProperties = VendorListUiProperties(filterTitleText = "Filter vendors", purposesText = "Purposes")
        VendorListFilterFragment.fragmentUiProperties = FragmentUiProperties().apply { clearButtonText = "Clear" }
        return show(VendorListFilterFragment().apply { this.listener = listener; showFilters = true })
    }

    @Test
    fun vendorFilterHandsTheVendorTypeAndPurposesToApplyFilters() {
        val listener = VendorListFragment()
        val fragment = vendorFilter(listener)
        assertEquals("Filter vendors", fragment.filterTitle.text.toString())
        assertEquals("Apply", fragment.btnApply.text.toString())
        // The IAB vendor type starts checked, so Apply reports "IAB" without that checkbox being
        // touched.
        assertTrue(fragment.iabVendorCheckBox.isChecked)
        // Row 1 is purpose "2". The filters map holds id to name, so the listener gets {"2" to
        // "Basic ads"}.
        fragment.filterList.row(1).performClick()
        key(fragment.btnApply, KeyEvent.KEYCODE_DPAD_CENTER)
        assertEquals(mapOf("2" to "Basic ads"), listener.filters)
        assertEquals("IAB", listener.vendorType)
        assertFalse(fragment.isAdded)
    }

    @Test
    fun vendorFilterClearResetsThePurposesAndGoogleHidesThem() {
        val listener = VendorListFragment()
        val fragment = vendorFilter(listener)
        // Selecting purpose 1 first shows that Clear removes an existing choice rather than
        // finding the map already empty.
        fragment.filterList.row(0).performClick()
        key(fragment.btnClear, KeyEvent.KEYCODE_DPAD_CENTER)
        assertFalse(fragment.filterList.row(0).isChecked)
        assertEquals(emptyMap<String, String>(), fragment.selectedCategories)
        // a row (a ViewGroup) gets keys only while focused: the select key as its key listener receives it
        fragment.onKey(fragment.googleVendorItem, KeyEvent.KEYCODE_DPAD_CENTER, KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DPAD_CENTER))
        assertTrue(fragment.googleVendorCheckBox.isChecked)
        // Choosing Google hides the purpose list; Apply then reports an empty purpose map with
        // vendor type "GOOGLE".
        assertEquals(View.GONE, fragment.filterList.visibility)
        key(fragment.btnApply, KeyEvent.KEYCODE_ENTER)
        assertEquals(emptyMap<String, String>(), listener.filters)
        assertEquals("GOOGLE", listener.vendorType)
        // A null lookup by the "TV_PANEL" tag shows the panel was removed from the fragment
        // manager, not just hidden.
        assertNull(activity.supportFragmentManager.findFragmentByTag("TV_PANEL"))
    }
}
