/*
 * Shows closeHeader and passes an empty lambda as its onCloseClick callback.
 */
package melnono.scaffold

import androidx.compose.runtime.Composable
import app.header.closeHeader

internal val actionLambda15: @Composable () -> Unit = {
  closeHeader(
    onCloseClick = {},
  )
}
