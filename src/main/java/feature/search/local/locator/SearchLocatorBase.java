package feature.search.local.locator;

import jclient.AppContext;

import feature.search.SearchCallback;
import feature.search.SearchLocator;
import feature.search.animation.AnimationState;

/**
 * Base of the locators of the application's own items.
 */
public abstract class SearchLocatorBase implements SearchLocator {

    /** The application the locator works in. */
    protected LocatorClient client() {
        // A new client per call, over the application instance at that moment.
        return new LocatorClient(AppContext.getInstance());
    }

    /** A highlight's run that ends the callback's presentation when it finishes. */
    protected AnimationState animationFor(final SearchCallback callback) {
        // Completion is tied to the end of the highlight, so locators that animate advance and
        // never complete themselves.
        return new AnimationState(new Runnable() {
            public void run() {
                callback.onPresentationCompleted();
            }
        });
    }
}
