package jutils.thread;

/**
 * Something that ticks until stopped.
 */
public interface TickBase {
    void start();

    void stop();
}
