/*
 * Checks both Strings implementations. DefaultStrings returns English texts and fills in formatter
 * arguments. TranslatedStrings looks up each property by its dotted key and replaces every {{1}}
 * placeholder with the argument. A key missing from the map throws NoSuchElementException naming
 * that key, unless the map was built with withDefault, whose function then supplies the value.
 */
package com.garsavex.sdk

import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test

class StringsTest {
    @Test
    fun defaultsAreEnglishAndFormattersFillTheArgument() {
        val strings: Strings = DefaultStrings()
        assertEquals("Close", strings.vrff_close)
        assertEquals("Germany", strings.vrff_countries_DE)
        assertEquals("Maximum length: 9 characters", strings.vrff_nfc_data_entry_error_maxlen("9"))
    }

    @Test
    fun translatedStringsReadDottedKeysAndFillPlaceholder() {
        // Property names map to dotted keys, so the double underscore in
        // hlx__components_header_logo_alt matches the key "hlx._components.header.logo.alt".
        val strings: Strings = TranslatedStrings(
            mapOf(
                "vrff.close" to "Schließen",
                "hlx._components.header.logo.alt" to "Logo von {{1}}",
                "vrff.nfc.data.entry.error.maxlen" to "Höchstens {{1}} Zeichen, {{1}}!",
            )
        )
        assertEquals("Schließen", strings.vrff_close)
        assertEquals("Logo von Garsavex", strings.hlx__components_header_logo_alt("Garsavex"))
        // Both {{1}} placeholders receive the same argument.
        assertEquals("Höchstens 9 Zeichen, 9!", strings.vrff_nfc_data_entry_error_maxlen("9"))
    }

    @Test
    fun missingTranslationThrowsUnlessTheMapFallsBack() {
        val values = mapOf("vrff.close" to "Fermer")
        // The map has no "vrff.btn.skip", so reading the property throws, and the message names
        // the dotted key.
        val error = assertThrows(NoSuchElementException::class.java) { TranslatedStrings(values).vrff_btn_skip }
        assertEquals(true, error.message!!.contains("vrff.btn.skip"))
        // withDefault answers a missing key with "[key]", and keys that are present keep their
        // translated values.
        val fallback = TranslatedStrings(values.withDefault { "[$it]" })
        assertEquals("[vrff.btn.skip]", fallback.vrff_btn_skip)
        assertEquals("Fermer", fallback.vrff_close)
    }
}
