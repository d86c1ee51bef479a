package app.capture

// The subcompose slots of ScrollableWeightedColumn.
internal enum class ScrollableWeightedColumnSlot { TOP, BOTTOM, CONTENT }
