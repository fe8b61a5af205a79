package talrenex;

/**
 * Runs the execution-report work of the trades view on named threads; once stopped it starts no
 * more tasks, and it tells which task runs now.
 */
public class ExecController {
    /**
     * Volatile, so a stop made on one thread is seen by the threads running tasks.
     */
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

    /** The executions of the session by key, in the order they were reported. */
    private final java.util.Map<String, Trade> executions = new java.util.LinkedHashMap<>();
    /**
     * Copy-on-write, so observers may register or leave while an execution is being handed out.
     */
    private final java.util.List<ReportObserver> observers = new java.util.concurrent.CopyOnWriteArrayList<>();
    /** The models that list the leg executions of combos, by leg key. */
    private final java.util.Map<String, ExecTableModel> legModels = new java.util.HashMap<>();

    public void register(ReportObserver observer) {
        observers.add(observer);
    }

    public void unregister(ReportObserver observer) {
        observers.remove(observer);
        synchronized (legModels) {
            // Removes one leg key mapped to the observer, if any; values().remove drops only the
            // first match.
            legModels.values().remove(observer);
        }
    }

    /** A live execution report: kept by its key and handed to the registered models. */
    public void onExecution(Trade trade) {
        int count;
        synchronized (executions) {
            // A later report with the same key replaces the earlier one but keeps its place in the
            // order.
            executions.put(trade.getKey(), trade);
            // The size is read inside the lock, so the count matches the map just written.
            count = executions.size();
        }
        // the session's count of executions, which the Trades badge and the charts follow
        if (getClient() != null) {
            getClient().getExecutions().setSize(count);
        }
        // Observers are called outside the lock, so one may call back into the controller.
        for (ReportObserver observer : observers) {
            observer.onOrderUpdate(trade, false);
        }
    }

    /** The session's executions of the key's contract. */
    static int getExecCount(ExecController controller, jfix.ConidExchangePair key) {
        int count = 0;
        synchronized (controller.executions) {
            for (Trade trade : controller.executions.values()) {
                // Matches on conid only; the key's exchange plays no part.
                if (trade.getConid() == key.getConid()) {
                    count++;
                }
            }
        }
        return count;
    }

    static jclient.AppContext getClient() {
        return jclient.AppContext.getInstance();
    }

    /** The session's executions, in the order they were reported. */
    public TradeList getTrades() {
        TradeList trades = new TradeList();
        synchronized (executions) {
            trades.addAll(executions.values());
        }
        return trades;
    }

    /** The name of the file the trades are written to when that is switched on. */
    public static String getTradeLogFileName() {
        return "trades.log";
    }

    public Trade findExecution(String key) {
        synchronized (executions) {
            return executions.get(key);
        }
    }

    /** Loads a model again: it is reset, given every execution as a saved one, then the end of the load. */
    public void refresh(ExecTableModel model) {
        java.util.List<Trade> copy;
        synchronized (executions) {
            // Copied under the lock and replayed without it, so new executions are not held up
            // during the load.
            copy = new java.util.ArrayList<>(executions.values());
        }
        model.resetUpdates();
        for (Trade trade : copy) {
            model.onOrderUpdate(trade, true);
        }
        // The end of the load is sent only after every copied execution.
        model.onEndOfLoop();
    }

    public void setLegModel(String legKey, ExecTableModel model) {
        synchronized (legModels) {
            legModels.put(legKey, model);
        }
    }

    public ExecTableModel getLegModel(String legKey) {
        synchronized (legModels) {
            return legModels.get(legKey);
        }
    }

    /** Whether the whole row takes the buy/sell background: for FX executions. */
    public static boolean useSideColors(Trade trade) {
        // Conid 0 never takes side colors, even when the trade is FX.
        return trade.getConid() != 0 && trade.isFx();
    }

    /** The export's header line: the names of the given columns, comma-separated. */
    public static String formatHeader(int[] columns, ExecTableColumnCollection columnInfo, int minSizeToIncludePositions,
            String currentDateTime) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < columns.length; i++) {
            ColumnInfo info = columnInfo.getColumnById(columns[i]);
            if (i > 0) {
                sb.append(',');
            }
            // An unknown column id gives an empty header field, which keeps the fields lined up
            // with the rows.
            sb.append(info == null ? "" : quote(info.getName()));
        }
        return sb.toString();
    }

    /**
     * One execution as an export line: the given columns, comma-separated. An execution without a
     * time gets the export's current time, unless that is switched off.
     */
    public static String formatRow(Trade trade, int[] columns, boolean includePositions, int minSizeToIncludePositions,
            boolean neverSetTimeFromCurrentTime, String currentDateTime) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < columns.length; i++) {
            String value = InputDefaults.valueOf(columns[i], trade);
            // A TIME column with no exec time gets currentDateTime, unless
            // neverSetTimeFromCurrentTime is set.
            if (columns[i] == InputDefaults.TIME && trade.getExecTime() == null && !neverSetTimeFromCurrentTime) {
                value = currentDateTime;
            }
            if (i > 0) {
                sb.append(',');
            }
            sb.append(quote(value));
        }
        return sb.toString();
    }

    private static String quote(String value) {
        if (value == null) {
            // Null becomes an empty field.
            return "";
        }
        // CSV quoting: a value with a comma or quote is wrapped in quotes and inner quotes are
        // doubled, so a"b becomes "a""b".
        return value.indexOf(',') >= 0 || value.indexOf('"') >= 0 ? '"' + value.replace("\"", "\"\"") + '"' : value;
    }
}
