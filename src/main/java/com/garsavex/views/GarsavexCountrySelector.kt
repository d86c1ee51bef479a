/*
 * A searchable country picker view. On construction it builds a fixed list of country items with
 * localized names and hands it to a CountryAdapter shown in a vertical RecyclerView. It also wires
 * the search field so every text change sends the trimmed query to the adapter's filter, then
 * focuses the field with the soft keyboard raised. Colors and strings come from SdkContainer at
 * runtime, or from a default theme and DefaultStrings inside a layout preview. Tapping a row hides
 * the keyboard and forwards the item to the listener set through setOnCountrySelectedListener, and
 * the Done or unspecified editor action also closes the keyboard.
 */
package com.garsavex.views

import android.content.Context
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import com.garsavex.sdk.DefaultStrings
import com.garsavex.sdk.Strings
import com.garsavex.sdk.internal.BrandingConfig
import com.garsavex.sdk.internal.ColorPalette
import com.garsavex.sdk.internal.CountryAdapter
import com.garsavex.sdk.internal.CountryItem
import com.garsavex.sdk.internal.CountrySelectorBinding
import com.garsavex.sdk.internal.ResourcesProvider
import com.garsavex.sdk.internal.SdkContainer
import com.garsavex.sdk.internal.SimpleTextWatcher
import com.garsavex.sdk.internal.layoutInflater

/**
 * JvmOverloads makes Kotlin emit the one-, two- and three-argument View constructors, so the view
 * can be built from code or inflated from XML, where the Context plus AttributeSet constructor is
 * used; defStyleAttr defaults to 0, meaning no default style attribute.
 */
class GarsavexCountrySelector @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Inflated during property initialization with this layout as the parent, before the init
     * block runs, so every later step reaches the container, search field and country list through
     * it.
     */
    private val binding = CountrySelectorBinding.inflate(layoutInflater, this)

    /**
     * isInEditMode is true only in a layout preview tool; there the SDK container is not consulted
     * and a palette built from a default BrandingConfig is used, while at runtime the shared palette
     * from SdkContainer is taken.
     */
    private val config: ColorPalette = if (isInEditMode) {
        ColorPalette(BrandingConfig.Builder().build())
    } else {
        SdkContainer.colorPalette()
    }

    /**
     * Same preview versus runtime split as the palette; these strings supply the search hint and
     * every country name read in getAllCountries.
     */
    private val strings: Strings = if (isInEditMode) {
        DefaultStrings()
    } else {
        SdkContainer.strings()
    }

    /**
     * Declared after config because Kotlin runs property initializers in source order, and moving
     * it above config would read the palette before it is assigned; it provides the container
     * background, the search text color and styling passed to the adapter.
     */
    private val styler: ResourcesProvider = ResourcesProvider(context, config)

    /**
     * Null until the init block creates it; the text watcher reaches it with a safe call, so a
     * change arriving while it is null is simply ignored.
     */
    private var adapter: CountryAdapter? = null
    /**
     * Read at click time rather than captured by the click callback, so setting or replacing it
     * after construction takes effect on the next tap; while it is null, taps still hide the
     * keyboard but report nothing.
     */
    private var listener: CountrySelectedListener? = null

    /**
     * Runs after the fields above, which matters: adapter and listener are declared earlier, so
     * their null initializers run first and do not overwrite the adapter assigned here. Declaring
     * them below this block would reset adapter to null after setup and leave the search filter
     * doing nothing.
     */
    init {
        // The rounded gradient background is built by the styler from the palette chosen above.
        binding.container.background = styler.buildRoundGradientLayer()

        // This is the only place the country list is built; later searches only pass query text to
        // the adapter's filter.
        setupCountriesRecyclerView(getAllCountries())
        // Runs after the adapter exists, so the text watcher's first call already finds a non-null
        // adapter.
        setupSearchField()
        // Called last so focus and the keyboard arrive only once the list and the search handlers
        // are in place.
        showKeyboard()
    }

    /**
     * Gives the search field focus, asks the input method manager to show the soft keyboard for
     * it, then moves the cursor after any existing text.
     */
    private fun showKeyboard() {
        // Focus is requested first because the soft keyboard is shown for the focused view;
        // SHOW_IMPLICIT marks the request as not directly made by the user.
        binding.searchField.requestFocus()
        (context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
            .showSoftInput(binding.searchField, InputMethodManager.SHOW_IMPLICIT)
        // Null text counts as length 0; at construction the field is empty, so the cursor lands at
        // 0, and with text such as "ger" it would land at 3.
        binding.searchField.setSelection(binding.searchField.text?.length ?: 0)
    }

    /**
     * Used both by row clicks and by the Done or unspecified editor action; the keyboard is
     * identified by the window this view is attached to.
     */
    private fun hideKeyboard() {
        val inputMethodManager = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // Flags 0 sets neither HIDE_IMPLICIT_ONLY nor HIDE_NOT_ALWAYS, so the keyboard is hidden
        // whether it was opened implicitly or explicitly.
        inputMethodManager.hideSoftInputFromWindow(windowToken, 0)
    }

    /**
     * Styles the search field from the current strings and palette and connects its two inputs:
     * editor actions go to onEditorAction and each text change goes to the adapter's filter.
     */
    private fun setupSearchField() {
        binding.searchField.apply {
            hint = strings.vrff_country_select_search_hint
            setTextColor(styler.colors().textColor())
            // Forwards the view, action id and key event unchanged; the Boolean from
            // onEditorAction tells the field whether the action was consumed.
            setOnEditorActionListener { v, actionId, event -> onEditorAction(v, actionId, event) }

            // Only onTextChanged is overridden, so the filter runs on every edit, once per
            // keystroke, with no delay or batching.
            addTextChangedListener(object : SimpleTextWatcher() {
                override fun onTextChanged(charSequence: CharSequence?, start: Int, before: Int, count: Int) {
                    // Trimming drops leading and trailing characters whose code is at or below a
                    // space, which covers spaces, tabs and newlines: typing "  fra " filters with
                    // "fra", and an all-blank field filters with the empty string.
                    adapter?.filter(charSequence.toString().trim { it <= ' ' })
                }
            })
        }
    }

    /**
     * Builds a new list on every call. Each CountryItem pairs a two-letter code with the matching
     * name from strings and an empty list as its third argument, and names are read when the list
     * is built, so they follow whichever strings were picked for preview or runtime.
     */
    private fun getAllCountries(): List<CountryItem> {
        // listOf keeps entries in the written order and drops no duplicates, so the list reaches
        // the adapter exactly as listed here.
        return listOf(
            CountryItem("AF", strings.vrff_countries_AF, emptyList()),
            CountryItem("AX", strings.vrff_countries_AX, emptyList()),
            CountryItem("AL", strings.vrff_countries_AL, emptyList()),
            CountryItem("DZ", strings.vrff_countries_DZ, emptyList()),
            CountryItem("AS", strings.vrff_countries_AS, emptyList()),
            CountryItem("AD", strings.vrff_countries_AD, emptyList()),
            CountryItem("AO", strings.vrff_countries_AO, emptyList()),
            CountryItem("AI", strings.vrff_countries_AI, emptyList()),
            CountryItem("AQ", strings.vrff_countries_AQ, emptyList()),
            CountryItem("AG", strings.vrff_countries_AG, emptyList()),
            CountryItem("AR", strings.vrff_countries_AR, emptyList()),
            CountryItem("AM", strings.vrff_countries_AM, emptyList()),
            CountryItem("AW", strings.vrff_countries_AW, emptyList()),
            CountryItem("AU", strings.vrff_countries_AU, emptyList()),
            CountryItem("AT", strings.vrff_countries_AT, emptyList()),
            CountryItem("AZ", strings.vrff_countries_AZ, emptyList()),
            CountryItem("BS", strings.vrff_countries_BS, emptyList()),
            CountryItem("BH", strings.vrff_countries_BH, emptyList()),
            CountryItem("BD", strings.vrff_countries_BD, emptyList()),
            CountryItem("BB", strings.vrff_countries_BB, emptyList()),
            CountryItem("BY", strings.vrff_countries_BY, emptyList()),
            CountryItem("BE", strings.vrff_countries_BE, emptyList()),
            CountryItem("BZ", strings.vrff_countries_BZ, emptyList()),
            CountryItem("BJ", strings.vrff_countries_BJ, emptyList()),
            CountryItem("BM", strings.vrff_countries_BM, emptyList()),
            CountryItem("BT", strings.vrff_countries_BT, emptyList()),
            CountryItem("BO", strings.vrff_countries_BO, emptyList()),
            CountryItem("BA", strings.vrff_countries_BA, emptyList()),
            CountryItem("BW", strings.vrff_countries_BW, emptyList()),
            CountryItem("BV", strings.vrff_countries_BV, emptyList()),
            CountryItem("BR", strings.vrff_countries_BR, emptyList()),
            CountryItem("IO", strings.vrff_countries_IO, emptyList()),
            CountryItem("BN", strings.vrff_countries_BN, emptyList()),
            CountryItem("BG", strings.vrff_countries_BG, emptyList()),
            CountryItem("BF", strings.vrff_countries_BF, emptyList()),
            CountryItem("BI", strings.vrff_countries_BI, emptyList()),
            CountryItem("KH", strings.vrff_countries_KH, emptyList()),
            CountryItem("CM", strings.vrff_countries_CM, emptyList()),
            CountryItem("CA", strings.vrff_countries_CA, emptyList()),
            CountryItem("CV", strings.vrff_countries_CV, emptyList()),
            CountryItem("BQ", strings.vrff_countries_BQ, emptyList()),
            CountryItem("KY", strings.vrff_countries_KY, emptyList()),
            CountryItem("CF", strings.vrff_countries_CF, emptyList()),
            CountryItem("TD", strings.vrff_countries_TD, emptyList()),
            CountryItem("CL", strings.vrff_countries_CL, emptyList()),
            CountryItem("CN", strings.vrff_countries_CN, emptyList()),
            CountryItem("CX", strings.vrff_countries_CX, emptyList()),
            CountryItem("CC", strings.vrff_countries_CC, emptyList()),
            CountryItem("CO", strings.vrff_countries_CO, emptyList()),
            CountryItem("KM", strings.vrff_countries_KM, emptyList()),
            CountryItem("CG", strings.vrff_countries_CG, emptyList()),
            CountryItem("CD", strings.vrff_countries_CD, emptyList()),
            CountryItem("CK", strings.vrff_countries_CK, emptyList()),
            CountryItem("CR", strings.vrff_countries_CR, emptyList()),
            CountryItem("CI", strings.vrff_countries_CI, emptyList()),
            CountryItem("HR", strings.vrff_countries_HR, emptyList()),
            CountryItem("CU", strings.vrff_countries_CU, emptyList()),
            CountryItem("CW", strings.vrff_countries_CW, emptyList()),
            CountryItem("CY", strings.vrff_countries_CY, emptyList()),
            CountryItem("CZ", strings.vrff_countries_CZ, emptyList()),
            CountryItem("DK", strings.vrff_countries_DK, emptyList()),
            CountryItem("DJ", strings.vrff_countries_DJ, emptyList()),
            CountryItem("DM", strings.vrff_countries_DM, emptyList()),
            CountryItem("DO", strings.vrff_countries_DO, emptyList()),
            CountryItem("EC", strings.vrff_countries_EC, emptyList()),
            CountryItem("EG", strings.vrff_countries_EG, emptyList()),
            CountryItem("SV", strings.vrff_countries_SV, emptyList()),
            CountryItem("GQ", strings.vrff_countries_GQ, emptyList()),
            CountryItem("ER", strings.vrff_countries_ER, emptyList()),
            CountryItem("EE", strings.vrff_countries_EE, emptyList()),
            CountryItem("ET", strings.vrff_countries_ET, emptyList()),
            CountryItem("FK", strings.vrff_countries_FK, emptyList()),
            CountryItem("FO", strings.vrff_countries_FO, emptyList()),
            CountryItem("FJ", strings.vrff_countries_FJ, emptyList()),
            CountryItem("FI", strings.vrff_countries_FI, emptyList()),
            CountryItem("FR", strings.vrff_countries_FR, emptyList()),
            CountryItem("GF", strings.vrff_countries_GF, emptyList()),
            CountryItem("PF", strings.vrff_countries_PF, emptyList()),
            CountryItem("TF", strings.vrff_countries_TF, emptyList()),
            CountryItem("GA", strings.vrff_countries_GA, emptyList()),
            CountryItem("GM", strings.vrff_countries_GM, emptyList()),
            CountryItem("GE", strings.vrff_countries_GE, emptyList()),
            CountryItem("DE", strings.vrff_countries_DE, emptyList()),
            CountryItem("GH", strings.vrff_countries_GH, emptyList()),
            CountryItem("GI", strings.vrff_countries_GI, emptyList()),
            CountryItem("GR", strings.vrff_countries_GR, emptyList()),
            CountryItem("GL", strings.vrff_countries_GL, emptyList()),
            CountryItem("GD", strings.vrff_countries_GD, emptyList()),
            CountryItem("GP", strings.vrff_countries_GP, emptyList()),
            CountryItem("GU", strings.vrff_countries_GU, emptyList()),
            CountryItem("GT", strings.vrff_countries_GT, emptyList()),
            CountryItem("GG", strings.vrff_countries_GG, emptyList()),
            CountryItem("GN", strings.vrff_countries_GN, emptyList()),
            CountryItem("GW", strings.vrff_countries_GW, emptyList()),
            CountryItem("GY", strings.vrff_countries_GY, emptyList()),
            CountryItem("HT", strings.vrff_countries_HT, emptyList()),
            CountryItem("HM", strings.vrff_countries_HM, emptyList()),
            CountryItem("VA", strings.vrff_countries_VA, emptyList()),
            CountryItem("HN", strings.vrff_countries_HN, emptyList()),
            CountryItem("HK", strings.vrff_countries_HK, emptyList()),
            CountryItem("HU", strings.vrff_countries_HU, emptyList()),
            CountryItem("IS", strings.vrff_countries_IS, emptyList()),
            CountryItem("IN", strings.vrff_countries_IN, emptyList()),
            CountryItem("ID", strings.vrff_countries_ID, emptyList()),
            CountryItem("IR", strings.vrff_countries_IR, emptyList()),
            CountryItem("IQ", strings.vrff_countries_IQ, emptyList()),
            CountryItem("IE", strings.vrff_countries_IE, emptyList()),
            CountryItem("IM", strings.vrff_countries_IM, emptyList()),
            CountryItem("IL", strings.vrff_countries_IL, emptyList()),
            CountryItem("IT", strings.vrff_countries_IT, emptyList()),
            CountryItem("JM", strings.vrff_countries_JM, emptyList()),
            CountryItem("JP", strings.vrff_countries_JP, emptyList()),
            CountryItem("JE", strings.vrff_countries_JE, emptyList()),
            CountryItem("JO", strings.vrff_countries_JO, emptyList()),
            CountryItem("KZ", strings.vrff_countries_KZ, emptyList()),
            CountryItem("KE", strings.vrff_countries_KE, emptyList()),
            CountryItem("KI", strings.vrff_countries_KI, emptyList()),
            CountryItem("XK", strings.vrff_countries_XK, emptyList()),
            CountryItem("KW", strings.vrff_countries_KW, emptyList()),
            CountryItem("KG", strings.vrff_countries_KG, emptyList()),
            CountryItem("LA", strings.vrff_countries_LA, emptyList()),
            CountryItem("LV", strings.vrff_countries_LV, emptyList()),
            CountryItem("LB", strings.vrff_countries_LB, emptyList()),
            CountryItem("LS", strings.vrff_countries_LS, emptyList()),
            CountryItem("LR", strings.vrff_countries_LR, emptyList()),
            CountryItem("LY", strings.vrff_countries_LY, emptyList()),
            CountryItem("LI", strings.vrff_countries_LI, emptyList()),
            CountryItem("LT", strings.vrff_countries_LT, emptyList()),
            CountryItem("LU", strings.vrff_countries_LU, emptyList()),
            CountryItem("MO", strings.vrff_countries_MO, emptyList()),
            CountryItem("MK", strings.vrff_countries_MK, emptyList()),
            CountryItem("MG", strings.vrff_countries_MG, emptyList()),
            CountryItem("MW", strings.vrff_countries_MW, emptyList()),
            CountryItem("MY", strings.vrff_countries_MY, emptyList()),
            CountryItem("MV", strings.vrff_countries_MV, emptyList()),
            CountryItem("ML", strings.vrff_countries_ML, emptyList()),
            CountryItem("MT", strings.vrff_countries_MT, emptyList()),
            CountryItem("MH", strings.vrff_countries_MH, emptyList()),
            CountryItem("MQ", strings.vrff_countries_MQ, emptyList()),
            CountryItem("MR", strings.vrff_countries_MR, emptyList()),
            CountryItem("MU", strings.vrff_countries_MU, emptyList()),
            CountryItem("YT", strings.vrff_countries_YT, emptyList()),
            CountryItem("MX", strings.vrff_countries_MX, emptyList()),
            CountryItem("FM", strings.vrff_countries_FM, emptyList()),
            CountryItem("MD", strings.vrff_countries_MD, emptyList()),
            CountryItem("MC", strings.vrff_countries_MC, emptyList()),
            CountryItem("MN", strings.vrff_countries_MN, emptyList()),
            CountryItem("ME", strings.vrff_countries_ME, emptyList()),
            CountryItem("MS", strings.vrff_countries_MS, emptyList()),
            CountryItem("MA", strings.vrff_countries_MA, emptyList()),
            CountryItem("MZ", strings.vrff_countries_MZ, emptyList()),
            CountryItem("MM", strings.vrff_countries_MM, emptyList()),
            CountryItem("NA", strings.vrff_countries_NA, emptyList()),
            CountryItem("NR", strings.vrff_countries_NR, emptyList()),
            CountryItem("NP", strings.vrff_countries_NP, emptyList()),
            CountryItem("NL", strings.vrff_countries_NL, emptyList()),
            CountryItem("AN", strings.vrff_countries_AN, emptyList()),
            CountryItem("NC", strings.vrff_countries_NC, emptyList()),
            CountryItem("NZ", strings.vrff_countries_NZ, emptyList()),
            CountryItem("NI", strings.vrff_countries_NI, emptyList()),
            CountryItem("NE", strings.vrff_countries_NE, emptyList()),
            CountryItem("NG", strings.vrff_countries_NG, emptyList()),
            CountryItem("NU", strings.vrff_countries_NU, emptyList()),
            CountryItem("NF", strings.vrff_countries_NF, emptyList()),
            CountryItem("MP", strings.vrff_countries_MP, emptyList()),
            CountryItem("KP", strings.vrff_countries_KP, emptyList()),
            CountryItem("NO", strings.vrff_countries_NO, emptyList()),
            CountryItem("OM", strings.vrff_countries_OM, emptyList()),
            CountryItem("XX", strings.vrff_countries_XX, emptyList()),
            CountryItem("PK", strings.vrff_countries_PK, emptyList()),
            CountryItem("PW", strings.vrff_countries_PW, emptyList()),
            CountryItem("PS", strings.vrff_countries_PS, emptyList()),
            CountryItem("PA", strings.vrff_countries_PA, emptyList()),
            CountryItem("PG", strings.vrff_countries_PG, emptyList()),
            CountryItem("PY", strings.vrff_countries_PY, emptyList()),
            CountryItem("PE", strings.vrff_countries_PE, emptyList()),
            CountryItem("PH", strings.vrff_countries_PH, emptyList()),
            CountryItem("PN", strings.vrff_countries_PN, emptyList()),
            CountryItem("PL", strings.vrff_countries_PL, emptyList()),
            CountryItem("PT", strings.vrff_countries_PT, emptyList()),
            CountryItem("PR", strings.vrff_countries_PR, emptyList()),
            CountryItem("QA", strings.vrff_countries_QA, emptyList()),
            CountryItem("RE", strings.vrff_countries_RE, emptyList()),
            CountryItem("RO", strings.vrff_countries_RO, emptyList()),
            CountryItem("RU", strings.vrff_countries_RU, emptyList()),
            CountryItem("RW", strings.vrff_countries_RW, emptyList()),
            CountryItem("BL", strings.vrff_countries_BL, emptyList()),
            CountryItem("SH", strings.vrff_countries_SH, emptyList()),
            CountryItem("KN", strings.vrff_countries_KN, emptyList()),
            CountryItem("LC", strings.vrff_countries_LC, emptyList()),
            CountryItem("MF", strings.vrff_countries_MF, emptyList()),
            CountryItem("PM", strings.vrff_countries_PM, emptyList()),
            CountryItem("VC", strings.vrff_countries_VC, emptyList()),
            CountryItem("WS", strings.vrff_countries_WS, emptyList()),
            CountryItem("SM", strings.vrff_countries_SM, emptyList()),
            CountryItem("ST", strings.vrff_countries_ST, emptyList()),
            CountryItem("SA", strings.vrff_countries_SA, emptyList()),
            CountryItem("SN", strings.vrff_countries_SN, emptyList()),
            CountryItem("RS", strings.vrff_countries_RS, emptyList()),
            CountryItem("SC", strings.vrff_countries_SC, emptyList()),
            CountryItem("SL", strings.vrff_countries_SL, emptyList()),
            CountryItem("SG", strings.vrff_countries_SG, emptyList()),
            CountryItem("SX", strings.vrff_countries_SX, emptyList()),
            CountryItem("SK", strings.vrff_countries_SK, emptyList()),
            CountryItem("SI", strings.vrff_countries_SI, emptyList()),
            CountryItem("SB", strings.vrff_countries_SB, emptyList()),
            CountryItem("SO", strings.vrff_countries_SO, emptyList()),
            CountryItem("ZA", strings.vrff_countries_ZA, emptyList()),
            CountryItem("GS", strings.vrff_countries_GS, emptyList()),
            CountryItem("KR", strings.vrff_countries_KR, emptyList()),
            CountryItem("SS", strings.vrff_countries_SS, emptyList()),
            CountryItem("ES", strings.vrff_countries_ES, emptyList()),
            CountryItem("LK", strings.vrff_countries_LK, emptyList()),
            CountryItem("SD", strings.vrff_countries_SD, emptyList()),
            CountryItem("SR", strings.vrff_countries_SR, emptyList()),
            CountryItem("SJ", strings.vrff_countries_SJ, emptyList()),
            CountryItem("SZ", strings.vrff_countries_SZ, emptyList()),
            CountryItem("SE", strings.vrff_countries_SE, emptyList()),
            CountryItem("CH", strings.vrff_countries_CH, emptyList()),
            CountryItem("SY", strings.vrff_countries_SY, emptyList()),
            CountryItem("TW", strings.vrff_countries_TW, emptyList()),
            CountryItem("TJ", strings.vrff_countries_TJ, emptyList()),
            CountryItem("TZ", strings.vrff_countries_TZ, emptyList()),
            CountryItem("TH", strings.vrff_countries_TH, emptyList()),
            CountryItem("TL", strings.vrff_countries_TL, emptyList()),
            CountryItem("TG", strings.vrff_countries_TG, emptyList()),
            CountryItem("TK", strings.vrff_countries_TK, emptyList()),
            CountryItem("TO", strings.vrff_countries_TO, emptyList()),
            CountryItem("TT", strings.vrff_countries_TT, emptyList()),
            CountryItem("TN", strings.vrff_countries_TN, emptyList()),
            CountryItem("TR", strings.vrff_countries_TR, emptyList()),
            CountryItem("TM", strings.vrff_countries_TM, emptyList()),
            CountryItem("TC", strings.vrff_countries_TC, emptyList()),
            CountryItem("TV", strings.vrff_countries_TV, emptyList()),
            CountryItem("UG", strings.vrff_countries_UG, emptyList()),
            CountryItem("UA", strings.vrff_countries_UA, emptyList()),
            CountryItem("AE", strings.vrff_countries_AE, emptyList()),
            CountryItem("GB", strings.vrff_countries_GB, emptyList()),
            CountryItem("US", strings.vrff_countries_US, emptyList()),
            CountryItem("UM", strings.vrff_countries_UM, emptyList()),
            CountryItem("UY", strings.vrff_countries_UY, emptyList()),
            CountryItem("UZ", strings.vrff_countries_UZ, emptyList()),
            CountryItem("VU", strings.vrff_countries_VU, emptyList()),
            CountryItem("VE", strings.vrff_countries_VE, emptyList()),
            CountryItem("VN", strings.vrff_countries_VN, emptyList()),
            CountryItem("VG", strings.vrff_countries_VG, emptyList()),
            CountryItem("VI", strings.vrff_countries_VI, emptyList()),
            CountryItem("WF", strings.vrff_countries_WF, emptyList()),
            CountryItem("EH", strings.vrff_countries_EH, emptyList()),
            CountryItem("YE", strings.vrff_countries_YE, emptyList()),
            CountryItem("ZM", strings.vrff_countries_ZM, emptyList()),
            CountryItem("ZW", strings.vrff_countries_ZW, emptyList()),
        )
    }

    /**
     * Creates the adapter from the given countries, the styler, the strings and a click callback,
     * stores it in adapter through also, and attaches that same instance to the RecyclerView with
     * a layout manager and an animator.
     */
    private fun setupCountriesRecyclerView(countries: List<CountryItem>) {
        // The click callback hides the keyboard before notifying the listener, so the keyboard
        // closes even when no listener has been set.
        adapter = CountryAdapter(countries, "", object : CountryAdapter.CountryClickListener {
            override fun onCountryClicked(country: CountryItem) {
                hideKeyboard()
                listener?.onCountrySelected(country)
            }
        }, styler, strings).also {
            // A LinearLayoutManager built with only a context lays rows out vertically in one
            // column; RecyclerView shows no items without a layout manager.
            binding.countries.layoutManager = LinearLayoutManager(binding.countries.context)
            // Animates item insertions, removals, moves and changes that the adapter reports to
            // the RecyclerView.
            binding.countries.itemAnimator = DefaultItemAnimator()
            // Attaching the adapter is what makes rows appear; because this runs inside also, the
            // field and the RecyclerView hold the same adapter instance that the search watcher
            // filters.
            binding.countries.adapter = it
        }
    }

    // Hides the keyboard on the unspecified or "done" IME action.
    private fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        // Returns true for the two handled actions so the field treats the action as consumed; any
        // other action, for example IME_ACTION_SEARCH or IME_ACTION_NEXT, returns false and the
        // field's default handling applies.
        return when (actionId) {
            // Only the action id decides the outcome; the view and key event, which may be null,
            // are not read.
            EditorInfo.IME_ACTION_UNSPECIFIED, EditorInfo.IME_ACTION_DONE -> {
                hideKeyboard()
                true
            }
            else -> false
        }
    }

    /**
     * Replaces any earlier listener and accepts null to clear it; since the click callback reads
     * the field at click time, the change applies from the next tap.
     */
    fun setOnCountrySelectedListener(listener: CountrySelectedListener?) {
        this.listener = listener
    }

    /**
     * Callback for selection: onCountrySelected receives the CountryItem the adapter reported as
     * clicked, and it is called after the keyboard hide has been requested.
     */
    interface CountrySelectedListener {
        fun onCountrySelected(item: CountryItem)
    }
}
