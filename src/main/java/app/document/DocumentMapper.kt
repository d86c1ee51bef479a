/*
 * Maps media descriptors and document type strings to pb_2 values. resolve picks a yo case for the
 * media and, for the document cases, delegates to one of the per-type mappers. Those mappers throw
 * UnknownDocumentException for unrecognised types, and resolve lets it propagate.
 */
package app.document

import com.garsavex.sdk.internal.pb_2
import com.garsavex.sdk.internal.wo
import com.garsavex.sdk.internal.FeatureFlags as x9_2
import com.garsavex.sdk.internal.StepContext as yo
import java.util.Locale

object DocumentMapper {

    @JvmStatic
    fun resolve(media: wo, featureFlags: x9_2): pb_2? =
        when (yo.values().firstOrNull { it.c() == media.a() || it.b().invoke(featureFlags) == media.a() }) {
            yo.FACE -> pb_2.q_2
            // A missing document type falls back to pb_2.x_2(null) instead of null.
            yo.DOCUMENT_FRONT ->
                media.c()
                    ?.let { defaultForType(it) }
                    ?: pb_2.x_2(null)
            // A missing type yields null here, and isNfcSession is passed as true.
            yo.DOCUMENT_BACK -> media.c()?.let { documentForType(it, true) }
            yo.DOCUMENT_AND_FACE -> media.c()?.let { singletonForType(it) }
            else -> null
        }

    /**
     * Uppercasing with Locale.US keeps matching case-insensitive and unaffected by the device
     * locale. PASSPORT maps to null, and any other unknown string throws.
     */
    @JvmStatic
    fun documentForType(documentType: String, isNfcSession: Boolean): pb_2? =
        when (documentType.uppercase(Locale.US)) {
            "ID_CARD" -> pb_2.k_2(isNfcSession)
            "DRIVERS_LICENSE" -> pb_2.i_2(isNfcSession)
            "PASSPORT" -> null
            "RESIDENCE_PERMIT" -> pb_2.o_2(isNfcSession)
            else -> throw UnknownDocumentException("Unknown document type $documentType")
        }

    /**
     * Unlike documentForType, every known type here, PASSPORT included, maps to a non-null value.
     */
    @JvmStatic
    fun singletonForType(documentType: String): pb_2 =
        when (documentType.uppercase(Locale.US)) {
            "ID_CARD" -> pb_2.s_2
            "DRIVERS_LICENSE" -> pb_2.r_2
            "PASSPORT" -> pb_2.t
            "RESIDENCE_PERMIT" -> pb_2.u_2
            else -> throw UnknownDocumentException("Unknown document type $documentType")
        }

    /**
     * Uses the same four-way match but calls the matching pb_2 function instead of reading a
     * field.
     */
    fun defaultForType(documentType: String): pb_2 =
        when (documentType.uppercase(Locale.US)) {
            "ID_CARD" -> pb_2.l_2()
            "DRIVERS_LICENSE" -> pb_2.j_2()
            "PASSPORT" -> pb_2.m_2()
            "RESIDENCE_PERMIT" -> pb_2.p_2()
            else -> throw UnknownDocumentException("Unknown document type $documentType")
        }

    class UnknownDocumentException(message: String) : Exception(message)
}
