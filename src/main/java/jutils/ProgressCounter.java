package jutils;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * A thread-safe counter, e.g. of pending requests; next() advances it and returns the new value.
 */
public class ProgressCounter {
    private final AtomicInteger value;

    public ProgressCounter() {
        this(0);
    }

    public ProgressCounter(int start) {
        value = new AtomicInteger(start);
    }

    public int value() {
        return value.get();
    }

    /**
     * Same as value().
     */
    public int current() {
        return value.get();
    }

    public int next() {
        // Returns the new value, and wraps from Integer.MAX_VALUE to Integer.MIN_VALUE.
        return value.incrementAndGet();
    }

    /**
     * Same as next().
     */
    public int increment() {
        return value.incrementAndGet();
    }

    public int decrement() {
        return value.decrementAndGet();
    }

    /** One less; returns what is left. */
    public int countDown() {
        // Same as decrement(), and it may go below zero.
        return value.decrementAndGet();
    }
}
