package com.ib.chart.charting;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.swing.SwingUtilities;

import org.jfree.chart.axis.ValueAxis;
import org.jfree.data.Range;

/**
 * Places level-1 marks on a chart's value axis: each request is worked out later on the event
 * thread, the position found is kept, and the listeners are told. Once stopped, requests still
 * queued apply nothing.
 */
public class AxisController {
    private final ChartContext2 context;
    private final ValueAxis axis;
    private final State state = new State();
    /**
     * notifyDone walks a snapshot, so a listener may remove itself while it is being told.
     */
    private final List<Runnable> listeners = new CopyOnWriteArrayList<Runnable>();
    /**
     * Volatile: written by the result step and read from any thread; -1 until the first result.
     */
    private volatile long pixel = -1;
    private volatile long max;

    public AxisController(ChartContext2 context, ValueAxis axis) {
        this.context = context;
        this.axis = axis;
    }

    /** Works out the position of the request's value. */
    public void request(Level1Type request) {
        // The work is done later on the event thread; this returns at once.
        SwingUtilities.invokeLater(new CalculationTask(this, request));
    }

    public void stop() {
        // One way: the state has no way to restart.
        state.stop();
    }

    public void addListener(Runnable listener) {
        listeners.add(listener);
    }

    public void removeListener(Runnable listener) {
        listeners.remove(listener);
    }

    /** The position last found; -1 before any. */
    public long getPixel() {
        return pixel;
    }

    /** The axis length the last position was found for. */
    public long getMax() {
        return max;
    }

    /**
     * The two fields are written one after the other, not as one step; another thread may read the
     * new pixel with the old max.
     */
    void applyResult(long pixel, long max) {
        this.pixel = pixel;
        this.max = max;
    }

    /**
     * Package accessors for the task that works out a request.
     */
    static State getState(AxisController controller) {
        return controller.state;
    }

    static ChartContext2 getContext(AxisController controller) {
        return controller.context;
    }

    static Range getRange(AxisController controller) {
        return controller.axis.getRange();
    }

    static void notifyDone(AxisController controller) {
        for (Runnable listener : controller.listeners) {
            listener.run();
        }
    }

    /** Whether the controller was stopped. */
    public static class State {
        /**
         * Volatile so a stop on any thread is seen by tasks already queued.
         */
        private volatile boolean stopped;

        public boolean isStopped() {
            return stopped;
        }

        void stop() {
            stopped = true;
        }
    }
}
