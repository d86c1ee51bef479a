/*
 * Holds a public static int and records its Field in isInProtectionProcess.protection slot 0, so the value can
 * be read or set reflectively.
 */
package app.tango.core;

public class Protection {
    public static int protection = 9;

    // Registers the field above for reflective access.
    public static void register() {
        try {
            // Fails, with the throwable rethrown unchecked, if isInProtectionProcess.protection is null or has
            // no slots.
            isInProtectionProcess.protection[0] = Protection.class.getDeclaredField("protection");
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
