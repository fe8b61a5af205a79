package scanner;

import belvalio.ScannerContent;

/**
 * One scan run for a scanner content. Starting registers it with the session's scanner manager,
 * tells the listener and sends the scan the session can send: the query of the content's scan
 * type by code (a "U" request of kind 95, the code in Text, 58, the instrument type in
 * SecurityType, 167, when the content names one). Its answers, one contract each, the last with
 * LastFragment (893) Y, make one response, cut to the content's maximum of rows; the response is
 * handed to the listener's contracts sink and ends the scan.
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
        // Starting twice is a no-op: the second call neither registers again nor sends a second
        // scan.
        if (state.getFlags().isStarted()) {
            return;
        }
        state.getFlags().setStarted(true);
        jclient.AppContext.getInstance().getScannerManager().addScanner(this);
        listener.onStarted(false);
        send();
    }

    private static final java.util.concurrent.atomic.AtomicInteger SCAN_IDS = new java.util.concurrent.atomic.AtomicInteger();
    private String requestId;

    private void send() {
        final jfix.TradingService service = jclient.AppContext.getFixSession();
        final ScanType scanType = content.getParameter();
        final Instrument instrument = content.getInstrument();
        // The counter is shared by all tasks, so each send gets its own id (for example "scan-1",
        // then "scan-2") and answers are routed by that id.
        final String id = "scan-" + SCAN_IDS.incrementAndGet();
        final Contracts found = new Contracts();
        // Kept so that stop can remove the listener registered under the id of the last scan sent.
        requestId = id;
        jfix.FixRequest request = new jfix.FixRequest() {
            @Override
            public void appendTo(StringBuffer buffer) {
                appendTag(buffer, 6040, 95);
                addField(buffer, 320, id);
                // With no scan type, tag 58 is still sent, with an empty value.
                addField(buffer, 58, scanType == null ? "" : scanType.getCode());
                // SecurityType is added only for a qualified instrument whose kind is not empty.
                if (instrument != null && instrument.isQualified() && jutils.StringUtils.isNotEmpty(instrument.getKind())) {
                    addField(buffer, 167, instrument.getKind());
                }
            }
        };
        // A missing session counts as not sent, and submit is never tried.
        boolean sent = service != null && service.submit(request, id, message -> {
            // A maximum of zero or less means no limit. With a maximum of 2 and three answers, two
            // contracts are kept, but the third answer's LastFragment is still read.
            int max = content.getMaxItems();
            // Answers without field 6008 add no contract.
            if (message.hasField(6008) && (max <= 0 || found.size() < max)) {
                found.add(new Contract(message.getInt(6008)));
            }
            // Any value other than "N", including a missing field, ends the response.
            if (!"N".equals(message.getField(893))) {
                service.removeListener(id);
                onResponse(new ScanResponse(found));
            }
        });
        if (!sent) {
            // A failed submit also drops any listener under the id. onError only passes the text
            // on, so the task stays started and registered.
            if (service != null) {
                service.removeListener(id);
            }
            onError("the scan was not sent");
        }
    }

    public void stop() {
        if (!state.getFlags().isStarted()) {
            return;
        }
        // Clearing started lets a later start send a new scan.
        state.getFlags().setStarted(false);
        jclient.AppContext.getInstance().getScannerManager().removeScanner(this);
        jfix.TradingService service = jclient.AppContext.getFixSession();
        if (service != null && requestId != null) {
            service.removeListener(requestId);
        }
        listener.onStopped();
    }

    /** An answer of the scan: its contracts go to the sink, then the scan is complete. */
    public void onResponse(ScanResponse response) {
        if (isComplete()) {
            return;
        }
        ContractsListener sink = listener.getContractsSink();
        // The sink may be absent; the listener still hears onComplete.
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
