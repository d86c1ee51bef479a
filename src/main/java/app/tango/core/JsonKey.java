/*
 * The name under which JsonEncoder writes a value.
 */
package app.tango.core;

final class JsonKey {
    final String name;

    JsonKey(String name) {
        this.name = name;
    }
}
