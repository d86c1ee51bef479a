package app.focus

// Which part of a block takes focus when the screen opens: none, or its banner title.
enum class StartingFocusType { None, BannerTitle }
