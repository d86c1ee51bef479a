/*
 * Builds a new MessagingServiceImpl for the given context on every call and returns it typed as
 * MessagingService.
 */
package app.messaging

import android.content.Context
import app.messaging.impl.MessagingServiceImpl

object ServiceFactory {

    @JvmStatic
    fun create(context: Context): MessagingService {
        return MessagingServiceImpl(context)
    }
}
