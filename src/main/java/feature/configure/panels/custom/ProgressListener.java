package feature.configure.panels.custom;

import jutils.ProgressCounter;

/** Counts the news sources received, one step for each. */
class ProgressListener implements Runnable {

    final ProgressCounter counter;

    ProgressListener(ProgressCounter counter) {
        this.counter = counter;
    }

    public void run() {
        // Each run counts one source; running it twice counts two.
        counter.countDown();
    }
}
