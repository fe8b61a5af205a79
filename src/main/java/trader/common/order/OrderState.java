package trader.common.order;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The orders a trading panel works on: the ones it placed that are still working, and whether
 * one is being sent now.
 */
public class OrderState {
    private final List<Object> workingOrders = new ArrayList<Object>();
    private boolean sending;

    public synchronized void addWorking(Object order) {
        // An order already working is not added twice, so a single removeWorking takes it out.
        if (!workingOrders.contains(order))
            workingOrders.add(order);
    }

    public synchronized void removeWorking(Object order) {
        workingOrders.remove(order);
    }

    public synchronized List<Object> getWorkingOrders() {
        // The copy is taken under the lock, so callers can iterate it while other threads add or
        // remove orders.
        return Collections.unmodifiableList(new ArrayList<Object>(workingOrders));
    }

    public synchronized boolean hasWorkingOrders() {
        return !workingOrders.isEmpty();
    }

    public synchronized boolean isSending() {
        return sending;
    }

    public synchronized void setSending(boolean sending) {
        this.sending = sending;
    }
}
