package jfix;

import ji18n.Language;

/**
 * Where an order stands on its way from the ticket to the exchange and back. Some states have
 * a second, one-letter name (N for NEW, V for a rejected order; S is a filled order waiting to be removed).
 */
public final class FixOrderState {
    /**
     * Every state sits in exactly one of these three stages, and the predicates below are read off
     * the stage.
     */
    private static final int UNSENT = 0;
    private static final int LIVE = 1;
    private static final int ENDED = 2;

    // not yet transmitted
    public static final FixOrderState NONE = new FixOrderState("None", UNSENT);
    public static final FixOrderState INITIAL = new FixOrderState("Initial", UNSENT);
    public static final FixOrderState NEW = new FixOrderState("New", UNSENT);
    public static final FixOrderState UNSUBMITTED = new FixOrderState("Unsubmitted", UNSENT);
    public static final FixOrderState INACTIVE = new FixOrderState("Inactive", UNSENT);

    // transmitted and live
    public static final FixOrderState SENT = new FixOrderState("Sent", LIVE);
    public static final FixOrderState SUBMITTING = new FixOrderState("Submitting", LIVE);
    public static final FixOrderState PENDING = new FixOrderState("Pending", LIVE);
    public static final FixOrderState PRESUBMITTED = new FixOrderState("PreSubmitted", LIVE);
    public static final FixOrderState ACKNOWLEDGED = new FixOrderState("Acknowledged", LIVE);
    public static final FixOrderState SUBMITTED = new FixOrderState("Submitted", LIVE);
    public static final FixOrderState ACTIVE = new FixOrderState("Active", LIVE);
    public static final FixOrderState WORKING = new FixOrderState("Working", LIVE);
    public static final FixOrderState PENDING_CANCEL = new FixOrderState("PendingCancel", LIVE);

    // ended
    public static final FixOrderState FILLED = new FixOrderState("Filled", ENDED);
    public static final FixOrderState CANCELLED = new FixOrderState("Cancelled", ENDED);
    public static final FixOrderState REPLACED = new FixOrderState("Replaced", ENDED);
    public static final FixOrderState DONE = new FixOrderState("Done", ENDED);
    /**
     * Shown as "Rejected"; ended like the other final states.
     */
    public static final FixOrderState V = new FixOrderState("Rejected", ENDED);

    /**
     * The same instance as NEW, so N == NEW is true.
     */
    public static final FixOrderState N = NEW;
    /**
     * A fully filled order waiting to be removed (talrenex.MatchingOrder marks it so): a state of its own, which the
     * book trader still counts among its live orders but leaves out of its sides and of the cancel orders dialog.
     */
    public static final FixOrderState S = new FixOrderState("Filled", LIVE);
    /**
     * The same instance as PRESUBMITTED.
     */
    public static final FixOrderState PRE_SUBMITTED = PRESUBMITTED;

    private final String name;
    private final int stage;

    /**
     * No equals is defined, so states compare by identity: FILLED and S share a name but differ.
     */
    private FixOrderState(String name, int stage) {
        this.name = name;
        this.stage = stage;
    }

    public String getName() {
        return name;
    }

    /** The translated name of the state, kept under Order_State_name. */
    public String getText(jclient.Order order) {
        // The key is "Order_State_" + name, so FILLED and S show the same text and V reads
        // Order_State_Rejected.
        return Language.get("Order_State_" + name);
    }

    public boolean isTransmitted() {
        // Ended states count as transmitted; INACTIVE does not.
        return stage != UNSENT;
    }

    /** Transmitted and not ended. */
    public boolean isActive() {
        // S counts as active here even though it is filled.
        return stage == LIVE;
    }

    public boolean isWorking() {
        // Same test as isActive.
        return stage == LIVE;
    }

    public boolean isFinished() {
        return stage == ENDED;
    }

    public boolean isDone() {
        return stage == ENDED;
    }

    public boolean isFilled() {
        // Only FILLED; S is not counted, though it has the same name.
        return this == FILLED;
    }

    /** Sent and waiting for the exchange to take it (pending, submitting, presubmitted). */
    public boolean isPending() {
        // Compared by identity; SENT counts as pending too, while ACKNOWLEDGED and SUBMITTED do
        // not.
        return this == PENDING || this == SUBMITTING || this == PRESUBMITTED || this == SENT;
    }

    /** Same as isFinished: the order has ended. */
    public boolean isTerminal() {
        return isFinished();
    }

    /** Same as isCancellable. */
    public boolean isCancelable() {
        return isCancellable();
    }

    public boolean isInactive() {
        return this == INACTIVE;
    }

    /** Not ended yet: unsent or live. */
    public boolean isOpen() {
        // Unsent states count as open.
        return stage != ENDED;
    }

    /** A live order can be cancelled unless a cancel is already under way. */
    public boolean isCancellable() {
        // S is LIVE, so it is cancellable by this rule.
        return stage == LIVE && this != PENDING_CANCEL;
    }

    @Override
    public String toString() {
        return name;
    }
}
