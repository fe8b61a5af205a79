package feature.clearing;

import norrivio.attribs.Clearing;

/**
 * Checks on clearing codes: a code names how an account clears ("IB", "PTA", "Away") or is the
 * account itself.
 */
class AccountUtils {

    /**
     * The constant is compared against the code, so a null code gives false instead of throwing.
     */
    static boolean isIb(String code) {
        return Clearing.IB.equals(code);
    }

    static boolean isAway(String code) {
        return Clearing.AWAY.equals(code);
    }

    /** A third-party (PTA) clearing: the trade clears at another bank. */
    static boolean isInterBank(String code) {
        return Clearing.PTA.equals(code);
    }

    /** Clears where it trades: at IB or through a third party. */
    static boolean isTrading(String code) {
        return isIb(code) || isInterBank(code);
    }

    /** The account a code stands for: the code itself, trimmed; empty for none. */
    static String accountFor(String code) {
        // Never null, so callers can test length or compare without a null check.
        return code == null ? "" : code.trim();
    }
}
