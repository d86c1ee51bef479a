// Stand-in for the obfuscator's string-decoding runtime (the reflective primitive loader `MethodCache`), which is not in the tree. It decodes
// nothing: lookups find no cached primitive and loading one fails with a clear message, so a path
// that needs a hidden string stops there (see README, "Hidden strings").
package app.tango.core;

final class MethodCache {
    private MethodCache() {}

    static Object get(int id) {
        return null;
    }

    static Object cached(int id) {
        return null;
    }

    static Object find(int id) {
        return null;
    }

    static Object load(char flag, int a, int b, int id, boolean statik, String name, Class[] types) {
        throw HiddenStrings.unavailable("MethodCache.load");
    }

    static Object resolve(char flag, int a, int b, int id, boolean statik, String name, Class[] types) {
        throw HiddenStrings.unavailable("MethodCache.resolve");
    }
}
