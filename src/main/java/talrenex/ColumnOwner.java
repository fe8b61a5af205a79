package talrenex;

/**
 * A clearing ticket that cannot be accepted as it stands, with the reason to show the user.
 */
public class ColumnOwner extends Exception {

    /**
     * The message is what the user sees; the cause keeps the underlying failure.
     */
    public ColumnOwner(String message, Throwable cause) {
        super(message, cause);
    }
}
