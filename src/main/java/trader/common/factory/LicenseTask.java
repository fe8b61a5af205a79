package trader.common.factory;

import ji18n.Language;
import jclient.AppContext;
import jutils.StringUtils;

/**
 * Asks the user to accept the license agreement; the application does not go on without it.
 */
class LicenseTask implements Runnable {
    private final ApplicationFactory factory;

    LicenseTask(ApplicationFactory factory) {
        this.factory = factory;
    }

    @Override
    public void run() {
        // Declining logs and then ends the whole process with status 0. Accepting simply returns
        // and start-up goes on.
        if (!StringUtils.confirm(AppContext.getFrame(), Language.get("License_Agreement"))) {
            StringUtils.log("License agreement declined, exiting");
            System.exit(0);
        }
    }
}
