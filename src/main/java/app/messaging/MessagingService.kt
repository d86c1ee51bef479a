/*
 * The messaging service that ServiceFactory hands out.
 */
package app.messaging

interface MessagingService
