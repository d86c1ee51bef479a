/*
 * Holds a progress template's texts and items; every field defaults to empty.
 */
package progress2

data class ProgressTemplateUIModel(
    val title: String = "",
    val description: String = "",
    val progressItems: List<ProgressItemUIModel> = emptyList(),
    val buttonText: String = "",
    val bannerDescription: String = ""
)
