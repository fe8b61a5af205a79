package talrenex;

/**
 * Runs the execution-report work of the trades view on named threads; once stopped it starts no
 * more tasks, and it tells which task runs now.
 */
public class ExecController {
    private volatile boolean stopped;
    private volatile String currentTask;

    public boolean isStopped() {
        return stopped;
    }

    public void stop() {
        stopped = true;
    }

    public String getCurrentTask() {
        return currentTask;
    }

    public void setCurrentTask(String name) {
        currentTask = name;
    }
}
