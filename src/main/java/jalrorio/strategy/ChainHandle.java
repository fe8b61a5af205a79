package jalrorio.strategy;

import jalrorio.SearchContext;

/**
 * The hold a strategy keeps on the chain its combos are searched in; once released, the search
 * finds no more combos.
 */
public class ChainHandle {
    private final SearchContext search;
    private boolean released;

    public ChainHandle(SearchContext search) {
        this.search = search;
    }

    public boolean isReleased() {
        return released;
    }

    /**
     * One-way: nothing sets released back to false.
     */
    public void release() {
        released = true;
        // A null search still marks the handle released.
        if (search != null) {
            search.setActive(false);
        }
    }
}
