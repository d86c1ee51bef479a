/*
 * Sends debug messages to FullStory with each tag prefixed "AS/", but only while enabled is true.
 */
package logging

import com.fullstory.FS

class FullStoryLogger(private var enabled: Boolean) : Logger {
    private fun prefixTag(tag: String) = "AS/$tag"
    override fun isEnabled() = enabled

    override fun d(tag: String, message: String) {
        if (isEnabled()) {
            FS.log_d(prefixTag(tag), message)
        }
    }
}
