package app.markdown.detect

import android.text.Editable

/**
 * Runs the editor's detectors, in order, over each edit: each gets the live text, a snapshot of it, and where
 * the edit inserted how many characters.
 */
class DetectorPipeline(private val detectors: List<(Editable, String, Int, Int) -> Unit>) {
    fun detect(editable: Editable, text: String, start: Int, inserted: Int) {
        detectors.forEach { it(editable, text, start, inserted) }
    }
}
