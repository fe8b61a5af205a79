/*
 * Runnable that checks how many executions the ExecController has counted for an order's contract
 * and, when that count is below the threshold, shows an info message. The message gives the cached
 * contract's display string, or the order's display name when the contract is not cached, and
 * appends the trailing key when one is set.
 */
package talrenex;

import jfix.TrailingKey;

import ji18n.Language;

import jclient.AppContext;

import jclient.ContractInfo;

import jutils.StringUtils;

class ExecReportTask implements Runnable {
    final Order order;
    final int threshold;
    final talrenex.ExecController owner;

    ExecReportTask(final talrenex.ExecController owner, final Order order, final int threshold) {
        this.owner = owner;
        this.order = order;
        this.threshold = threshold;
    }

    public void run() {
        final int count = ExecController.getExecCount(this.owner, this.order.getContractKey());

        // A count equal to the threshold shows nothing. Example: with a threshold of 3, a count of
        // 2 produces the message.
        if( count < this.threshold ) {
            ContractInfo contract = ExecController.getClient().getContractCache().lookup(this.order.getContractKey().getConid());
            String text = contract == null ? this.order.getDisplayName() : contract.toDisplayString(true);
            TrailingKey key = this.order.getOrderParams().getTrailingKey();
            if (key != null) {
                text += '\n' + Language.get("Key") + ':' + key.getText();
            }

            final String message = Language.format("ExecReportMgr_Inf", new String[]{text, String.valueOf(this.threshold), String.valueOf(count), this.order.getContractKey().toString(), this.order.getSummary()});
            StringUtils.showInfo(AppContext.getMainFrame(), message);
        }
    }
}
