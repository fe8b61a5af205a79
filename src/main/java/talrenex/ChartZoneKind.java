package talrenex;

import jclient.ExemptReason;

/**
 * How one leg of a combo order was executed: its short sale code and position, its clearing, the
 * open quantity and the short sale exemption reason.
 */
public class ChartZoneKind {
    private final int legId;
    private final char legCode;
    private final int position;
    private final String clearingAccount;
    private final String clearingIntent;
    private final int openQuantity;
    private final ExemptReason reason;

    /**
     * Nothing is checked here: position is kept as passed, not held to 0 or 1.
     */
    public ChartZoneKind(int legId, char legCode, int position, String clearingAccount, String clearingIntent,
            int openQuantity, ExemptReason reason) {
        this.legId = legId;
        this.legCode = legCode;
        this.position = position;
        this.clearingAccount = clearingAccount;
        this.clearingIntent = clearingIntent;
        this.openQuantity = openQuantity;
        // A null reason is stored as ExemptReason.NONE, so getReason never returns null.
        this.reason = reason == null ? ExemptReason.NONE : reason;
    }

    public int getLegId() {
        return legId;
    }

    public char getLegCode() {
        return legCode;
    }

    /** 1 for a short sale position, 0 otherwise. */
    public int getPosition() {
        return position;
    }

    public String getClearingAccount() {
        return clearingAccount;
    }

    public String getClearingIntent() {
        return clearingIntent;
    }

    public int getOpenQuantity() {
        return openQuantity;
    }

    public ExemptReason getReason() {
        return reason;
    }
}
