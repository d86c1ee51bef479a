/*
 * Routes begin and end section calls and the tracing query through one sink, created as an
 * AndroidTraceSink on the first call to any entry point. The private sink field is the only shared
 * state, and every entry point reads it through sink().
 */
package app.trace

object Trace2 {


	private var sink: TraceSink? = null

	@JvmStatic
	fun beginSection(name: String) {
		sink().beginSection(name)
	}

	@JvmStatic
	fun endSection() = sink().endSection()

	/**
	 * Reads the field once into a local so the null check and the return use the same value. After
	 * the first call the field is non-null, and that sink is reused.
	 */
	private fun sink(): TraceSink {
		var s = sink
		if (s == null) {
			// Install the Android sink on first use
			synchronized(Trace2::class.java) {
				s = AndroidTraceSink()
				sink = s
			}
		}
		return s!!
	}

	interface TraceBackend


	private class NoOpTraceBackend : TraceBackend

	interface TraceSink {
		/**
		 * Provides the ability to implement the beginSection() tracing call.
		 *
		 * @param name The name of the method section being traced.
		 * @see android.os.Trace.beginSection
		 */
		fun beginSection(name: String)

		/**
		 * Provides the ability to implement the endSection() tracing call.
		 *
		 * @see android.os.Trace.endSection
		 */
		fun endSection()

		/**
		 * Whether tracing is being actively performed or not.
		 */
		fun isTracing(): Boolean
	}

	@JvmField
	val NO_OP: TraceBackend = NoOpTraceBackend()


	/**
	 * Asks the current sink on every read, so it always gives that sink's own answer.
	 */
	@JvmStatic
	val isTracing2: Boolean
		get() = sink().isTracing()

}
