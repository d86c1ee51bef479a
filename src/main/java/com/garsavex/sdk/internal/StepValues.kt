/*
 * A media item of the flow (its step context id and document type), and the capture step a
 * medium resolves to.
 */
package com.garsavex.sdk.internal

class wo(private val id: String, private val documentType: String?) {
    fun a(): String = id

    fun c(): String? = documentType
}

/**
 * A capture step: its context, the document type as a string, null for the face, and an nfc flag
 * that is false unless given.
 */
data class pb_2(val context: StepContext, val documentType: String?, val nfc: Boolean = false) {
    companion object {
        /**
         * Fixed steps: the face alone, then document-and-face for each of four document types.
         */
        val q_2 = pb_2(StepContext.FACE, null)
        val s_2 = pb_2(StepContext.DOCUMENT_AND_FACE, "ID_CARD")
        val r_2 = pb_2(StepContext.DOCUMENT_AND_FACE, "DRIVERS_LICENSE")
        val t = pb_2(StepContext.DOCUMENT_AND_FACE, "PASSPORT")
        val u_2 = pb_2(StepContext.DOCUMENT_AND_FACE, "RESIDENCE_PERMIT")

        /**
         * Front steps accept any document type, including null; the four functions below fix the
         * common ones.
         */
        fun x_2(documentType: String?) = pb_2(StepContext.DOCUMENT_FRONT, documentType)

        fun l_2() = x_2("ID_CARD")
        fun j_2() = x_2("DRIVERS_LICENSE")
        fun m_2() = x_2("PASSPORT")
        fun p_2() = x_2("RESIDENCE_PERMIT")

        /**
         * Back steps pass the caller's nfc flag through; none is defined here for a passport.
         */
        fun k_2(nfc: Boolean) = pb_2(StepContext.DOCUMENT_BACK, "ID_CARD", nfc)
        fun i_2(nfc: Boolean) = pb_2(StepContext.DOCUMENT_BACK, "DRIVERS_LICENSE", nfc)
        fun o_2(nfc: Boolean) = pb_2(StepContext.DOCUMENT_BACK, "RESIDENCE_PERMIT", nfc)
    }
}
