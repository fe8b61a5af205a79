package app.brabeto;

import jfix.AccountEnd;

/**
 * Told when the server has sent all the data of an account request.
 */
public interface AccountEndListener {

    /**
     * Called after the last data item of an account request has arrived.
     */
    void onAccountEnd(AccountEnd end);
}
