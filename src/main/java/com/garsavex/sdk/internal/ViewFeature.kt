/*
 * Views driven by a feature: the view dispatches actions to its feature and shows the states and
 * effects the feature sends back while the view is attached. The host (an activity or a context
 * wrapping it) is the FeatureProvider that hands each view its feature.
 */
package com.garsavex.sdk.internal

import android.content.Context
import android.content.ContextWrapper
import android.util.AttributeSet
import android.widget.FrameLayout
import kotlin.reflect.KClass

interface Feature<out S : Any, in A : Any, out E : Any> {
    fun dispatch(action: A)
    fun subscribe(onState: (S) -> Unit, onEffect: (E) -> Unit)
    fun unsubscribe()
}

interface FeatureProvider {
    fun <S : Any, A : Any, E : Any> feature(state: KClass<S>, action: KClass<A>, effect: KClass<E>): Feature<S, A, E>
}

class FeatureLazy<S : Any, A : Any, E : Any>(
    private val provider: () -> FeatureProvider,
    private val state: KClass<S>,
    private val action: KClass<A>,
    private val effect: KClass<E>,
) : Lazy<Feature<S, A, E>> {
    private var feature: Feature<S, A, E>? = null

    override val value: Feature<S, A, E>
        get() = feature ?: provider().feature(state, action, effect).also { feature = it }

    override fun isInitialized() = feature != null
}

abstract class ViewFeature<S : Any, A : Any, E : Any>(context: Context, attrs: AttributeSet?) :
    FrameLayout(context, attrs) {

    val featureProvider: FeatureProvider
        get() = generateSequence(context) { (it as? ContextWrapper)?.baseContext }
            .filterIsInstance<FeatureProvider>().first()

    abstract fun getFeature(): Feature<S, A, E>

    abstract fun showState(state: S)

    abstract fun showEffect(effect: E)

    fun dispatch(action: A) = getFeature().dispatch(action)

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (!isInEditMode) getFeature().subscribe(::showState, ::showEffect)
    }

    override fun onDetachedFromWindow() {
        if (!isInEditMode) getFeature().unsubscribe()
        super.onDetachedFromWindow()
    }
}
