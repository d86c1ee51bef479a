/*
 * What a verification step captures or collects. Each context has the id the flow's media carry;
 * a context may answer to another id while a feature flag is set.
 */
package com.garsavex.sdk.internal

enum class StepContext(private val id: String, private val flaggedId: (FeatureFlags) -> String? = { null }) {
    DOCUMENT_FRONT("document-front"),
    DOCUMENT_AND_FACE("document-and-face"),
    DOCUMENT_FRONT_WITH_SIGNATURE("document-front-with-signature"),
    DOCUMENT_BACK("document-back"),
    FACE("face"),
    DEVICE_INFO("device-info"),
    TOUCH_DATA("touch-data"),
    SENSOR_GYROSCOPE("sensor-gyroscope"),
    SENSOR_AMBIENT_LIGHT("sensor-ambient-light"),
    SENSOR_MAGNETIC_FIELD("sensor-magnetic-field"),
    SENSOR_ACCELEROMETER("sensor-accelerometer"),
    CPF_INPUT("cpf-input"),
    BARCODE_PDF417("barcode-pdf417"),
    PROOF_OF_ADDRESS_WITH_LIVENESS_V2("proof-of-address-with-liveness-v2"),
    PROOF_OF_ADDRESS_V2("proof-of-address-v2"),
    DOCUMENT_NFC("document-nfc"),
    DOCUMENT_FRONT_BARCODE("document-front-barcode"),
    DIGITAL_DOCUMENT("digital-document"),
    DOCUMENT_BACK_BARCODE("document-back-barcode"),
    NONE("none");

    fun c(): String = id

    fun b(): (FeatureFlags) -> String? = flaggedId
}
