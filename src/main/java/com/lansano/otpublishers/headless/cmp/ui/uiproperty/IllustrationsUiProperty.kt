package com.lansano.otpublishers.headless.cmp.ui.uiproperty

object IllustrationsUiProperty {
    /**
     * The illustrations sheet's property: each value of the vendor data's property, else the
     * default's; the text colour falls back to the purpose-item colour before the default.
     */
    @JvmStatic
    fun getIllustrationsUIProperty(default: UIProperty, vendor: UIProperty?, fragment: FragmentUiProperties?): UIProperty =
        UIProperty().apply {
            backgroundColor = vendor?.backgroundColor ?: default.backgroundColor
            detailsSummaryDescriptionTextProperty.description =
                vendor?.detailsSummaryDescriptionTextProperty?.description ?: default.detailsSummaryDescriptionTextProperty.description
            backButtonProperty = vendor?.backButtonProperty ?: default.backButtonProperty
            textProperty = UIProperty.Text(
                vendor?.textProperty?.textColor ?: fragment?.purposeItemTextProperty?.color ?: default.textProperty?.textColor,
                vendor?.textProperty?.fontProperty ?: default.textProperty?.fontProperty,
            )
        }
}
