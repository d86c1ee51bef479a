// Stand-in for `FlagConverter`, a holder of the obfuscator's runtime-protection flags, which is not in the
// tree. Only dead private installers name it, through a hidden field name; it holds nothing here.
package app.tango.core;

final class FlagConverter {
}
