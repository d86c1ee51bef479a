/*
 * Exposes the light sensor as a flow: each collection registers its own listener and unregisters
 * it when collection stops.
 */
package com.garsavex.sdk.internal

import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.emptyFlow

/**
 * The ambient light the device's light sensor reports, in lux with the sensor's accuracy; no
 * readings where the device has no light sensor.
 */
class LightSensorUseCase(context: Context) {
    private val sensorManager = context.getSystemService(Context.SENSOR_SERVICE) as SensorManager

    data class LightSensorState(val accuracy: Int?, val lux: Float?)

    operator fun invoke(): Flow<LightSensorState> {
        /**
         * A device without a light sensor gets a flow that completes at once with no readings.
         */
        val sensor = sensorManager.getDefaultSensor(Sensor.TYPE_LIGHT) ?: return emptyFlow()
        return callbackFlow {
            // Holds the last accuracy onAccuracyChanged reported; until one arrives, each reading
            // carries its event's own accuracy.
            var accuracy: Int? = null
            val listener = object : SensorEventListener {
                override fun onSensorChanged(event: SensorEvent) {
                    // The lux value is values[0], or null when the event has no values.
                    trySend(LightSensorState(accuracy ?: event.accuracy, event.values.firstOrNull()))
                }

                override fun onAccuracyChanged(sensor: Sensor, newAccuracy: Int) {
                    accuracy = newAccuracy
                }
            }
            sensorManager.registerListener(listener, sensor, SensorManager.SENSOR_DELAY_NORMAL)
            // Keeps the flow open until the collector cancels, then unregisters the listener.
            awaitClose { sensorManager.unregisterListener(listener) }
        }
    }
}
