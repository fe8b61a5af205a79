package obtator.jconnection;

/**
 * Cancel on the welcome screen while the login retries: aborts the login thread.
 */
class LoginCancelListener implements Runnable {
    private final LoginThread thread;

    LoginCancelListener(LoginThread thread) {
        this.thread = thread;
    }

    @Override
    public void run() {
        LoginThread.setAborted(thread, true);
    }
}
