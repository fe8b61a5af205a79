/*
 * Holds orders awaiting an answer, keyed by order id, with the ScannerLayoutKind callback to
 * notify. register stores both. onExecutionReport and onOrderUpdate look them up by the id in the
 * incoming message, remove them, and call the matching callback. When a report carries a prompt,
 * the order stays registered, so a later report for the same id reaches the same callback.
 */
package trader.order;

import java.util.Hashtable;
import java.util.Map;

import ji18n.messages.Message;

import jclient.AppContext;
import jclient.Order;
import jclient.OrderMap;

import jfa.allocations.AllocationParams;

import jfix.AcctUtils;
import jfix.ExecutionReport;
import jfix.TwsMessage;

import jutils.StringUtils;

public class AcceptorRegistry {
    private final OrderMap orders;
    /**
     * Maps the order id as a Long to its ScannerLayoutKind; a Hashtable takes no null keys or
     * values, hence the null check in register.
     */
    private final Map acceptors;

    public void register(final Order o, final ScannerLayoutKind scannerLayoutKind) {
        this.orders.add(o, o.getInstrument());
        if (scannerLayoutKind != null) {
            // Only orders given a callback get an entry here; every registered order still goes
            // into orders.
            this.acceptors.put(new Long(o.getOrderId()), scannerLayoutKind);
        }
    }

    public boolean isPending(final talrenex.Order execOrder) {
        // What-if orders count as pending even when they were never registered.
        return execOrder.isWhatIf() || this.orders.find(execOrder.getId().asLong()) != null;
    }

    public void onExecutionReport(final TwsMessage twsMessage, final talrenex.Order execOrder) {
        final ExecutionReport executionReport = new ExecutionReport(twsMessage);
        StringUtils.log(new StringBuilder().append("").append(executionReport).toString());
        final Order order = this.orders.find(executionReport.getId().asLong());
        final long orderId = executionReport.getId().asLong();
        // The callback is removed first; only the prompt branch puts it back.
        final ScannerLayoutKind scannerLayoutKind = (ScannerLayoutKind) this.acceptors.remove(orderId);
        if (scannerLayoutKind != null) {
            final Message warnings = execOrder.getWarnings("\n");
            final String s = (warnings == null) ? null : warnings.getText();
            // With no registered order, the callback gets a null order and the order map is left
            // untouched.
            if (order == null) {
                scannerLayoutKind.onResult(order, executionReport, s);
                return;
            }
            order.update(execOrder);
            // A non-empty value in field 6361 keeps the order in the map and re-registers the
            // callback, so the next report for this id finds both again.
            final String prompt = twsMessage.getString(6361);
            if (StringUtils.isNotEmpty(prompt)) {
                this.acceptors.put(orderId, scannerLayoutKind);
                scannerLayoutKind.onPrompt(order, executionReport, prompt, execOrder.getReport());
                return;
            }
            this.orders.remove(order.getHandle().getKey());
            final AllocationParams params = order.getAllocationParams();
            final boolean allocated = params != null && !params.isEmpty();
            // onResult is chosen only when the order has no allocation params, no advisor
            // allocation profile, an amount of Double.MAX_VALUE, no attached order, no condition
            // and a non-group account. Any other case goes on to warning and acceptance.
            if (!(allocated | (AppContext.getInstance().isAdvisor() && order.getAllocationProfile() != null)) && executionReport.getAmount() == Double.MAX_VALUE && order.getAttachedOrder() == null && !order.getDetails().isConditional() && !AcctUtils.isGroup(order.getAccount())) {
                scannerLayoutKind.onResult(order, executionReport, s);
                order.clearWhatIf();
                return;
            }
            // Any warning text is delivered through onWarning before onAccepted.
            if (StringUtils.isNotEmpty(s)) {
                scannerLayoutKind.onWarning(order, executionReport, s, execOrder);
            }
            scannerLayoutKind.onAccepted(order, executionReport);
            order.clearWhatIf();
        } else {
            // A report whose id has no callback is only logged.
            StringUtils.err(new StringBuilder().append("What-if acceptor is null for:").append(orderId).toString());
        }
    }

    /**
     * Returns true only when both the order and its callback were registered; the order leaves the
     * map even if no callback is found.
     */
    public boolean onOrderUpdate(final talrenex.Order execOrder) {
        final Order order = this.orders.find(execOrder.getId().asLong());
        if (order != null) {
            this.orders.remove(order.getHandle().getKey());
            final ScannerLayoutKind scannerLayoutKind = (ScannerLayoutKind) this.acceptors.remove(execOrder.getId().asLong());
            if (scannerLayoutKind != null) {
                scannerLayoutKind.onUpdate(order, execOrder);
                return true;
            }
        }
        return false;
    }

    public AcceptorRegistry() {
        this.orders = new OrderMap();
        this.acceptors = new Hashtable();
    }
}
