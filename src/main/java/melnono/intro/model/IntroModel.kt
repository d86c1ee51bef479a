package melnono.intro.model

import melnono.model.IllustrationType

// What the intro screen shows. A null title shows as an empty heading; a null linkText drops the
// policy texts.
data class IntroModel(
    val title: String?,
    val description: String?,
    val illustration: IllustrationType,
    val linkText: IntroLinkText?,
    val ctaText: String,
    val showBranding: Boolean,
)

// The end-user terms text (optional) and the privacy text shown above the CTA; either may carry
// link markup.
data class IntroLinkText(val first: String?, val second: String)
