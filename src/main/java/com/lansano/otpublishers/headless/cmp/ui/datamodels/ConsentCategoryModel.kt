/*
 * Holds a consent category for the detail screens: its id and title, whether illustrations show,
 * and its UI property sets, all mutable. UiConfig groups the TV panel's styling, each part
 * defaulting to an empty ColorValue, ButtonProperty or TitleStyle, so its fields can be read
 * without null checks on the containers. CmpHelper uses title as the back button's content
 * description when the UI data gives none.
 */
package com.lansano.otpublishers.headless.cmp.ui.datamodels

import com.lansano.otpublishers.headless.cmp.ui.uiproperty.ButtonProperty
import com.lansano.otpublishers.headless.cmp.ui.uiproperty.FragmentUiProperties
import com.lansano.otpublishers.headless.cmp.ui.uiproperty.UIProperty
import com.lansano.otpublishers.headless.cmp.ui.uiproperty.UIPropertyFont

/** One consent category (group) as a detail sheet shows it. */
class ConsentCategoryModel(
    var id: String?,
    var title: String?,
    var showIllustrations: Boolean? = null,
    var fragmentUiProperties: FragmentUiProperties? = null,
    var uiProperty: UIProperty? = null,
    var uiConfig: UiConfig = UiConfig(),
) {
    /** The TV category panel's colours, back button and title styles. */
    class UiConfig(
        var backgroundColor: String? = null,
        var primaryColor: ColorValue = ColorValue(),
        var subGroupButton: ButtonProperty = ButtonProperty(),
        var summaryTitle: TitleStyle = TitleStyle(),
        var purposeTitle: TitleStyle = TitleStyle(),
    )

    /**
     * A colour string such as "#696969"; null when no colour is set.
     */
    class ColorValue(var hexColor: String? = null)

    class TitleStyle(var color: String? = null, var font: UIPropertyFont = UIPropertyFont())
}
