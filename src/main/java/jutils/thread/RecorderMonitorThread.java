/*
 * Refreshes a WindowRecorderHub's recorders from a background thread. Each round calls
 * notifyRecorders(null), which records only recorders idle for more than 5 seconds. It then waits
 * on the hub's recorder list while the list is empty (addRecorder notifies it), or sleeps until 5
 * seconds after the hub's last activity.
 */
package jutils.thread;

import java.awt.Window;

import jutils.NamedThread;
import jutils.StringUtils;

class RecorderMonitorThread extends NamedThread {
    final WindowRecorderHub owner;

    RecorderMonitorThread(WindowRecorderHub owner, String name) {
        super(name);
        this.owner = owner;
    }

    @Override
    public void run() {
        int mode = OrderManager.mode;

        while (true) {
            int count;
            try {
                this.owner.notifyRecorders((Window) null);
                synchronized (WindowRecorderHub.getRecorders(this.owner)) {
                    count = WindowRecorderHub.getRecorders(this.owner).size();
                }

                if (count == 0) {
                    synchronized (WindowRecorderHub.getRecorders(this.owner)) {
                        // Waiting needs the list's monitor. After a wake-up the loop starts over,
                        // so a spurious wake-up only costs an extra pass.
                        WindowRecorderHub.getRecorders(this.owner).wait();
                        if (mode == 0) {
                            continue;
                        }
                    }
                }

                // Example: last activity 2000 ms ago gives a 3000 ms sleep. At 5000 ms or more ago
                // the result is 0 or less, and the loop starts again without sleeping.
                long remaining = 5000L - (System.currentTimeMillis() - WindowRecorderHub.getLastActivity(this.owner));
                long delay = remaining;
                if (mode == 0) {
                    if (delay <= 0L) {
                        continue;
                    }

                    delay = remaining;
                }

                sleep(delay);
            } catch (Exception e) {
                // Any exception, an interrupt included, is logged and the loop keeps running;
                // nothing in this method ends the thread.
                StringUtils.logException(e);
            }
        }
    }
}
