/*
 * A debug log sink that can be switched off: callers ask isEnabled() and send tagged messages to d().
 */
package logging

interface Logger {
    fun isEnabled(): Boolean

    fun d(tag: String, message: String)
}
