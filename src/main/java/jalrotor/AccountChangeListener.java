package jalrotor;

/**
 * Told when the account the session works with changes.
 */
public interface AccountChangeListener {
    /**
     * accountId names the account now in use.
     */
    void onAccountChanged(String accountId);
}
