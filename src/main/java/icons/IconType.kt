/*
 * The design system's icons, each a plain placeholder: one solid shape in its own colour.
 */
package icons

import androidx.annotation.DrawableRes
import com.pelvador.membermobile.R

enum class IconType(@DrawableRes val drawable: Int) {
    Close(R.drawable.melnono_icon_close),
    Info(R.drawable.melnono_icon_info),
    Error(R.drawable.melnono_icon_error),
    Check(R.drawable.melnono_icon_check),
    Checkmark(R.drawable.melnono_icon_checkmark),
    Done(R.drawable.melnono_icon_done),
    Search(R.drawable.melnono_icon_search),
    Invalid(R.drawable.melnono_icon_invalid),
    Valid(R.drawable.melnono_icon_valid),
    TimedOut(R.drawable.melnono_icon_timed_out),
    Sample(R.drawable.melnono_icon_sample),
}
