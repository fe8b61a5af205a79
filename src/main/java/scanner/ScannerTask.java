package scanner;

import belvalio.ScannerContent;

/**
 * One scan run for a scanner content. Starting registers it with the session's scanner manager
 * and tells the listener; each answer is handed to the listener's contracts sink and ends the
 * scan. Stand-in for the scanner service: no scanner server is reached from here, so answers
 * come only through {@link #onResponse(ScanResponse)}.
 */
public class ScannerTask {

    /** What the task has come to. */
    public static class Flags {
        private boolean started;
        private boolean finished;

        public boolean isStarted() {
            return started;
        }

        public void setStarted(boolean started) {
            this.started = started;
        }

        public boolean isFinished() {
            return finished;
        }

        public void setFinished(boolean finished) {
            this.finished = finished;
        }
    }

    /** The state of the task. */
    public static class State {
        private final Flags flags = new Flags();

        public Flags getFlags() {
            return flags;
        }
    }

    private final ScannerContent content;
    private final ScannerListener listener;
    private final State state = new State();

    public ScannerTask(ScannerContent content, ScannerListener listener) {
        this.content = content;
        this.listener = listener;
    }

    public ScannerContent getContent() {
        return content;
    }

    public ScannerListener getListener() {
        return listener;
    }

    public State getState() {
        return state;
    }

    /** Whether the scan has delivered everything. */
    public boolean isComplete() {
        return state.getFlags().isFinished();
    }

    public void start() {
        if (state.getFlags().isStarted()) {
            return;
        }
        state.getFlags().setStarted(true);
        jclient.AppContext.getInstance().getScannerManager().addScanner(this);
        listener.onStarted(false);
    }

    public void stop() {
        if (!state.getFlags().isStarted()) {
            return;
        }
        state.getFlags().setStarted(false);
        jclient.AppContext.getInstance().getScannerManager().removeScanner(this);
        listener.onStopped();
    }

    /** An answer of the scan: its contracts go to the sink, then the scan is complete. */
    public void onResponse(ScanResponse response) {
        if (isComplete()) {
            return;
        }
        ContractsListener sink = listener.getContractsSink();
        if (sink != null) {
            sink.onContracts(response.getContracts());
        }
        listener.onComplete(true);
    }

    /** An error of the scan's request. */
    public void onError(String message) {
        listener.onMessage(message);
    }
}
