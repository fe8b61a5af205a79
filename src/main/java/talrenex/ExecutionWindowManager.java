package talrenex;

import jclient.AppContext;
import trader.common.factory.ResolvedValue;

public class ExecutionWindowManager implements ResolvedValue {

    private final AppContext context;

    public ExecutionWindowManager(AppContext context) {
        this.context = context;
    }

    private ExecutionFrame executionFrame;

    /** The open executions window, or null when none is open. */
    public ExecutionFrame getExecutionFrame() {
        return executionFrame;
    }

    public void setExecutionFrame(ExecutionFrame executionFrame) {
        this.executionFrame = executionFrame;
    }
}
