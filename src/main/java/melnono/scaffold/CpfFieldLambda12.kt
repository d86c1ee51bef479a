/*
 * Renders a CPF text field that holds an empty value, shows no error and carries an example helper
 * text. Its modifier comes from the scope's weight applied to a bare Modifier.
 */
package melnono.scaffold

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import compose.textfield.melnonoTextFieldWithIcons

internal val cpfFieldLambda12: @Composable MelnonoScaffoldScope.() -> Unit = {
    val modifier = Modifier.weight(1f)
    melnonoTextFieldWithIcons(value = "", onValueChange = {}, label = "CPF Number", modifier = modifier, isError = false, helperText = "Example: 123.456.789-01")
}
