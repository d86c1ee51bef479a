package com.lansano.otpublishers.headless.cmp.ui.tv.fragments

import androidx.fragment.app.Fragment

/** The TV vendor list by letter; it keeps the consent groups its category filter applies. */
class VendorAlphabetFilterFragment : Fragment() {
    var selectedCategories: List<String> = emptyList()

    fun applySelection(categories: ArrayList<String>) {
        selectedCategories = ArrayList(categories)
    }
}
