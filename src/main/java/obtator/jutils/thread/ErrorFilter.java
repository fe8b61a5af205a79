package obtator.jutils.thread;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

/**
 * Remembers the errors already logged, so that a repeated one (same type, message and stack) is
 * logged only once.
 */
public class ErrorFilter {
    /**
     * Bumped by reset(). Each filter compares it on its next use, so reset touches no filter
     * itself.
     */
    private static volatile int generation;

    private final Set<String> seen = new HashSet<>();
    private int seenGeneration = generation;

    /** Forgets all errors seen so far, in every filter. */
    public static void reset() {
        generation++;
    }

    public synchronized boolean isRepeated(Throwable th) {
        // First use after a reset clears this filter's memory.
        if (seenGeneration != generation) {
            seen.clear();
            seenGeneration = generation;
        }
        // The key includes the whole stack, so the same error thrown from another place counts as
        // new.
        String key = th.getClass().getName() + ':' + th.getMessage() + ':' + Arrays.toString(th.getStackTrace());
        // add returns false for a key already present.
        return !seen.add(key);
    }
}
