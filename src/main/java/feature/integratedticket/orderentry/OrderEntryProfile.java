/*
 * Profile adapter that lets profile logic read an order ticket through its OrderEntryPanel3. Each
 * getter reads live, either from the panel's current Order (contract, ids, state, OCA) or from the
 * form's order data (account, clearing, allocations, references), so its answers change as the
 * ticket's order changes. Side, open/close and destination answers are derived from the panel
 * rather than stored.
 */
package feature.integratedticket.orderentry;

import feature.destination.DestinationType;
import feature.oats.enums.Side;

import jalrotor.def.AccountSpec;

import norrivio.attribs.Clearing;
import norrivio.attribs.holder.SideHolder;

import java.util.List;

import jfa.profiles.Profile;

class OrderEntryProfile implements Profile {
    final OrderEntryPanel3 panel;

    OrderEntryProfile(OrderEntryPanel3 panel) {
        this.panel = panel;
    }

    public jclient.Contract2 getContract() {
        return panel.getCurrentOrder().getContract();
    }

    public boolean isSideMatched() {
        return SideHolder.matchesSide(panel.getCurrentOrder(), this);
    }

    public char getDefaultSide() {
        // The first character of Side.NONE's code, so no side is preferred by default.
        return Side.NONE.getCode().charAt(0);
    }

    public String getSecurityId() {
        return panel.getCurrentOrder().getContract().getSecurityId();
    }

    public AccountSpec getAccountSpec() {
        return panel.getOrder().getAccountSpec();
    }

    public Clearing getClearing() {
        return panel.getOrder().getClearing();
    }

    public String getAccountName() {
        return panel.getOrder().getAccountName();
    }

    public feature.clearing.ClearingRuleSet getClearingRules() {
        return panel.getOrder().getClearingRules();
    }

    public boolean isAllocationOrder() {
        return panel.getOrder().isAllocationOrder();
    }

    public boolean isNonClearing() {
        return panel.getOrder().isNonClearing();
    }

    public char getOpenCloseCode() {
        // A fixed '?' for every order; getPosEff returns the same value.
        return '?';
    }

    public boolean isSideSupported() {
        // Uses the panel's side code, which is '0' for a new order, so a new order is checked
        // against that code instead of its own side.
        return panel.getCurrentOrder().getContract().supportsSide(panel.getSideCode());
    }

    public boolean isQualifiedAccount() {
        return panel.getOrder().isQualifiedAccount();
    }

    public boolean isActive() {
        // Inactive orders count as not active, and isDone returns the inverse of this.
        return !panel.getCurrentOrder().isInactive();
    }

    public String getFormKey() {
        return panel.getTicketPanel().getFormKey();
    }

    public int getOrderId() {
        return panel.getCurrentOrder().getOrderId();
    }

    public String getOrderRef() {
        return panel.getOrder().getOrderRef();
    }

    public jfix.SecurityType getSecurityType() {
        return panel.getOrder().getSecurityType();
    }

    public String getModelCode() {
        return panel.getOrder().getModelCode();
    }

    public List getAllocations() {
        return panel.getOrder().getAllocations();
    }

    public boolean isOca() {
        return panel.getCurrentOrder().isOca();
    }

    public boolean isAwayDestination() {
        // False when the order has no destination, which getDestination reports for Order.EMPTY.
        return panel.getDestination() != null && panel.getDestination().getType() == DestinationType.AWAY;
    }

    /** The allocation the order is placed under: its account or group. */
    public String getName() {
        return panel.getOrder().getAccountName();
    }

    /** The clearing account of the order's account. */
    public String getCra() {
        return panel.getOrder().getAccountSpec().getClearingId();
    }

    public String getAcctPattern() {
        // Same value as getName: the order's account name.
        return panel.getOrder().getAccountName();
    }

    /** '0' while the order is new, so its allocations still follow it; '1' once it was sent. */
    public char getState() {
        return panel.isNewOrder() ? '0' : '1';
    }

    public char getPosEff() {
        return getOpenCloseCode();
    }

    public boolean isDone() {
        return !isActive();
    }

    /** Clearing accounts are found in the order's clearing rules. */
    public AccountMap getAccountMap() {
        // The contract argument is ignored, and the clearing rules are fetched each time the map
        // is used, so a changed account is picked up.
        return (account, clearing, contract) -> getClearingRules().findMatchingRule(account, clearing);
    }

    public int getConId() {
        return panel.getCurrentOrder().getContract().getConId();
    }
}
