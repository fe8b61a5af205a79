package feature.search.local.locator;

import jclient.AppContext;

import feature.search.SearchLocator;

/**
 * Base of the locators of the application's own items.
 */
public abstract class SearchLocatorBase implements SearchLocator {

    /** The application the locator works in. */
    protected LocatorClient client() {
        return new LocatorClient(AppContext.getInstance());
    }
}
