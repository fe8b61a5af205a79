/*
 * Background loop that asks its transfer handler for a repaint every 5 ms, at most 200 requests a
 * second, until the thread is interrupted.
 */
package feature.fx.cell;

import jutils.StringUtils;
import jutils.NamedThread;

class RepaintThread extends NamedThread {
    final CellTransferHandler owner;

    RepaintThread(CellTransferHandler handler, String name) {
        super(name);
        owner = handler;

    }

    @Override
    public void run() {
        while (true) {
            CellTransferHandler.requestRepaint(owner);
            try {
                // An interrupt that arrives outside the sleep still ends the loop, because sleep
                // throws at once when the interrupt flag is set.
                sleep(5L);
            } catch (InterruptedException e) {
                StringUtils.logInfo(e.toString());
                return;
            }
        }
    }

}
