/*
 * Calls startTransfer on the investments held by an InvestmentTransmitter, in the order its
 * collection returns them. The collection is read when the task runs, not when it is built.
 */
package portfolio.model;

import static portfolio.model.DebugFlags.DEBUG;

import java.util.Iterator;

class MonitorTask implements Runnable {
    final InvestmentTransmitter owner;
    MonitorTask(InvestmentTransmitter transmitter) {
        owner = transmitter;
    }
    public void run() {
        boolean stop = DEBUG; 
        for (Iterator iter = InvestmentTransmitter.getInvestments(owner).iterator(); !stop && iter.hasNext();) {
            InvestmentModel investment = (InvestmentModel)iter.next();
            investment.startTransfer();
            stop = stop || DEBUG;
        }
    }
}
