package jalrotor.models;

/**
 * Adapts typed result callbacks to the handlers the account models take.
 */
public final class Callbacks {

    private Callbacks() {
    }

    /** A handler that hands each result, cast to the callback's type, to the callback. */
    @SuppressWarnings("unchecked")
    public static <T> ResultHandler wrap(final ResultCallback<T> callback) {
        return new ResultHandler() {
            @Override
            public void handle(Object result) {
                // The cast is unchecked: a result of the wrong type fails with a
                // ClassCastException when the callback receives it.
                callback.onResult((T) result);
            }
        };
    }
}
