/*
 * Shared close callback; invoking it only returns Unit and changes nothing.
 */
package melnono.scaffold

/** No-op close action of [CloseHeaderLambda]. */
internal object NoOpActionLambda : () -> Unit {
    override fun invoke() = Unit
}
