package app.tango.core;

import java.util.ArrayList;

/**
 * Abstract holder for a public static counter and list with no methods; they start as 0 and null.
 */
public abstract class SharedState {
    public static int count;
    public static ArrayList pending;
}
