package trader.portfolio;

/**
 * The cache of one model account, made under the cache of the account that holds the model.
 */
class ModelCache extends AccountCache {

    private final AccountCache parent;

    ModelCache(AccountCache parent) {
        // The parent is fixed for the model cache's life.
        this.parent = parent;
    }

    /** The cache this model cache was made under. */
    AccountCache getParent() {
        return parent;
    }
}
