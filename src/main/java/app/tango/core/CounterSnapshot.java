/*
 * A snapshot of named counters; EntryJson writes it as a JSON object of name to count.
 */
package app.tango.core;

import java.util.Map;

public interface CounterSnapshot {
    Map<CounterKey, Long> getCounters();
}
