/*
 * An alias, not a new type: any () -> Unit lambda is accepted where it is used.
 */
package callback

typealias ComposeFactory = () -> Unit
