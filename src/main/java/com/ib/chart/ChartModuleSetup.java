package com.ib.chart;

/**
 * The one-time set-up of the chart module, run when the program first loads the module.
 */
final class ChartModuleSetup {

    private static boolean initialized;

    private ChartModuleSetup() {
    }

    /** Runs the set-up once; later calls do nothing. */
    static synchronized void init() {
        if (initialized) {
            return;
        }
        // synchronized makes the check and the set one step, so concurrent first calls run the
        // set-up once.
        initialized = true;
    }
}
