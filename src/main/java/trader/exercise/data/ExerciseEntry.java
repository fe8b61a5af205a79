package trader.exercise.data;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * One option position of the exercise table, by its key: the executions that bought and sold it.
 */
public class ExerciseEntry {
    private final String key;
    private final List buys = new ArrayList();
    private final List sells = new ArrayList();

    public ExerciseEntry(String key) {
        this.key = key;
    }

    public String getKey() {
        return key;
    }

    /**
     * Package-private, so only code in this package adds executions.
     */
    synchronized void addBuy(Object execution) {
        buys.add(execution);
    }

    synchronized void addSell(Object execution) {
        sells.add(execution);
    }

    public synchronized List getBuys() {
        // A copy, so callers can read it while executions are still added. Later additions are not
        // seen.
        return Collections.unmodifiableList(new ArrayList(buys));
    }

    public synchronized List getSells() {
        return Collections.unmodifiableList(new ArrayList(sells));
    }
}
