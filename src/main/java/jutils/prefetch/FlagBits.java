package jutils.prefetch;

import jutils.StringUtils;

/**
 * Loads the classes of a class's package in the background, so their first use is quick.
 */
class FlagBits implements Runnable {
    private final Class<?> type;

    FlagBits(Class<?> type) {
        this.type = type;
    }

    @Override
    public void run() {
        try {
            ClassPrefetcher.preparePackage(type.getPackage().getName(), false);
        } catch (ClassNotFoundException | RuntimeException e) {
            // Class-not-found and runtime failures are logged, not rethrown.
            StringUtils.logSilently(e);
        }
    }
}
