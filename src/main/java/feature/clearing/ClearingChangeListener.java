/*
 * Applies allocation changes to a clearing combo box in a fixed order. The editor first applies
 * the new clearing and the combo state refreshes. The selection then refreshes unless the box has
 * a special context. Last, if the context asks to remember, a clearing pair of account, source and
 * clearing name is added to the session settings.
 */
package feature.clearing;

import jalrotor.def.AccountSpec;

import norrivio.attribs.Clearing;

import belvalio.ClearingPair;

import jutils.StringUtils;

final class ClearingChangeListener implements AllocationListener {
    final ClearingComboBox owner;

    private ClearingChangeListener(ClearingComboBox comboBox) {
        owner = comboBox;
    }

    /**
     * spec must be non-null whenever the context remembers, because its name is read on that path.
     */
    public void applyClearing(Clearing clearing, String source, AccountSpec spec,
            String preference, String shortLabel, boolean refreshRequested) {
        ClearingComboBox.getEditorOf(owner).applyClearing(clearing, source, spec,
                preference, shortLabel, refreshRequested);
        ClearingComboBox.getStateOf(owner).refresh();

        if (!owner.hasSpecialContext()) {
            owner.refreshSelection();
        }

        if (!ClearingComboBox.getContextOf(owner).shouldRemember())
            return;

        publishClearingPair(clearing, spec.getName(), source);
    }

    // Without an explicit name, the clearing flags decide which name is stored
    private void publishClearingPair(Clearing clearing, String account, String fixString) {
        String clearingName;
        if (clearing == null) {
            clearingName = "";
        } else if (!StringUtils.isEmpty(clearing.getName())) {
            clearingName = clearing.getName();
        } else if (clearing.isLocal() && !clearing.isPta()) {
            clearingName = "IB";
        } else if (clearing.isPta()) {
            clearingName = "PTA";
        } else {
            clearingName = "Away";
        }

        // Only a null clearing yields an empty name, so only that case stores nothing; every
        // non-null clearing produces a non-empty name.
        if (StringUtils.isNotEmpty(clearingName)) {
            ClearingComboBox.getSession().getSettings().getClearingPairs()
                    .add(new ClearingPair(account, fixString, clearingName));
        }
    }

    /**
     * Package-visible entry point that delegates to the private constructor.
     */
    ClearingChangeListener(ClearingComboBox comboBox, AccessMarker marker) {
        this(comboBox);
    }
}
