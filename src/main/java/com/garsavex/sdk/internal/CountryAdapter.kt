/*
 * The country list of the country selector: one row per country whose name holds the query (any
 * case); a query no country matches shows the not-supported notice in one row that can't be
 * picked. A tap on a country row reports that country.
 */
package com.garsavex.sdk.internal

import android.annotation.SuppressLint
import android.util.TypedValue
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.garsavex.sdk.Strings

class CountryItem(val code: String, val name: String, val documents: List<String>)

class CountryAdapter(
    private val countries: List<CountryItem>,
    query: String,
    private val listener: CountryClickListener,
    private val resourcesProvider: ResourcesProvider,
    private val strings: Strings,
) : RecyclerView.Adapter<CountryAdapter.ViewHolder>() {

    interface CountryClickListener {
        fun onCountryClicked(country: CountryItem)
    }

    class ViewHolder(val text: TextView) : RecyclerView.ViewHolder(text)

    private var shown = countries

    init {
        filter(query)
    }

    @SuppressLint("NotifyDataSetChanged")
    fun filter(query: String) {
        shown = countries.filter { it.name.contains(query, ignoreCase = true) }
        notifyDataSetChanged()
    }

    override fun getItemCount() = maxOf(shown.size, 1)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val padding = parent.context.dpToPx(12)
        return ViewHolder(TextView(parent.context).apply {
            layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            setPadding(padding, padding, padding, padding)
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 16F)
            setTextColor(resourcesProvider.colors().textColor())
        })
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val country = shown.getOrNull(position)
        holder.text.text = country?.name ?: strings.vrff_country_select_unsupported
        holder.text.setOnClickListener(country?.let { { _ -> listener.onCountryClicked(it) } })
    }
}
