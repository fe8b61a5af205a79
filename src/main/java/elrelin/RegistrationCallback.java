package elrelin;

/**
 * Told when a symbol registration attempt found nothing, so the next kind of attempt can be made.
 */
public interface RegistrationCallback {
    /**
     * Each call moves on to the next kind of attempt.
     */
    void advanceRegistrationState();
}
