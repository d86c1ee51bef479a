/*
 * The messaging service bound to the context it was created for.
 */
package app.messaging.impl

import android.content.Context
import app.messaging.MessagingService

class MessagingServiceImpl(val context: Context) : MessagingService
