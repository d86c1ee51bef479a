/*
 * The design system's motion specs: defaultSpec for ordinary changes, emphasizedSpec for state
 * switches such as a button starting to load.
 */
package animation

import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.FiniteAnimationSpec
import androidx.compose.animation.core.tween

object HelyxAnimations {
    fun <T> defaultSpec(): FiniteAnimationSpec<T> = tween(durationMillis = 150)

    fun <T> emphasizedSpec(): FiniteAnimationSpec<T> = tween(durationMillis = 300, easing = FastOutSlowInEasing)
}
