package jalrotor.models;

/**
 * Told the result of a request to the account models, such as whether a model was deleted.
 */
public interface ResultHandler {

    /**
     * The result arrives untyped; Callbacks.wrap casts it for typed callbacks.
     */
    void handle(Object result);
}
