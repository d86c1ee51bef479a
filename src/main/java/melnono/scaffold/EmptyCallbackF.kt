/*
 * Singleton callback with an empty invoke, so calls have no effect.
 */
package melnono.scaffold

internal object EmptyCallbackF : () -> Unit {
    override fun invoke() {
    }
}
