package functions

/** An action without arguments or result that a screen runs later (a button's, a callback's). */
fun interface ComposeFactory {
    fun invoke()
}
