package obtator.jconnection;

/**
 * Cancel on the welcome screen once connected: the login is past the point of abort, unless it has
 * not finished yet, in which case the thread is still told to stop.
 */
class PointList implements Runnable {
    private final LoginThread thread;

    PointList(LoginThread thread) {
        this.thread = thread;
    }

    @Override
    public void run() {
        // A finished login is left as it is; only one still running is told to stop.
        if (!LoginThread.isFinished(thread)) {
            LoginThread.setAborted(thread, true);
        }
    }
}
