package trader.order.newfa;

import java.util.Collections;
import java.util.List;

import feature.clearing.ClearingContext2;
import feature.clearing.ClearingRuleSet;
import feature.clearing.ClearingRules;

import jalrotor.def.AccountSpec;

import jclient.Order;

import jfa.allocations.AllocationParams;

import norrivio.attribs.Clearing;

/**
 * The allocation of an order as its form shows it: the account or group chosen in the form (the
 * order's own while the form has none), and the order's clearing, reference and allocations.
 */
public class OrderFormData implements ClearingContext2 {
    private final Order order;
    private final AccountSpec formAccount;

    OrderFormData(Order order, AccountSpec formAccount) {
        this.order = order;
        this.formAccount = formAccount;
    }

    /** The account the order is for: the form's, else the order's; AccountSpec.NONE for none. */
    public AccountSpec getAccountSpec() {
        // A form account wins over the order's own, even when the order has one.
        if (formAccount != null) {
            return formAccount;
        }
        AccountSpec account = order == null ? null : order.getAccount();
        // Never returns null, so getAccountName and getModelCode can call straight through.
        return account != null ? account : AccountSpec.NONE;
    }

    public String getAccountName() {
        return getAccountSpec().getName();
    }

    /** The model the account trades for; null for none. */
    public String getModelCode() {
        return getAccountSpec().getModel();
    }

    public Clearing getClearing() {
        // Without an order the clearing is Clearing.NONE rather than null.
        return order == null ? Clearing.NONE : order.getClearingFirm();
    }

    /** The rules of the order's contract, else the session's default rules. */
    public ClearingRuleSet getClearingRules() {
        // Falls back to the default rules when the order or its contract is missing, and also when
        // the contract has no rules.
        ClearingRuleSet rules = order == null || order.getContract() == null ? null : order.getContract().getClearingRules();
        return rules != null ? rules : ClearingRules.getDefault();
    }

    /** True when the order is allocated over a group or profile rather than placed for one account. */
    public boolean isAllocationOrder() {
        AllocationParams params = order == null ? null : order.getAllocationParams();
        return params != null && params.isAllocation();
    }

    /** True when the order carries no clearing of its own. */
    public boolean isNonClearing() {
        return order == null || !order.hasClearingInfo();
    }

    /** True when the order is placed for one named account. */
    public boolean isQualifiedAccount() {
        String name = getAccountName();
        // A blank or whitespace-only name does not count. An allocation order never qualifies,
        // whatever its account.
        return !isAllocationOrder() && name != null && name.trim().length() > 0;
    }

    public String getOrderRef() {
        return order == null || order.getOrderRef() == null ? null : order.getOrderRef().toString();
    }

    public jfix.SecurityType getSecurityType() {
        return order == null ? null : order.getSecurityType();
    }

    /** The allocations of the order's allocation profile; empty without one. */
    public List getAllocations() {
        if (order == null || order.getAllocationProfile() == null) {
            // A shared immutable empty list, so callers must not add to it.
            return Collections.EMPTY_LIST;
        }
        return order.getAllocationProfile().getAllocations();
    }
}
