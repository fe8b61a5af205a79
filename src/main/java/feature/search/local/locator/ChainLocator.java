package feature.search.local.locator;

import java.util.ArrayList;
import java.util.List;

import feature.search.SearchCallback;
import feature.search.SearchLocator;

/**
 * Runs its locators one after the other: each starts when the one before it advanced, and the
 * first failure ends the chain.
 */
public class ChainLocator implements SearchLocator {
    private final List<SearchLocator> locators = new ArrayList<SearchLocator>();

    public ChainLocator add(SearchLocator locator) {
        locators.add(locator);
        return this;
    }

    public void locate(SearchCallback callback) {
        // An empty chain advances at once with 0, so it passes straight through to whatever
        // follows it.
        if (locators.isEmpty()) {
            callback.advance(0);
            return;
        }
        // Only the first locator starts here; each later one is started in turn through the
        // callback chain.
        locators.get(0).locate(new ForwardingCallback(this, 0, callback));
    }

    static List<SearchLocator> locatorsOf(ChainLocator chain) {
        return chain.locators;
    }
}
