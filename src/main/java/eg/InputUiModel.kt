package eg

// The input field's text and cursor, and the flags for the field and its continue button.
data class InputUiModel(
    val text: String,
    val cursorPosition: Int,
    val isEnabled: Boolean,
    val isLoading: Boolean,
    val isError: Boolean,
)
