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

    /** The session's execution reports, which the executions windows list. */
    private final ExecController controller = new ExecController();

    public ExecController getController() {
        return controller;
    }

    /** The trades' columns: those of the settings, else the default ones. */
    public ExecTableColumnMgr getColumns() {
        belvalio.Settings settings = context.getMainPanel();
        // Without a main panel or its UI, a fresh default column set is built on every call.
        return settings != null && settings.m_ui != null ? settings.m_ui.getExecTableColumnMgr()
                : new ExecTableColumnMgr(new ExecTableColumnCollection());
    }

    /**
     * Opens the executions window (or brings the open one to the front) with the given underlying
     * filter text; null keeps the window's current filter.
     */
    public ExecutionFrame show(String filterText) {
        // A disposed window is no longer displayable, so a new one is built rather than the old
        // one being reshown.
        if (executionFrame == null || !executionFrame.isDisplayable()) {
            executionFrame = new ExecutionFrame(context, controller, getColumns());
            jclient.WindowUtil.placeBelowMainWindow(executionFrame);
        }
        // The filter is set before showing, so the window appears already filtered.
        if (filterText != null) {
            executionFrame.setUnderlyingText(filterText);
        }
        executionFrame.setVisible(true);
        // setVisible alone does not raise a window that is already visible; toFront brings it
        // forward.
        executionFrame.toFront();
        return executionFrame;
    }
}
