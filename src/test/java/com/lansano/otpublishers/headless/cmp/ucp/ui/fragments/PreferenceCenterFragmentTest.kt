/*
 * Drives the user-consent preference centre end to end. It seeds the SDK's shared-preferences
 * store with preference-centre JSON and a consent map, and registers a resume observer on a
 * Robolectric activity. It then checks that the dialog the observer shows renders the stored
 * title, visibility flags and purposes. Next it flips checkbox and radio options, saves, and reads
 * the consent map back from the same store. The helpers rows and option reach into nested
 * RecyclerViews, each of which needs a measure and layout pass before its view holders exist.
 */
package com.lansano.otpublishers.headless.cmp.ucp.ui.fragments

import android.content.Context
import android.widget.CheckBox
import android.widget.RadioButton
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.lansano.otpublishers.headless.IdRes
import com.lansano.otpublishers.headless.cmp.ui.helper.UcpPurposesResumeObserver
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

/** The UC preference centre shown on resume lists the stored purposes; choices are saved. */
@RunWith(RobolectricTestRunner::class)
class PreferenceCenterFragmentTest {
    /**
     * Two purposes: "news" with CHECKBOXES options and "freq" with BUTTONS options, which render
     * as radio buttons. The visibility flags are the strings "true" and "false", not JSON
     * booleans.
     */
    private val pcData = """{"UCP":{"title":"Your choices","mainText":{"visibility":"true"},"mainInfoText":{"visibility":"false"},
        "purposes":[
          {"id":"news","name":"Newsletters","selectionType":"CHECKBOXES","options":[
            {"id":"weekly","label":"Weekly","customPrefId":"cp1"},{"id":"offers","label":"Offers","customPrefId":"cp1"}]},
          {"id":"freq","name":"Frequency","selectionType":"BUTTONS","options":[
            {"id":"daily","label":"Daily","customPrefId":"cp2"},{"id":"monthly","label":"Monthly","customPrefId":"cp2"}]}]}}"""

    /**
     * Same preferences file the SDK reads, so seeded values reach the fragment and saved choices
     * can be read back here.
     */
    private fun store(context: Context) =
        context.getSharedPreferences("com.lansano.otpublishers.headless.preference.OT_CMP_DEFAULT_USER", Context.MODE_PRIVATE)

    /**
     * A purpose row's second child is its options list. It is laid out at 1000x1000 so
     * findViewHolderForAdapterPosition returns a holder instead of null.
     */
    private fun rows(list: RecyclerView, position: Int): RecyclerView {
        val row = list.findViewHolderForAdapterPosition(position)!!.itemView as android.view.ViewGroup
        val options = row.getChildAt(1) as RecyclerView
        options.measure(0, 0); options.layout(0, 0, 1000, 1000)
        return options
    }

    /**
     * The !! turns a row that has not been laid out into an immediate NullPointerException.
     */
    private fun option(options: RecyclerView, position: Int) = options.findViewHolderForAdapterPosition(position)!!.itemView

    @Test
    fun shownOnResumeListsPurposesAndSavesChoices() {
        val controller = Robolectric.buildActivity(FragmentActivity::class.java)
        val activity = controller.get()
        // The theme is set before create so the dialog's Material widgets inflate under a
        // MaterialComponents theme.
        activity.setTheme(com.google.android.material.R.style.Theme_MaterialComponents_Light_NoActionBar)
        // commit() writes synchronously before create. The stored map has weekly 1, offers 0 and
        // daily 1, with no entry for monthly.
        store(activity).edit().putString("OT_CMP_PC_DATA", pcData)
            .putString("OT_CMP_CONSENT_STATUS_MAP", """{"news":{"weekly":1,"offers":0},"freq":{"daily":1}}""").commit()
        controller.create()
        // The observer is added after create, so the start and resume that follow are what make it
        // show the fragment.
        val observer = UcpPurposesResumeObserver(PreferenceCenterFragment(), activity)
        activity.lifecycle.addObserver(observer)
        controller.start().resume().visible()
        // Runs the fragment transaction the observer posted on resume.
        ShadowLooper.idleMainLooper()

        // OT_UC_PURPOSES is the tag the observer shows the fragment under; the cast fails if
        // another fragment holds it.
        val fragment = activity.supportFragmentManager.findFragmentByTag("OT_UC_PURPOSES") as PreferenceCenterFragment
        assertTrue(fragment.dialog!!.isShowing)
        val view = fragment.requireView()
        assertEquals("Your choices", view.findViewById<android.widget.TextView>(IdRes.preference_center_title).text.toString())
        assertEquals(android.view.View.VISIBLE, view.findViewById<android.view.View>(IdRes.main_text).visibility)
        assertEquals(android.view.View.GONE, view.findViewById<android.view.View>(IdRes.main_info_text).visibility)
        val list = view.findViewById<RecyclerView>(IdRes.purposes_list)
        // A 2000-pixel height leaves room to lay out both purpose rows.
        list.measure(0, 0); list.layout(0, 0, 1000, 2000)
        assertEquals(2, list.adapter!!.itemCount)

        // checkboxes follow the stored consent; each one is independent
        val news = rows(list, 0)
        // Each checkbox's initial state mirrors its stored value: weekly 1 is checked, offers 0 is
        // unchecked.
        val weekly = option(news, 0).findViewById<CheckBox>(IdRes.option_checkbox)
        val offers = option(news, 1).findViewById<CheckBox>(IdRes.option_checkbox)
        assertTrue(weekly.isChecked)
        assertFalse(offers.isChecked)
        // Both clicks invert the stored values: offers goes from 0 to 1 and weekly from 1 to 0, as
        // the saved map later shows.
        offers.performClick()
        weekly.performClick()

        // radio buttons: picking one opts the others out
        val freq = rows(list, 1)
        // daily is stored as 1, so the first radio starts checked.
        assertTrue(option(freq, 0).findViewById<RadioButton>(IdRes.option_radio_button).isChecked)
        option(freq, 1).findViewById<RadioButton>(IdRes.option_radio_button).performClick()
        // The options list is laid out again so the holders reflect the rebind that follows the
        // click.
        freq.measure(0, 0); freq.layout(0, 0, 1000, 1000)
        assertFalse(option(freq, 0).findViewById<RadioButton>(IdRes.option_radio_button).isChecked)
        assertTrue(option(freq, 1).findViewById<RadioButton>(IdRes.option_radio_button).isChecked)

        // Saving writes the whole consent map and closes the dialog.
        view.findViewById<android.view.View>(IdRes.save_consent_preferences).performClick()
        ShadowLooper.idleMainLooper()
        val saved = JSONObject(store(activity).getString("OT_CMP_CONSENT_STATUS_MAP", null)!!)
        // Traced from the clicks: news becomes weekly 0 and offers 1. Picking monthly writes daily
        // as 0 and adds monthly as 1.
        assertEquals("""{"weekly":0,"offers":1}""", saved.getJSONObject("news").toString())
        assertEquals("""{"daily":0,"monthly":1}""", saved.getJSONObject("freq").toString())
        assertNull(activity.supportFragmentManager.findFragmentByTag("OT_UC_PURPOSES"))

        // the observer acted once and removed itself: a later resume shows nothing
        controller.pause().resume()
        // Pausing and resuming again would show the fragment a second time if the observer were
        // still registered.
        ShadowLooper.idleMainLooper()
        assertNull(activity.supportFragmentManager.findFragmentByTag("OT_UC_PURPOSES"))
    }
}
