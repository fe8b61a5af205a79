package jutils;

import java.util.concurrent.CountDownLatch;

/**
 * A boolean that another thread sets once; await blocks until then and returns it.
 */
public class Waiter extends BooleanHolder {
    private final CountDownLatch done = new CountDownLatch(1);

    @Override
    public void set(boolean value) {
        super.set(value);
        // Counted down after the value is stored, so await always sees it. Later sets change the
        // value but release nothing more.
        done.countDown();
    }

    @Override
    public void setValue(boolean value) {
        set(value);
    }

    /** Blocks until set; false when interrupted. */
    public boolean await() {
        try {
            done.await();
            return get();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            return false;
        }
    }
}
