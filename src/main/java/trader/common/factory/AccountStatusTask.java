package trader.common.factory;

import ji18n.Language;
import jclient.AppContext;
import jutils.StringUtils;

/** Tells the user that the account is not ready for trading yet. */
class AccountStatusTask implements Runnable {
    private final ApplicationFactory factory;

    AccountStatusTask(ApplicationFactory factory) {
        this.factory = factory;
    }

    @Override
    public void run() {
        // The message is shown over the application frame, and its text is looked up by key in the
        // language resources.
        StringUtils.showMessage(AppContext.getFrame(), Language.get("Account_Not_Ready"));
    }
}
