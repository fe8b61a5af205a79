package feature.clearing;

import jalrotor.def.AccountSpec;

import norrivio.attribs.Clearing;

import jutils.StringUtils;

/**
 * Takes a clearing chosen in a clearing selection dialog as the dialog's selection: the trade's
 * clearing with the chosen code, else the first with the chosen clearing.
 */
class LegSelector implements AllocationListener {
    private final ClearingSelectionDialog dialog;

    LegSelector(ClearingSelectionDialog dialog) {
        this.dialog = dialog;
    }

    public void applyClearing(Clearing clearing, String code, AccountSpec spec, String preference,
            String identifier, boolean persist) {
        ClearingRuleSet clearings = ClearingSelectionDialog.getSourceOf(dialog).getClearings();
        ClearingAccount2 byClearing = null;
        for (int i = 0; i < clearings.count(); i++) {
            ClearingAccount2 candidate = clearings.get(i);
            // A matching code wins at once, even over an earlier match by clearing.
            if (StringUtils.isNotEmpty(code) && code.equals(candidate.getCode())) {
                ClearingSelectionDialog.setSelectedOf(dialog, candidate);
                return;
            }
            // Only the first candidate with an equal clearing is kept, as the fallback.
            if (byClearing == null && clearing != null && clearing.equals(candidate.getClearing())) {
                byClearing = candidate;
            }
        }
        // When nothing matches, the selection is set to null.
        ClearingSelectionDialog.setSelectedOf(dialog, byClearing);
    }
}
