/*
 * Puts a VendorPurposesAdapter into a real RecyclerView inside a Robolectric activity and reads
 * each row as a TextView. One test checks that a purpose's vendor count is appended to its name
 * and that the default colour is applied. The other checks that a UIProperty text colour and font
 * size take precedence over those defaults.
 */
package com.lansano.otpublishers.headless.cmp.ui.mobile.adapters

import android.graphics.Color
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lansano.otpublishers.headless.cmp.ui.uiproperty.UIProperty
import com.lansano.otpublishers.headless.cmp.ui.uiproperty.UIPropertyFont
import org.json.JSONArray
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The vendor detail's purpose rows: name with the vendor count, colour and UI-property font. */
@RunWith(RobolectricTestRunner::class)
class VendorPurposesAdapterTest {
    /**
     * Three purposes keyed by the ids "1", "2" and "3"; the count map passed in the first test
     * looks them up by these ids.
     */
    private val purposes = JSONArray("""[{"id":"1","name":"Store information"},{"id":"2","name":"Measure ads"},{"id":"3","name":"Personalise"}]""")

    /**
     * Each call builds a fresh activity and lays the list out at 1000x1000, so all three rows get
     * holders.
     */
    private fun rows(adapter: VendorPurposesAdapter): List<TextView> {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val list = RecyclerView(activity).apply { layoutManager = LinearLayoutManager(activity) }
        activity.setContentView(list)
        list.adapter = adapter
        list.measure(0, 0); list.layout(0, 0, 1000, 1000)
        return (0 until adapter.itemCount).map { (list.findViewHolderForAdapterPosition(it)!!.itemView as TextView) }
    }

    @Test
    fun rowsShowNamesWithVendorCounts() {
        // Count "3" for id "1" yields "(3 Vendors)", using the last argument as the label. Count
        // "-1" for id "2" and no entry for id "3" both leave the bare name.
        val rows = rows(VendorPurposesAdapter(purposes, "#336699", null, null, JSONObject("""{"1":"3","2":"-1"}"""), "Vendors"))
        assertEquals(listOf("Store information (3 Vendors)", "Measure ads", "Personalise"), rows.map { it.text.toString() })
        assertEquals(Color.parseColor("#336699"), rows[0].currentTextColor)
    }

    @Test
    fun uiPropertyOverridesColourAndSize() {
        // The UIProperty supplies colour "#00AA00" and font size "20" in place of the "#336699"
        // default.
        val ui = UIProperty().apply { textProperty = UIProperty.Text("#00AA00", UIPropertyFont(size = "20")) }
        val row = rows(VendorPurposesAdapter(purposes, "#336699", ui, null, null, null))[1]
        assertEquals("Measure ads", row.text.toString())
        assertEquals(Color.parseColor("#00AA00"), row.currentTextColor)
        // textSize is in pixels; dividing by scaledDensity recovers the 20 sp given in the font.
        assertEquals(20f, row.textSize / row.resources.displayMetrics.scaledDensity, 0.01f)
    }
}
