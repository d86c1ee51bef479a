package app.text.style

// The look of a TitledText: Error draws the title in the theme's error colour.
enum class TitledTextStyle { Error }

// Where a TitledText stands: Top sits above content it heads (with a gap below), Default alone.
enum class TitledTextPosition { Default, Top }
