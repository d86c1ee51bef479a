/*
 * The child views of the SDK's layouts, found once after inflation (the shape of generated view
 * bindings). The two-argument inflate calls inflate a <merge> layout into the parent view.
 */
package com.garsavex.sdk.internal

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.garsavex.sdk.views.autoselfie.popup.PopupView
import com.pelvador.membermobile.R

/**
 * Inflates against parent without attaching, so the root gets layout params of parent's type, then
 * adds it only when attach is true; bind then looks the children up under the new root.
 */
private fun <T> inflateInto(inflater: LayoutInflater, layout: Int, parent: ViewGroup, attach: Boolean, bind: (View) -> T): T {
    val root = inflater.inflate(layout, parent, false)
    if (attach) parent.addView(root)
    return bind(root)
}

/**
 * Inflating a <merge> layout needs a parent and attaches the layout's children straight to it, so
 * there is no separate root and bind looks the children up from parent itself.
 */
private fun <T> merge(inflater: LayoutInflater, layout: Int, parent: ViewGroup, bind: (ViewGroup) -> T): T {
    inflater.inflate(layout, parent)
    // Parent should hold no other view with one of the layout's ids, since requireViewById
    // searches all of parent and returns the first match.
    return bind(parent)
}

internal class FeedbackPopupBinding(val root: View, val popup: PopupView, val message: TextView) {
    companion object {
        fun inflate(inflater: LayoutInflater, parent: ViewGroup, attachToParent: Boolean) =
            inflateInto(inflater, R.layout.vrff_feedback_popup, parent, attachToParent) {
                // requireViewById throws IllegalArgumentException when an id is missing, so a
                // layout without popup or message fails here rather than at a later use.
                FeedbackPopupBinding(it, it.requireViewById(R.id.popup), it.requireViewById(R.id.message))
            }
    }
}

/**
 * Built like FeedbackPopupBinding, but public; when attachToParent is false the caller must add
 * root to a view itself.
 */
class AutoSelfieScanSuccessBinding(val root: View, val ring: ImageView, val icon: ImageView, val glow: ImageView, val fill: ImageView) {
    companion object {
        fun inflate(inflater: LayoutInflater, parent: ViewGroup, attachToParent: Boolean) =
            inflateInto(inflater, R.layout.vrff_auto_selfie_scan_success, parent, attachToParent) {
                AutoSelfieScanSuccessBinding(
                    it, it.requireViewById(R.id.ring), it.requireViewById(R.id.icon),
                    it.requireViewById(R.id.glow), it.requireViewById(R.id.fill)
                )
            }
    }
}

class ToolbarBinding(val root: ViewGroup, val toolbarBrandIcon: ImageView, val toolbarBtnClose: ImageView) {
    companion object {
        /**
         * ToolbarBinding's root is the parent passed in, not a view taken from the layout.
         */
        fun inflate(inflater: LayoutInflater, parent: ViewGroup) = merge(inflater, R.layout.vrff_toolbar, parent) {
            ToolbarBinding(it, it.requireViewById(R.id.toolbarBrandIcon), it.requireViewById(R.id.toolbarBtnClose))
        }
    }
}

class TextInputLayoutBinding(val root: ViewGroup, val label: TextView, val editText: EditText, val error: TextView) {
    companion object {
        fun inflate(inflater: LayoutInflater, parent: ViewGroup) = merge(inflater, R.layout.vrff_text_input_layout, parent) {
            TextInputLayoutBinding(it, it.requireViewById(R.id.label), it.requireViewById(R.id.editText), it.requireViewById(R.id.error))
        }
    }
}

class GuideImageViewBinding(val root: ViewGroup, val frameImage: ImageView, val badgeImage: ImageView, val reasonImage: ImageView) {
    companion object {
        fun inflate(inflater: LayoutInflater, parent: ViewGroup) = merge(inflater, R.layout.vrff_guide_image_view, parent) {
            GuideImageViewBinding(
                it, it.requireViewById(R.id.frameImage), it.requireViewById(R.id.badgeImage), it.requireViewById(R.id.reasonImage)
            )
        }
    }
}

/**
 * container is typed as a plain View, so a view of any type with that id satisfies the lookup.
 */
class CountrySelectorBinding(val root: ViewGroup, val container: View, val searchField: EditText, val countries: RecyclerView) {
    companion object {
        fun inflate(inflater: LayoutInflater, parent: ViewGroup) = merge(inflater, R.layout.vrff_country_selector, parent) {
            CountrySelectorBinding(it, it.requireViewById(R.id.container), it.requireViewById(R.id.searchField), it.requireViewById(R.id.countries))
        }
    }
}
