package feature.clearing;

import java.util.ArrayList;
import java.util.List;

import javax.swing.JPanel;

import norrivio.attribs.Clearing;

/**
 * The clearing choices a clearing field offers for its context, and which of them is selected.
 * The flag is on while the field's model tells its listeners of a change; adjusting is on while
 * the selection moves by keys. The constants below are the set-ups of a clearing selection dialog.
 */
public class ClearingState {
    /*
     * The set-ups a clearing selection dialog is opened for; each decides the dialog's header and
     * fields. These hold no context and no choices.
     */
    /** Per-account clearing: the account is chosen for the trade's clearing. */
    static final ClearingState VALID_ACCOUNT = new ClearingState();
    /** Several clearings for the trade's one account: the clearing is chosen. */
    static final ClearingState MANY_CLEARING_ONE_ACCOUNT = new ClearingState();
    /** Several clearings, one of them per account: the clearing and the account are chosen. */
    static final ClearingState ONE_CLEARING_FOR_ACCOUNT = new ClearingState();
    /** Several clearings, the trade's account does not fit: the clearing is chosen. */
    static final ClearingState INVALID_ACCOUNT = new ClearingState();
    /** The one clearing is taken: only the account is chosen. */
    static final ClearingState ONLY_ONE_CLEARING = new ClearingState();
    /** No clearing can be chosen. */
    static final ClearingState INVALID = new ClearingState();

    private final ClearingContext context;
    /**
     * Holds ClearingAccount2 rules. getItems hands out this same list.
     */
    private final List items = new ArrayList();
    /**
     * -1 means nothing is selected.
     */
    private int selectedIndex = -1;
    private boolean flag;
    private boolean adjusting;

    public ClearingState(ClearingContext context) {
        this.context = context;
    }

    /**
     * Only for the set-up constants. They have no context, and isActive, reset and refresh all
     * read the context.
     */
    private ClearingState() {
        this.context = null;
    }

    /** The dialog header: the reason for an invalid set-up, else the trade's description. */
    String headerText(String description, String details) {
        // Only the two invalid set-ups show the details. Every other set-up shows the description.
        return this == INVALID || this == INVALID_ACCOUNT ? details : description;
    }

    /** Adds the fields of this set-up to the dialog's field panel. */
    void addFields(ClearingSelectionDialog dialog, JPanel fieldPanel) {
        // VALID_ACCOUNT and ONLY_ONE_CLEARING get the same fields. INVALID adds none.
        if (this == VALID_ACCOUNT || this == ONLY_ONE_CLEARING) {
            ClearingSelectionDialog.addClearingLabelOf(dialog, fieldPanel);
            ClearingSelectionDialog.addPerAccountTableOf(dialog, fieldPanel);
        } else if (this == MANY_CLEARING_ONE_ACCOUNT) {
            ClearingSelectionDialog.addClearingTableOf(dialog, fieldPanel);
        } else if (this == ONE_CLEARING_FOR_ACCOUNT) {
            ClearingSelectionDialog.addClearingTableOf(dialog, fieldPanel);
            ClearingSelectionDialog.addPerAccountTableOf(dialog, fieldPanel);
        } else if (this == INVALID_ACCOUNT) {
            ClearingSelectionDialog.addClearingTableOf(dialog, fieldPanel);
            ClearingSelectionDialog.addAccountLabelOf(dialog, fieldPanel);
        }
    }

    public ClearingContext getContext() {
        return context;
    }

    /** Locked: there is no context whose clearing could be chosen. */
    public boolean isLocked() {
        // Every set-up constant counts as locked because it has no context.
        return context == null || this == INVALID;
    }

    /** Read-only: the session keeps no clearing rules to choose from. */
    public boolean isReadOnly() {
        // Depends only on the session, not on this state.
        return !ClearingSupport.isAvailable();
    }

    /** A clearing is in effect when the context's clearing has an intention other than IB. */
    public boolean isActive() {
        Clearing clearing = context.getClearing();
        // A null clearing is never active.
        return clearing != null && clearing.hasUsableIntention();
    }

    /** Reloads the choices from the clearing rules and selects the context's clearing. */
    public void reset() {
        // Rebuilds the choices from the default rule set every time, dropping the old ones.
        items.clear();
        ClearingRuleSet rules = ClearingRules.getDefault();
        for (int i = 0; i < rules.size2(); i++) {
            items.add(rules.getRule(i));
        }
        // selectedIndex survives the clear, so refresh first checks the new choice at that index.
        refresh();
    }

    /**
     * Selects the choice whose clearing is the context's clearing, or none. A selected choice with
     * that clearing stays selected.
     */
    public void refresh() {
        Clearing clearing = context.getClearing();
        ClearingAccount2 selected = getSelected();
        // A choice that already has the context's clearing stays selected. Among equal clearings
        // the selection does not jump to the first.
        if (clearing != null && selected != null && clearing.equals(selected.getClearing())) {
            return;
        }
        // The selection is cleared before the search, so no match leaves nothing selected.
        selectedIndex = -1;
        if (clearing == null) {
            return;
        }
        for (int i = 0; i < items.size(); i++) {
            // The first choice with an equal clearing wins.
            if (clearing.equals(((ClearingAccount2) items.get(i)).getClearing())) {
                selectedIndex = i;
                return;
            }
        }
    }

    public List getItems() {
        // The live list, so a caller's change to it changes the choices.
        return items;
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }

    public ClearingAccount2 getSelected() {
        // An index out of range gives null instead of throwing.
        return selectedIndex >= 0 && selectedIndex < items.size() ? (ClearingAccount2) items.get(selectedIndex) : null;
    }

    public void select(int index) {
        // There is no range check here. An index out of range reads back as no selection.
        selectedIndex = index;
    }

    /** Moves to the next choice; null at the last one. */
    public ClearingAccount2 selectNext() {
        // From no selection (-1) this moves to the first choice. At the last choice the index
        // stays put.
        if (selectedIndex + 1 >= items.size()) {
            return null;
        }
        selectedIndex++;
        return getSelected();
    }

    /** Moves to the previous choice; null at the first one. */
    public ClearingAccount2 selectPrevious() {
        // With no selection or at the first choice, the index does not move.
        if (selectedIndex <= 0) {
            return null;
        }
        selectedIndex--;
        return getSelected();
    }

    public boolean isFlag() {
        return flag;
    }

    public void setFlag(boolean flag) {
        this.flag = flag;
    }

    public boolean isAdjusting() {
        return adjusting;
    }

    public void setAdjusting(boolean adjusting) {
        this.adjusting = adjusting;
    }
}
