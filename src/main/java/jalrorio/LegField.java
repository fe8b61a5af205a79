package jalrorio;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JComboBox;
import javax.swing.JLabel;

import jalrorio.proxy.ProxyHandle;

/**
 * One link of a spread template's leg chain: a combo box of the values one leg column (right,
 * strike, expiry) takes among the template's contracts. A choice is checked by the panel with the
 * choices up the chain; when it is taken, the next link offers the values left.
 */
class LegField implements ActionListener {

    /** The item that leaves a link unchosen. */
    static final String EMPTY_ITEM = " ";

    final String column;
    final JComboBox combo;
    final boolean listens;
    final LegField parent;
    final ComboCollection combos;
    final BasePanel owner;
    private LegField next;
    private String previous = "";

    LegField(String column, JLabel label, JComboBox combo, Object emptyItem, LegField parent, boolean editable,
            boolean primary, boolean follower, boolean priced, ProxyHandle proxy, ComboCollection combos,
            BasePanel owner) {
        this(column, label, combo, emptyItem, parent, editable, primary, follower, priced, proxy, combos, owner, true);
    }

    /** With listens false the panel follows the combo itself. */
    LegField(String column, JLabel label, JComboBox combo, Object emptyItem, LegField parent, boolean editable,
            boolean primary, boolean follower, boolean priced, ProxyHandle proxy, ComboCollection combos,
            BasePanel owner, boolean listens) {
        this.column = column;
        this.combo = combo;
        this.listens = listens;
        this.parent = parent;
        this.combos = combos;
        this.owner = owner;
        combo.setEditable(editable);
        combos.addField(this);
        if (listens) {
            combo.addActionListener(this);
        }
    }

    void setNext(LegField next) {
        this.next = next;
    }

    /** The item chosen; null while the link is unchosen. */
    Object getSelected() {
        Object item = combo.getSelectedItem();
        // Any whitespace-only item, EMPTY_ITEM included, counts as unchosen.
        return item == null || item.toString().trim().isEmpty() ? null : item;
    }

    /** The value chosen; empty while the link is unchosen. */
    String getValue() {
        Object item = getSelected();
        return item == null ? "" : item.toString().trim();
    }

    /** The contracts the link's choices come from. */
    ComboCollection getValidator() {
        return combos;
    }

    /** The choice of the column up the chain from this link (this link included); empty for none. */
    private String chosen(int columnIndex) {
        // Walks this link first, then the parents; the nearest link with the column gives the
        // choice.
        for (LegField f = this; f != null; f = f.parent) {
            if (ColumnFlags.NAMES[columnIndex].equals(f.column)) {
                return f.getValue();
            }
        }
        return "";
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        String value = getValue();
        // The combo can fire again with the same item; only a real change of value goes on to the
        // panel.
        if (value.equals(previous)) {
            return;
        }
        previous = value;
        // The next link reloads only when the panel accepts the choice; a rejected choice leaves
        // the links below as they were.
        if (owner.validateLeg(chosen(ColumnFlags.EXPIRY), chosen(ColumnFlags.STRIKE), chosen(ColumnFlags.RIGHT), this)
                && next != null) {
            next.reload();
        }
    }

    /** Offers the values of the column among the contracts; the choice stays when still offered. */
    void reload() {
        fill(combos.getValues(column), null, false);
    }

    /** Offers the values again, once the link before chose the item. */
    void updateFrom(Object parentSelection) {
        // The parent's selection is not read; this is the same as reload.
        reload();
    }

    /**
     * Offers the values after the other link's choice (before it, with earlier); the choice stays
     * when it is still offered.
     */
    void syncWith(LegField other, boolean earlier) {
        fill(combos.getValues(column), other.getValue(), earlier);
    }

    private void fill(Object[] values, String bound, boolean earlier) {
        String chosen = getValue();
        // The listener is off during the refill, so the item events it makes never reach
        // actionPerformed and the panel.
        if (listens) {
            combo.removeActionListener(this);
        }
        combo.removeAllItems();
        combo.addItem(EMPTY_ITEM);
        for (Object value : values) {
            // Values are compared as text. With bound "95" and earlier false, "100" is left out
            // because "100" sorts before "95". A value equal to the bound is never offered.
            int order = bound == null || bound.isEmpty() ? 0 : value.toString().compareTo(bound);
            if (bound == null || bound.isEmpty() || (earlier ? order < 0 : order > 0)) {
                combo.addItem(value);
            }
        }
        // Starts unchosen, so a choice no longer offered ends up unchosen.
        combo.setSelectedItem(EMPTY_ITEM);
        for (int i = 0; i < combo.getItemCount(); i++) {
            // If the chosen value appears twice, the last match is selected.
            if (!chosen.isEmpty() && combo.getItemAt(i).toString().trim().equals(chosen)) {
                combo.setSelectedIndex(i);
            }
        }
        // Resets the last value to the refilled choice, so the next user change compares against
        // it.
        previous = getValue();
        if (listens) {
            combo.addActionListener(this);
        }
    }
}
