package jalrotor;

import jalrotor.def.AccountSpec;

/**
 * The account panel of an option trader page: the account chooser, labelled, that can follow
 * the session's current account.
 */
public class OptTraderKind extends AccountChooser {
    private static final long serialVersionUID = 1L;

    public OptTraderKind(AccountSpec spec, boolean followsSession) {
        // The call also passes true as the third argument.
        super(spec, followsSession, true);
    }

    /** Stops following the session's account. */
    public void destroy() {
        // Call this when the page goes away, or the chooser keeps following the session's account.
        dispose();
    }
}
