package jutils.thread;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

import jutils.NamedThread;
import jutils.StringUtils;

/**
 * Writes debug lines to the log on its own thread, so the caller does not wait for the log.
 */
public class DebugLogThread extends NamedThread {
    private final BlockingQueue<String> lines = new LinkedBlockingQueue<>();
    private final String prefix;

    /** Lines are prefixed with the owner class's name; the window is not used. */
    public DebugLogThread(String name, Class<?> owner, Object window) {
        super(name);
        this.prefix = owner.getSimpleName() + ": ";
        // Daemon, so it does not keep the application running; lines still queued at exit are
        // lost.
        setDaemon(true);
    }

    public void write(String line) {
        // The queue is unbounded, so write never blocks.
        lines.add(line);
    }

    @Override
    public void run() {
        try {
            while (!isInterrupted()) {
                StringUtils.log(prefix + lines.take());
            }
        } catch (InterruptedException e) {
            // ends the thread
        }
    }
}
