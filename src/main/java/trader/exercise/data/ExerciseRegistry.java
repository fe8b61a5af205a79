package trader.exercise.data;

import java.util.ArrayList;
import java.util.List;

import jalrotor.def.AccountSpec;

/**
 * The exercise and lapse requests submitted in this session, in the order they were made.
 */
public class ExerciseRegistry {

    /** One submitted request. */
    public static final class Entry {
        /**
         * All fields are final, so an entry does not change once recorded.
         */
        public final boolean lapse;
        public final int quantity;
        public final ExerciseItem item;
        public final AccountSpec account;

        /**
         * Package-private, so only code in this package can make entries.
         */
        Entry(boolean lapse, int quantity, ExerciseItem item, AccountSpec account) {
            this.lapse = lapse;
            this.quantity = quantity;
            this.item = item;
            this.account = account;
        }
    }

    private final List<Entry> entries = new ArrayList<>();

    public synchronized void recordExercise(int quantity, ExerciseItem item, AccountSpec account) {
        entries.add(new Entry(false, quantity, item, account));
    }

    public synchronized void recordLapse(int quantity, ExerciseItem item, AccountSpec account) {
        entries.add(new Entry(true, quantity, item, account));
    }

    public synchronized List<Entry> getEntries() {
        // A copy, so the caller may iterate while requests are recorded or cleared.
        return new ArrayList<>(entries);
    }

    public synchronized void clear() {
        entries.clear();
    }
}
