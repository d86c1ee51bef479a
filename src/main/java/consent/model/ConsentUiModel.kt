package consent.model

// The consent screen's texts and state. body holds one paragraph per line; a paragraph with link
// markup opens the privacy notice.
data class ConsentUiModel(
    val title: String,
    val subtitle: String?,
    val description: String,
    val firstListItem: String,
    val secondListItem: String,
    val body: String,
    val checkboxLabel: String,
    val checked: Boolean,
    val buttonText: String,
    val buttonEnabled: Boolean,
)
