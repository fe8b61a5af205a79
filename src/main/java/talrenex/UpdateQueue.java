package talrenex;

import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

import javax.swing.SwingUtilities;

/**
 * Executions waiting to be added to an executions model. They are added in order on the event
 * thread; the markers reset the model (RESET_MARKER), end a load (END_OF_LOOP) or end the
 * executions (END_MARKER), and each flush is followed by the model's flush task and the given
 * runnable.
 */
public class UpdateQueue {
    private final ExecTableModel model;
    private final Runnable afterFlush;
    private final List<Trade> queue = new ArrayList<>();
    private boolean scheduled;
    private boolean stopped;

    public UpdateQueue(ExecTableModel model, Runnable afterFlush) {
        this.model = model;
        this.afterFlush = afterFlush;
    }

    public void enqueue(Trade trade) {
        synchronized (queue) {
            if (stopped) {
                return;
            }
            queue.add(trade);
            if (scheduled) {
                return;
            }
            scheduled = true;
        }
        SwingUtilities.invokeLater(this::flush);
    }

    public void clear() {
        synchronized (queue) {
            queue.clear();
        }
    }

    public void stop() {
        synchronized (queue) {
            stopped = true;
            queue.clear();
        }
    }

    /** Drops the waiting executions that took place before the given time. */
    public void purgeBefore(Date time) {
        synchronized (queue) {
            for (Iterator<Trade> it = queue.iterator(); it.hasNext();) {
                Trade t = it.next();
                if (t.getExecTime() != null && t.getExecTime().toMillis() < time.getTime()) {
                    it.remove();
                }
            }
        }
    }

    public int size() {
        synchronized (queue) {
            return queue.size();
        }
    }

    private void flush() {
        List<Trade> batch;
        synchronized (queue) {
            batch = new ArrayList<>(queue);
            queue.clear();
            scheduled = false;
        }
        for (Trade t : batch) {
            if (t == Trade.RESET_MARKER) {
                model.clearAll();
                model.fireTableDataChanged();
            } else if (t == Trade.END_OF_LOOP || t == Trade.END_MARKER) {
                ExecTableModel.logStatic(model, t == Trade.END_MARKER ? "end marker" : "end of loop");
                if (ExecTableModel.isLoopRunning(model)) {
                    ExecTableModel.setLoopRunning(model, false);
                    ExecutionFrame frame = ExecTableModel.getListener(model);
                    if (frame != null) {
                        frame.setLoopRunning(false);
                    }
                }
                model.sortAndRepaint();
            } else {
                ExecTableModel.addRowStatic(model, t, ExecTableModel.isLoopRunning(model));
            }
        }
        ExecTableModel.getFlushTask(model).trigger();
        if (afterFlush != null) {
            afterFlush.run();
        }
    }
}
