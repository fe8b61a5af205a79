package jclient;

/**
 * Returned by {@link AppContext#getController()}.
 */
public class SessionController {

    private boolean launched;

    public boolean isLaunched() {
        return launched;
    }

    public void setLaunched(boolean launched) {
        this.launched = launched;
    }

    /** The session's contract factory. */
    public ContractFactory getContractFactory() {
        return AppContext.getInstance().contractFactory;
    }

    private java.util.concurrent.ExecutorService executor;

    /** Runs the task on the controller's own thread, in the order the tasks are handed in. */
    public synchronized void execute(Runnable task) {
        if (executor == null) {
            executor = java.util.concurrent.Executors.newSingleThreadExecutor(runnable -> {
                Thread thread = new Thread(runnable, "SessionController");
                thread.setDaemon(true);
                return thread;
            });
        }
        executor.execute(task);
    }
}
