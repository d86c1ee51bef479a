/*
 * Click handler singleton whose invoke returns Unit with no effect.
 */
package melnono.scaffold

/** No-op click. */
internal object NoOpClickLambda : () -> Unit {
    override fun invoke() = Unit
}
