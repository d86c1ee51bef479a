package ui.text

import android.graphics.Typeface
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import com.fullstory.FS

// The style's size and line height in sp, and the default typeface in its weight and slant.
fun TextStyle.toTextStyleConfig(): TextStyleConfig {
    val bold = (fontWeight ?: FontWeight.Normal) >= FontWeight.SemiBold
    val italic = fontStyle == FontStyle.Italic
    val style = when {
        bold && italic -> Typeface.BOLD_ITALIC
        bold -> Typeface.BOLD
        italic -> Typeface.ITALIC
        else -> Typeface.NORMAL
    }
    return TextStyleConfig(fontSize.value, lineHeight.value, FS.typefaceCreateDerived(Typeface.DEFAULT, style))
}
