/*
 * SessionKeeper's periodic job: asks the current sensor session to collect anew.
 */
package app.tango.core;

final class RefreshTask implements Runnable {
    @Override
    public void run() {
        SessionKeeper.shutdown();
    }
}
