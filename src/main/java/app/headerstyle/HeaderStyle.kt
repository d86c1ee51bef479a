package app.headerstyle

// How a header is drawn: Plain and Closable on the theme background (sheets), Overlay on a
// transparent one (the capture screen).
enum class HeaderStyle { Plain, Closable, Overlay }
