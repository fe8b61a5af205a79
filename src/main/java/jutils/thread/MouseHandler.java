package jutils.thread;

import java.util.TimerTask;

/**
 * The periodic compression of a TimedMapCompressor.
 */
class MouseHandler extends TimerTask {
    private final TimedMapCompressor compressor;

    MouseHandler(TimedMapCompressor compressor) {
        this.compressor = compressor;
    }

    @Override
    public void run() {
        // Each scheduled run compresses the map once; this task keeps no state.
        compressor.compress();
    }
}
