package jclient.selectmenu;

import jutils.Response;

/**
 * Told the answer to a lookup made from a selection menu, or why it failed.
 */
public interface ResponseListener {
    /** By default the answer goes to onResponse when it is a message. */
    default void onSelect(Response response) {
        // A response that is not a message is dropped unless onSelect is overridden.
        if (response instanceof jutils.Message) {
            onResponse((jutils.Message) response);
        }
    }

    /** By default the failure goes to onError. */
    default void onFailure(Object request, String error) {
        // Overriding onFailure bypasses onError, so a listener should override only one of the
        // pair.
        onError(request, error);
    }

    /** The answer as a message; listeners on messages override this instead of onSelect. */
    default void onResponse(jutils.Message response) {
    }

    /** The request failed; listeners on messages override this instead of onFailure. */
    default void onError(Object request, String error) {
    }
}
