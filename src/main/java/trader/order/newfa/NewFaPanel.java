/*
 * Edits and carries the allocation of a new order between the order and the screen. load reads the
 * order's group or account into the editable allocation box and remembers a single account, update
 * locks the allocation fields once the order is submitted, and applyTo writes the box back as
 * either an account or a group, depending on whether the text still equals the remembered account.
 * Every action in the box, the two text fields or the short-sale box fires one "changed" event to
 * all listeners. showMessages renders the check's messages under the fields.
 */
package trader.order.newfa;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

import jalrotor.def.AccountSpec;

import jclient.Order;

import jfa.allocations.AllocationParams;

import ji18n.Language;

/**
 * The allocation part of a new order: the account or group the order is for, an optional
 * percentage (of the reference) the size is worked out from, and whether the order may sell
 * short. Listeners hear of every change; the messages of the order's check are shown below.
 */
public class NewFaPanel {
    /**
     * Holds the constructor's listener first, then any added later; fireChanged reaches them in
     * that order.
     */
    private final List<ActionListener> listeners = new ArrayList<ActionListener>();
    private final JComboBox<String> allocationBox = new JComboBox<String>();
    private final JTextField percentField = new JTextField(5);
    private final JTextField referenceField = new JTextField(8);
    private final JCheckBox shortSaleBox = new JCheckBox(Language.get("Short_Sale"));
    private final JLabel messageLabel = new JLabel();
    private Object selection;
    private AccountSpec account;

    public NewFaPanel(ActionListener listener) {
        if (listener != null) {
            listeners.add(listener);
        }
        // The box is editable so a name not in its list can be typed; getSelectedValue reads the
        // typed text.
        allocationBox.setEditable(true);
        allocationBox.addActionListener(e -> fireChanged());
        percentField.addActionListener(e -> fireChanged());
        referenceField.addActionListener(e -> fireChanged());
        shortSaleBox.addActionListener(e -> fireChanged());
        messageLabel.setForeground(Color.RED);
    }

    public void addActionListener(ActionListener listener) {
        listeners.add(listener);
    }

    private void fireChanged() {
        ActionEvent event = new ActionEvent(this, ActionEvent.ACTION_PERFORMED, "changed");
        // The loop runs over a copy, so a listener may add or remove listeners while the event is
        // delivered without breaking the iteration.
        for (ActionListener listener : new ArrayList<ActionListener>(listeners)) {
            listener.actionPerformed(event);
        }
    }

    /** The panel of the fields; with labels, each field has its caption before it. */
    public JPanel createPanel(boolean labels) {
        JPanel fields = new JPanel(new FlowLayout(FlowLayout.LEFT, 4, 0));
        if (labels) {
            fields.add(new JLabel(Language.get("Allocation")));
        }
        fields.add(allocationBox);
        if (labels) {
            fields.add(new JLabel(Language.get("Percent")));
        }
        fields.add(percentField);
        if (labels) {
            fields.add(new JLabel(Language.get("Reference")));
        }
        fields.add(referenceField);
        // The short-sale box carries its own caption, so it is added the same way with or without
        // labels.
        fields.add(shortSaleBox);
        JPanel panel = new JPanel(new BorderLayout());
        panel.add(fields, BorderLayout.NORTH);
        panel.add(messageLabel, BorderLayout.SOUTH);
        return panel;
    }

    public boolean isShortSaleAllowed() {
        return shortSaleBox.isSelected();
    }

    /** The account or group chosen; null when none. */
    public String getSelectedValue() {
        Object item = allocationBox.getSelectedItem();
        // Whitespace-only text counts as no choice: "  " trims to "" and gives null.
        String text = item == null ? "" : item.toString().trim();
        return text.isEmpty() ? null : text;
    }

    public void setAllocation(Object allocation) {
        // The value is stored as its text, so the later comparison in applyTo is between strings.
        allocationBox.setSelectedItem(allocation == null ? null : allocation.toString());
    }

    /** The percentage typed; Double.MAX_VALUE when none is. */
    public double getPercentValue() {
        String text = percentField.getText().trim();
        if (text.isEmpty()) {
            // An empty field and unparseable text such as "abc" both give Double.MAX_VALUE, so a
            // caller cannot tell them apart.
            return Double.MAX_VALUE;
        }
        try {
            return Double.parseDouble(text);
        } catch (NumberFormatException e) {
            return Double.MAX_VALUE;
        }
    }

    /** The reference the percentage is taken of: its text, or null when none is typed. */
    public Object getReference() {
        String text = getReferenceText();
        return text.isEmpty() ? null : text;
    }

    public String getReferenceText() {
        return referenceField.getText().trim();
    }

    /** The record chosen from the allocation, if any. */
    public Object getSelection() {
        return selection;
    }

    public void setSelection(Object selection) {
        this.selection = selection;
    }

    public void clearSelection() {
        selection = null;
    }

    /** The single account the order is for; null for a group or none. */
    public AccountSpec getAccount() {
        return account;
    }

    /** Shows the messages of the order's check. */
    public void showMessages(List messages, boolean valid) {
        if (messages == null || messages.isEmpty()) {
            messageLabel.setText("");
            return;
        }
        StringBuilder text = new StringBuilder("<html>");
        for (Object message : messages) {
            // Each "<" is escaped so a message cannot open a tag inside the HTML label; each
            // message ends with a line break.
            text.append(String.valueOf(message).replace("<", "&lt;")).append("<br>");
        }
        // Messages of a valid order show dark gray, those of an invalid one red; an empty list
        // clears the text but keeps the last color.
        messageLabel.setForeground(valid ? Color.DARK_GRAY : Color.RED);
        messageLabel.setText(text.append("</html>").toString());
    }

    /** Shows the allocation of the order. */
    public void load(Order order) {
        AllocationParams params = order.getAllocationParams();
        // A group wins over an account; with no params the value is null and the later getGroup
        // call is short-circuited.
        String value = params == null ? null : params.getGroup() != null ? params.getGroup() : params.getAccount();
        // Only an account-only allocation is remembered as the single account; a group, or no
        // value, leaves account null.
        account = value != null && (params.getGroup() == null) ? new AccountSpec(value) : null;
        allocationBox.setSelectedItem(value);
    }

    /** Brings the fields in line with the order: its allocation is fixed once it was sent. */
    public void update(Order order) {
        // The short-sale box stays enabled after submission; only the allocation, percent and
        // reference are locked.
        boolean editable = !order.isSubmitted();
        allocationBox.setEnabled(editable);
        percentField.setEnabled(editable);
        referenceField.setEnabled(editable);
    }

    /** Puts the chosen allocation on the order. */
    public void applyTo(Order order) {
        AllocationParams params = order.getAllocationParams();
        if (params == null) {
            // An order without allocation params is left untouched.
            return;
        }
        String value = getSelectedValue();
        if (value == null) {
            params.setGroupName("");
            params.setAccount((String) null);
        } else if (account != null && value.equals(account.getName())) {
            params.setGroupName("");
            params.setAccount(value);
        } else {
            params.setAccount((String) null);
            params.setGroupName(value);
        }
    }

    public void dispose() {
        // Only the listener list is cleared; the components' own handlers remain, and fireChanged
        // then reaches no one.
        listeners.clear();
    }
}
