/*
 * Tests the country selector view. Typing into its search field filters the countries list,
 * tapping a row reports that country to the listener, and a query with no match shows a single
 * notice row that can't be picked. An SdkContainer is pushed before the view is built and popped
 * after each test. type sets the query, idles the main looper so the filtered list reaches the
 * RecyclerView, and returns the visible rows as TextViews.
 */
package com.garsavex.views

import android.os.Looper
import android.widget.TextView
import androidx.activity.ComponentActivity
import androidx.recyclerview.widget.RecyclerView
import com.garsavex.sdk.DefaultStrings
import com.garsavex.sdk.internal.BrandingConfig
import com.garsavex.sdk.internal.CountryItem
import com.garsavex.sdk.internal.SdkContainer
import com.pelvador.membermobile.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class GarsavexCountrySelectorTest {
    private lateinit var selector: GarsavexCountrySelector
    private val picked = mutableListOf<CountryItem>()

    @Before
    fun host() {
        SdkContainer.push(SdkContainer(BrandingConfig(), DefaultStrings()))
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        selector = GarsavexCountrySelector(activity)
        activity.setContentView(selector)
        selector.setOnCountrySelectedListener(object : GarsavexCountrySelector.CountrySelectedListener {
            override fun onCountrySelected(item: CountryItem) {
                picked += item
            }
        })
    }

    @After
    fun leave() {
        SdkContainer.pop()
    }

    private val list get() = selector.requireViewById<RecyclerView>(R.id.countries)

    private fun type(query: String): List<TextView> {
        selector.requireViewById<TextView>(R.id.searchField).text = query
        shadowOf(Looper.getMainLooper()).idle()
        return (0 until list.childCount).map { list.getChildAt(it) as TextView }
    }

    @Test
    fun typedQueryFiltersTheCountriesAndTapReportsTheOne() {
        val rows = type("ger")
        // Matching is a case-insensitive substring match anywhere in the name, and rows stay in
        // alphabetical order, so the second row is Germany, reported as DE.
        assertEquals(listOf("Algeria", "Germany", "Niger", "Nigeria"), rows.map { it.text.toString() })
        rows[1].performClick()
        assertEquals(listOf("DE"), picked.map { it.code })
    }

    @Test
    fun blankQueryShowsAllCountriesAndNoMatchShowsTheNoticeThatCantBePicked() {
        type("ger")
        type("   ")
        // A whitespace-only query counts as blank and brings back all 252 entries after the
        // earlier filter.
        assertEquals(252, list.adapter!!.itemCount)
        val rows = type("Atlantis")
        assertEquals(listOf(DefaultStrings().vrff_country_select_unsupported), rows.map { it.text.toString() })
        // Tapping the notice row reports nothing to the listener.
        rows[0].performClick()
        assertEquals(emptyList<CountryItem>(), picked)
    }
}
