/*
 * Drives the auto export of trades from a daemon java.util.Timer that calls check once a minute
 * with the time cut to the minute. check reads the system settings on every call, so changed times
 * take effect while the timer runs; restart is needed to start or stop the timer when auto export
 * is switched on or off or the interval falls below 1. lastExport carries over between checks and
 * stop clears it, so after a restart the first minute inside the window exports at once.
 */
package talrenex;

import java.text.SimpleDateFormat;
import java.time.LocalTime;
import java.util.Date;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import belvalio.SystemSettings;

import jclient.AppContext;

import jutils.ContractDetails;
import jutils.StringUtils;

/**
 * Exports the session's trades to the auto-export file as the system settings say: every
 * interval minutes between the start and stop times (a window past midnight wraps), and at each
 * of the extra export times. restart() takes changed settings into use.
 */
public class TradeExportManager {
    private static final long CHECK_MS = 60 * 1000L;

    private final AppContext context;
    private Timer timer;
    private LocalTime lastExport;

    public TradeExportManager(AppContext context) {
        this.context = context;
    }

    /** Stops the export and, when auto export is on, starts it again with the current settings. */
    public synchronized void restart() {
        stop();
        SystemSettings settings = settings();
        if (settings == null || !settings.isAutoExportEnabled() || settings.getAutoExportInt() < 1) {
            return;
        }
        // A daemon thread, so the timer does not keep the application running; the first check
        // comes one minute after restart.
        timer = new Timer("TradeExport", true);
        timer.scheduleAtFixedRate(new TimerTask() {
            public void run() {
                // Seconds and nanos are cut so the time compares equal with HH:MM settings and
                // with lastExport.
                check(LocalTime.now().withSecond(0).withNano(0));
            }
        }, CHECK_MS, CHECK_MS);
    }

    public synchronized void stop() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        lastExport = null;
    }

    private SystemSettings settings() {
        return AppContext.getSettings() == null ? null : AppContext.getSettings().getSystemSettings();
    }

    /** Exports when the minute is due: an extra export time, or the interval is up inside the window. */
    synchronized void check(LocalTime now) {
        SystemSettings settings = settings();
        if (settings == null || !settings.isAutoExportEnabled()) {
            return;
        }
        boolean due = isExtraTime(settings.getAutoExportTimes(), now);
        LocalTime start = parse(settings.getAutoExportStart());
        LocalTime stop = parse(settings.getAutoExportStop());
        if (!due && start != null && stop != null && inWindow(now, start, stop)) {
            // Interval exports count only inside the window, and the first one is due at once when
            // nothing has been exported since the last stop; with interval 15 and a last export at
            // 09:00, 09:15 is due.
            due = lastExport == null || minutesBetween(lastExport, now) >= settings.getAutoExportInt();
        }
        // Keeps a minute from exporting twice, for example when an extra time falls on a minute
        // the interval already made due.
        if (due && !now.equals(lastExport)) {
            lastExport = now;
            export(settings);
        }
    }

    private static boolean isExtraTime(List times, LocalTime now) {
        for (Object time : times) {
            if (now.equals(parse(String.valueOf(time)))) {
                return true;
            }
        }
        return false;
    }

    private static boolean inWindow(LocalTime now, LocalTime start, LocalTime stop) {
        // When start is after stop, the window wraps past midnight: start 22:00 and stop 02:00
        // take in 23:30 and 01:30 but not 12:00. Both ends count as inside.
        return start.isAfter(stop) ? !now.isBefore(start) || !now.isAfter(stop)
                : !now.isBefore(start) && !now.isAfter(stop);
    }

    private static long minutesBetween(LocalTime from, LocalTime to) {
        long minutes = java.time.Duration.between(from, to).toMinutes();
        // A negative gap means midnight has passed: from 23:50 to 00:10 is -1420 + 1440 = 20
        // minutes.
        return minutes < 0 ? minutes + 24 * 60 : minutes;
    }

    /** The time of an HH:MM text, or null when it is none. */
    private static LocalTime parse(String text) {
        String time = ContractDetails.normalizeTime(text, true);
        return StringUtils.isEmpty(time) ? null : LocalTime.parse(time);
    }

    /** Writes the session's trades, in the auto-export columns, to the auto-export file. */
    private void export(SystemSettings settings) {
        String path = settings.getExportFilePath();
        ExecTableColumnMgr columnMgr = settings.getExecAutoExportColumnMgr();
        // Without a file path or export columns there is nothing to write, so the export is
        // skipped.
        if (StringUtils.isEmpty(path) || columnMgr == null || columnMgr.getCollection() == null) {
            return;
        }
        ExecTableColumnCollection columns = columnMgr.getCollection();
        // Only the visible columns are exported, in their shown order.
        int[] ids = new int[columns.getVisibleCount()];
        for (int i = 0; i < ids.length; i++) {
            ids[i] = columns.getColumn(i).getColId();
        }
        TradeList trades = context.getServices().getExecutionWindows().getController().getTrades();
        String now = new SimpleDateFormat("yyyyMMdd HH:mm:ss").format(new Date());
        try {
            new TradeFileExporter().exportTrades(path, ids, columns, 0, false, 0, false, now, trades);
        } catch (Exception e) {
            StringUtils.logError("auto export to " + path + " failed", e);
        }
    }
}
