package jutils.thread;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Makes sure a question is answered once: trySet is true for the first answer only.
 */
public class AnswerGuard {
    private final AtomicBoolean answered = new AtomicBoolean();

    /** Sets the flag; true when this call changed it. */
    public boolean trySet(boolean value) {
        // trySet(true) wins once; trySet(false) succeeds only after a true.
        return answered.compareAndSet(!value, value);
    }
}
