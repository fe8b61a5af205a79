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

    final String column;
    final JLabel label;
    final JComboBox combo;
    final Object emptyItem;
    final boolean follower;
    final LegContracts contracts;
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
        combo.addActionListener(this);
    }

    void setPartner(LegSelector partner) {
        this.partner = partner;
    }

    /** The value chosen; empty while the leg is unchosen. */
    String getSelection() {
        Object item = combo.getSelectedItem();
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
        String old = previous;
        previous = selection;
        if (owner.selectionChanged(selection, old, column, this) && partner != null && partner.follower) {
            partner.reload();
        }
    }

    /** Offers the values the leg contracts take in this selector's column, and the empty item. */
    void reload() {
        combo.removeActionListener(this);
        combo.removeAllItems();
        for (Object value : contracts.getChoices(column)) {
            combo.addItem(value);
        }
        combo.addItem(emptyItem);
        combo.setSelectedItem(emptyItem);
        previous = "";
        combo.addActionListener(this);
    }
}
