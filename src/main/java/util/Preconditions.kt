/*
 * Helpers that throw IllegalArgumentException or IllegalStateException with the given message.
 */
package util

public fun throwIllegalArgument(message: String) {
    throw IllegalArgumentException(message.toString())
}

public fun throwIllegalState(message: String) {
    throw IllegalStateException(message.toString())
}
