// Stand-in for `DispatchFault`, the obfuscator runtime's failure type that its rewritten calls may throw
// around a dispatch (not in the tree); nothing here throws it.
package app.tango.core;

final class DispatchFault extends RuntimeException {
}
