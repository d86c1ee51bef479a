/*
 * What the toolbar view asks its presenter for.
 */
package com.garsavex.views.verifftoolbar

sealed class ToolbarActions {
    data class LogoVisibilityAction(val visible: Boolean) : ToolbarActions()
}
