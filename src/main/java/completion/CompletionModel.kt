package completion

import melnono.model.IllustrationType

// The completion screen: heading text, description, illustration and the CTA's label.
data class CompletionModel(
    val text: String?,
    val description: String?,
    val icon: IllustrationType,
    val ctaText: String,
)
