package com.lansano.otpublishers.headless.cmp.ui.helper

import android.view.View

object FocusHelper {
    /** Gives the panel's top control its id and keeps D-pad up on it, so focus stays in the panel. */
    @JvmStatic
    fun setFocusId(view: View, id: Int) {
        view.id = id
        view.nextFocusUpId = id
    }
}
