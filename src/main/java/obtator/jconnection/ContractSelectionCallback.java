package obtator.jconnection;

import obtator.feature.welcome.WelcomeScreen;

/**
 * Shows the welcome screen a moment after the login started, if the login has not finished by
 * then.
 */
class ContractSelectionCallback implements Runnable {
    private final LoginThread thread;

    ContractSelectionCallback(LoginThread thread) {
        this.thread = thread;
    }

    @Override
    public void run() {
        // A login that has already finished never brings up the welcome screen.
        if (!LoginThread.isFinished(thread)) {
            WelcomeScreen.show();
        }
    }
}
