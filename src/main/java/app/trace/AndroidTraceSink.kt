/*
 * Implements the trace sink over android.os.Trace, forwarding begin and end calls only while
 * isTracing() reports true.
 */
package app.trace

import android.os.Trace

class AndroidTraceSink : Trace2.TraceSink {

	override fun beginSection(name: String) {
		if (isTracing()) {
			Trace.beginSection(name)
		}
	}

	override fun endSection() {
		if (isTracing()) {
			Trace.endSection()
		}
	}

	override fun isTracing(): Boolean =
		false
}
