package app.progress

// A progress step: not started, under way, or done.
enum class ProgressItemState { NOT_STARTED, LOADING, DONE }
