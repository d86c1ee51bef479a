package model

import icons.IconType

// The error screen: icon, title, optional description and up to two buttons.
data class ErrorUiModel(
    val icon: IconType,
    val title: String,
    val description: String?,
    val primaryButton: ErrorButtonUiModel?,
    val secondaryButton: ErrorButtonUiModel?,
)

data class ErrorButtonUiModel(val label: String, val onClick: () -> Unit, val enabled: Boolean = true)
