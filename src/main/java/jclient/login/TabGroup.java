package jclient.login;

/**
 * One step of the login, run on its own thread by LoginProcess. A step whose shouldRun answers
 * false is skipped; a failure is kept for LoginProcess to read.
 */
abstract class TabGroup implements Runnable {
    private volatile boolean done;
    private volatile Exception failure;

    protected abstract String getName();

    public abstract void execute() throws Exception;

    protected boolean shouldRun() {
        return true;
    }

    /** Called by LoginProcess when the user cancels while this step runs. */
    protected void cancel() {
    }

    @Override
    public final void run() {
        try {
            if (shouldRun()) {
                execute();
            }
        } catch (Exception e) {
            failure = e;
        } finally {
            // Set after a failure as well, so done means finished, not succeeded.
            done = true;
        }
    }

    boolean isDone() {
        return done;
    }

    Exception getFailure() {
        return failure;
    }
}
