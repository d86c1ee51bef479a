package app.shutter

// The shutter button's states; only Enabled takes clicks.
enum class ShutterButtonState { Disabled, Enabled, Pressed, Loading, Success }
