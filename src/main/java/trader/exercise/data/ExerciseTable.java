package trader.exercise.data;

import java.util.ArrayList;
import java.util.List;

/**
 * The option positions that can be exercised, one row each, with the executions that built them.
 */
public class ExerciseTable {
    private final List entries = new ArrayList();

    /** The entry of the key; null when the table has none. */
    public synchronized ExerciseEntry find(String key) {
        for (int i = 0; i < entries.size(); i++) {
            ExerciseEntry entry = (ExerciseEntry) entries.get(i);
            // Linear search; the first match wins.
            if (entry.getKey().equals(key)) {
                return entry;
            }
        }
        return null;
    }

    /** Records a buying execution of the entry, placing the entry at the row when it is new. */
    public synchronized void addBuy(int row, ExerciseEntry entry, Object execution) {
        // The entry is placed before the execution is added, both under the table's lock.
        place(row, entry);
        entry.addBuy(execution);
    }

    public synchronized void addSell(int row, ExerciseEntry entry, Object execution) {
        place(row, entry);
        entry.addSell(execution);
    }

    private void place(int row, ExerciseEntry entry) {
        // An entry already in the table keeps its row, and the row argument is ignored.
        // ExerciseEntry does not override equals, so a second object with the same key gets its
        // own row.
        if (entries.contains(entry)) {
            return;
        }
        // The row is clamped into 0..size: in a 3-row table, row 9 appends at 3 and row -1 inserts
        // at 0.
        entries.add(Math.max(0, Math.min(row, entries.size())), entry);
    }

    public synchronized int size() {
        return entries.size();
    }

    public synchronized ExerciseEntry get(int row) {
        return (ExerciseEntry) entries.get(row);
    }
}
