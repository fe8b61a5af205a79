/*
 * Holds the current news row and shows it only while the step index points at a ONE_STEP entry.
 * Setting a row resets the index to NOT_SET, restarts a 300 ms timer running TableRefreshTask, and
 * fires a data change on the model. Outside setCurrent, the index is changed only through the
 * package-level accessors.
 */
package feature.rss.newswire;

import feature.rss.NewsRow;

import jutils.thread.TaskTimer;

/** Keeps the current row and exposes it only while the current step allows it. */
public class SelectionNavigator {

    private static final int NOT_SET = -1;
    private static final int ZERO_STEP = 0;
    private static final int ONE_STEP = 1;
    
    /**
     * With steps {ONE_STEP, ZERO_STEP}, index 0 shows the row and index 1 hides it. Any index past
     * the end also hides it.
     */
    private static final int []steps=new int[]{ ONE_STEP, ZERO_STEP};
    private final NewsWireModel model;
    private NewsRow current;
    /**
     * While the index is NOT_SET, the row stays hidden.
     */
    private transient int index = NOT_SET;
    private final TaskTimer scheduler;
    private final Runnable updateTask = new TableRefreshTask(this);

    public SelectionNavigator( NewsWireModel model) {
        this.model = model;
        scheduler=TaskTimer.create(300, updateTask);
    }

    public void setCurrent( NewsRow current) {
        this.current = current;
        index = NOT_SET;
        scheduler.restart();
        model.fireTableDataChanged();
    }

    public NewsRow getCurrent() {
        // For example, right after setCurrent the index is -1, so this returns null. At 0 it
        // returns the row, and at 1 or 2 it returns null again.
        if (index == NOT_SET || steps.length <= index  || steps[index] == ZERO_STEP)
            return null;
        return current;
    }

    static int[] getSteps() {
        return steps;
    }

    static int getIndex(SelectionNavigator navigator) {
        return navigator.index;
    }

    static int incrementIndex(SelectionNavigator navigator) {
        // Returns the index as it was before incrementing.
        return navigator.index++;
    }

    static TaskTimer getScheduler(SelectionNavigator navigator) {
        return navigator.scheduler;
    }

    static int setIndex(SelectionNavigator navigator, int index) {
        navigator.index = index;
        return index;
    }

    static NewsWireModel getModel(SelectionNavigator navigator) {
        return navigator.model;
    }

}
