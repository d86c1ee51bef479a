// Stand-in for `ProtectionGate`, a holder of the obfuscator's runtime-protection flags, which is not in the
// tree. Only its installers name it (none is called), through hidden names; it holds nothing here.
package app.tango.core;

final class ProtectionGate {
}
