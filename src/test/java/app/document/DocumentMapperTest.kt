/*
 * Checks DocumentMapper.resolve, which turns a capture medium and an optional document type into a
 * step value under default feature flags, or into null where no step applies. The expected values
 * show the type name upper-cased whatever its input case, and an unrecognised type failing with an
 * exception rather than yielding null.
 */
package app.document

import com.garsavex.sdk.internal.FeatureFlags
import com.garsavex.sdk.internal.StepContext
import com.garsavex.sdk.internal.pb_2
import com.garsavex.sdk.internal.wo
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Test

class DocumentMapperTest {
    private val flags = FeatureFlags()

    @Test
    fun mediaMapToStepValues() {
        assertEquals(pb_2.q_2, DocumentMapper.resolve(wo("face", null), flags))
        assertEquals(pb_2(StepContext.DOCUMENT_FRONT, "DRIVERS_LICENSE"),
            DocumentMapper.resolve(wo("document-front", "drivers_license"), flags))
        // The back of an ID card is expected with nfc set, unlike the driver's licence front
        // above.
        assertEquals(pb_2(StepContext.DOCUMENT_BACK, "ID_CARD", nfc = true),
            DocumentMapper.resolve(wo("document-back", "id_card"), flags))
        assertEquals(pb_2.t, DocumentMapper.resolve(wo("document-and-face", "Passport"), flags))
    }

    @Test
    fun missingAndPassportTypesAndOtherMedia() {
        assertEquals(pb_2.x_2(null), DocumentMapper.resolve(wo("document-front", null), flags))
        // Only the front accepts a missing type; the back medium gives null both for PASSPORT and
        // for no type at all.
        assertNull(DocumentMapper.resolve(wo("document-back", "PASSPORT"), flags))
        assertNull(DocumentMapper.resolve(wo("document-back", null), flags))
        assertNull(DocumentMapper.resolve(wo("sensor-gyroscope", null), flags))
    }

    @Test
    fun unknownDocumentTypeThrows() {
        val error = assertThrows(DocumentMapper.UnknownDocumentException::class.java) {
            DocumentMapper.resolve(wo("document-front", "library_card"), flags)
        }
        // The message keeps the type exactly as passed, in lower case.
        assertEquals("Unknown document type library_card", error.message)
    }
}
