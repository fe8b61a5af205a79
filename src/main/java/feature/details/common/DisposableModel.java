package feature.details.common;

/**
 * A model that holds registrations or a session and must be destroyed when its view goes away.
 */
public interface DisposableModel {

    /** Releases what the model registered and drops its listeners. */
    void destroy();
}
