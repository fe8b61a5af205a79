package talrenex;

/**
 * The delayed save of a cash-activity cache: writes the cache to its file.
 */
class CashActivitySaver implements Runnable {
    private final CashActivityCache cache;

    CashActivitySaver(CashActivityCache cache) {
        this.cache = cache;
    }

    public void run() {
        // The cache is fixed at construction; every run writes that same cache.
        CashActivityCache.saveInstance(cache);
    }
}
