package talrenex;

import java.awt.BorderLayout;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.swing.JPanel;

/**
 * A panel of the executions window and the order context it works in: the CUSIPs entered for
 * its contracts.
 */
public class ExecutionPanel extends JPanel {

    /** What the panel's orders share: the CUSIPs entered so far, in order. */
    public static class OrderContext {
        /**
         * Synchronized so several threads may add CUSIPs, but iterating it still needs a lock on
         * the list itself.
         */
        private final List cusips = Collections.synchronizedList(new ArrayList());

        public List getCusipList() {
            // Returns the live list, not a copy, so every holder of the context sees each change.
            return cusips;
        }
    }

    private final OrderContext orderContext = new OrderContext();

    public ExecutionPanel() {
        super(new BorderLayout());
    }

    public OrderContext getOrderContext() {
        return orderContext;
    }
}
