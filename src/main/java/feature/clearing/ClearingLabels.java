package feature.clearing;

import norrivio.attribs.Clearing;

import jutils.StringUtils;

/**
 * The text a clearing field shows for a clearing: the intention, followed by the firm when there
 * is one, such as "Away GS". Empty without a clearing.
 */
final class ClearingLabels {

    private ClearingLabels() {
    }

    /**
     * @param clearingSource gives the clearing
     * @param accountSource gives the account, whose clearing account stands for a per-account clearing
     */
    static String format(ClearingContext clearingSource, ClearingContext accountSource) {
        Clearing clearing = clearingSource.getClearing();
        // NONE is treated like null and gives empty text.
        if (clearing == null || clearing == Clearing.NONE) {
            return "";
        }
        String firm = clearing.getFirm();
        // A per-account clearing shows the account's clearing name instead of its own firm, but
        // only when the account source has a spec.
        if (clearing.isPerAccount() && accountSource.getAccountSpec() != null) {
            firm = accountSource.getAccountSpec().getClearingName();
        }
        String intention = StringUtils.orEmpty(clearing.getIntention());
        // Intention "Away" with firm "GS" gives "Away GS". With no intention this gives "GS", and
        // with no firm it gives "Away".
        return StringUtils.isNotEmpty(firm) ? (intention.isEmpty() ? firm : intention + " " + firm) : intention;
    }
}
