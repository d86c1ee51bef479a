package app.header

// What the header shows in its centre: the brand logo (Hidden), a text (Icon) or nothing (None).
sealed class LeadingIcon {
    data object Hidden : LeadingIcon()
    data class Icon(val value: String) : LeadingIcon()
    data object None : LeadingIcon()
}
