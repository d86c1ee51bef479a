package com.lansano.otpublishers.headless.UI

/** UI events between the consent screens: 1 closes the preference centre, 4 rebinds the options. */
interface UiEventListener {
    fun onUiEvent(eventType: Int)
}
