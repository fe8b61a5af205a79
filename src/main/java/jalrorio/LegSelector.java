package jalrorio;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JComboBox;
import javax.swing.JLabel;

import jclient.PriceService;

/**
 * One leg choice of a template panel: a combo box of the values one leg column (an expiry, a
 * strike) takes among the panel's leg contracts, with a label beside it. A choice is told to the
 * panel; when the panel takes it, a partner that follows this selector is offered the values left.
 */
class LegSelector implements ActionListener {

    /** The item that leaves a leg unchosen. */
    static final String EMPTY = " ";

    /** The same as EMPTY. */
    static final String blankItem = EMPTY;

    /** The same as EMPTY. */
    static final String BLANK = EMPTY;

    final String column;
    final JLabel label;
    final JComboBox combo;
    final Object emptyItem;
    final boolean follower;
    final LegContracts contracts;
    /**
     * Cleared only by the constructor given listens false.
     */
    private boolean listens = true;
    final BasePanel owner;
    private LegSelector partner;
    private String previous = "";

    /**
     * @param parent the selector this one follows; null for the first
     * @param editable whether a value may be typed
     * @param follower whether the values offered are loaded again when the partner before it
     *        changes its choice
     */
    LegSelector(String column, JLabel label, JComboBox combo, Object emptyItem, LegSelector parent, boolean editable,
            boolean primary, boolean follower, boolean priced, PriceService prices, LegContracts contracts,
            BasePanel owner) {
        this.column = column;
        this.label = label;
        this.combo = combo;
        this.emptyItem = emptyItem;
        this.follower = follower;
        this.contracts = contracts;
        this.owner = owner;
        combo.setEditable(editable);
        // Always added here; the listens-false constructor removes it again.
        combo.addActionListener(this);
    }

    /**
     * A selector of a template with a submit control; with listens false the panel follows the
     * combo itself.
     */
    LegSelector(String column, JLabel label, JComboBox combo, Object emptyItem, LegSelector parent, boolean editable,
            boolean primary, boolean follower, boolean priced, jalrorio.proxy.SubmitControl submit,
            LegContracts contracts, BasePanel owner, boolean listens) {
        this(column, label, combo, emptyItem, parent, editable, primary, follower, priced, (PriceService) null,
                contracts, owner);
        if (!listens) {
            combo.removeActionListener(this);
            this.listens = false;
        }
    }

    LegSelector(String column, JLabel label, JComboBox combo, Object emptyItem, LegSelector parent, boolean editable,
            boolean primary, boolean follower, boolean priced, jalrorio.proxy.SubmitControl submit,
            LegContracts contracts, BasePanel owner) {
        this(column, label, combo, emptyItem, parent, editable, primary, follower, priced, submit, contracts, owner, true);
    }

    /** A selector of a template that reads the session's settings. */
    LegSelector(String column, JLabel label, JComboBox combo, Object emptyItem, LegSelector parent, boolean editable,
            boolean primary, boolean follower, boolean priced, belvalio.Settings settings, LegContracts contracts,
            BasePanel owner) {
        this(column, label, combo, emptyItem, parent, editable, primary, follower, priced, (PriceService) null,
                contracts, owner);
    }

    /** The same as setPartner. */
    void setNext(LegSelector partner) {
        setPartner(partner);
    }

    /** The same as setPartner. */
    void setLinkedLeg(LegSelector partner) {
        setPartner(partner);
    }

    /** The same as getSelection. */
    String getValue() {
        return getSelection();
    }

    /**
     * Offers again the values of this selector's column, only those after the other selector's
     * choice (before it, with earlier); the choice made stays when it is still offered.
     */
    void updateFrom(LegSelector other, boolean earlier) {
        // With no choice in the other selector, all values are offered.
        String bound = other.getSelection();
        String chosen = getSelection();
        // The listener is off during the refill, so the item events it makes do not reach the
        // panel.
        if (listens) {
            combo.removeActionListener(this);
        }
        combo.removeAllItems();
        for (Object value : contracts.getChoices(column)) {
            // Compares as text: with bound "95" and earlier false, "100" is left out. A value
            // equal to the bound is never offered.
            int order = bound.isEmpty() ? 1 : value.toString().compareTo(bound);
            if (bound.isEmpty() || (earlier ? order < 0 : order > 0)) {
                combo.addItem(value);
            }
        }
        // Unlike LegField, the empty item goes last, below the values.
        combo.addItem(emptyItem);
        combo.setSelectedItem(emptyItem);
        for (int i = 0; i < combo.getItemCount(); i++) {
            // An empty earlier choice matches nothing, so the selector stays on the empty item.
            if (combo.getItemAt(i).toString().trim().equals(chosen) && !chosen.isEmpty()) {
                combo.setSelectedIndex(i);
            }
        }
        // Resets the last value, so the next user change compares against the refilled choice.
        previous = getSelection();
        if (listens) {
            combo.addActionListener(this);
        }
    }

    void setPartner(LegSelector partner) {
        this.partner = partner;
    }

    /** The value chosen; empty while the leg is unchosen. */
    String getSelection() {
        Object item = combo.getSelectedItem();
        // The empty item is found by identity; other items are trimmed, so a typed blank also
        // reads as empty.
        return item == null || item == emptyItem ? "" : item.toString().trim();
    }

    /** Shows the text in the selector's label. */
    void setText(String text) {
        label.setText(text);
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        String selection = getSelection();
        if (selection.equals(previous)) {
            return;
        }
        previous = selection;
        String other = partner != null ? partner.getSelection() : "";
        // The partner reloads only when the panel accepts the choice and the partner follows;
        // reloading drops the partner's choice.
        if (owner.selectionChanged(selection, other, column, this) && partner != null && partner.follower) {
            partner.reload();
        }
    }

    /** Offers the values the leg contracts take in this selector's column, and the empty item. */
    void reload() {
        // The listener is off while the items are replaced.
        if (listens) {
            combo.removeActionListener(this);
        }
        combo.removeAllItems();
        for (Object value : contracts.getChoices(column)) {
            combo.addItem(value);
        }
        combo.addItem(emptyItem);
        combo.setSelectedItem(emptyItem);
        // Matches the empty item just selected, so picking empty next is not reported.
        previous = "";
        if (listens) {
            combo.addActionListener(this);
        }
    }
}
