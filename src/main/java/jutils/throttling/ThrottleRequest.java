package jutils.throttling;

/**
 * A job run by a ThrottleManager; jobs of the same key share one queue.
 */
public interface ThrottleRequest extends Runnable {
    ThrottleKey getKey();
}
