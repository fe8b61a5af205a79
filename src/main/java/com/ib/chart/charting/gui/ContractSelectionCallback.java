package com.ib.chart.charting.gui;

import java.awt.Font;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * One row of a customize section (a saved period, a template): its name, shown plain or, while the
 * section is customized, in the edit style, and a button that deletes the row. Clicking the row
 * selects it.
 */
abstract class ContractSelectionCallback implements SelectableItem {
    private final ChartCustomizePanel owner;
    private final JLabel nameLabel;
    private final JLabel altLabel;
    private final JButton deleteButton = new JButton("x");

    ContractSelectionCallback(ChartCustomizePanel owner, String name) {
        this.owner = owner;
        this.nameLabel = ChartCustomizePanel.createLabel(name);
        // A second label of the same name, italic, so each mode has its own label and neither font
        // is changed back and forth.
        this.altLabel = ChartCustomizePanel.createLabel(name);
        this.altLabel.setFont(ChartCustomizePanel.LABEL_FONT.deriveFont(Font.ITALIC));
        this.deleteButton.setFont(ChartCustomizePanel.LABEL_FONT);
        this.deleteButton.setMargin(new Insets(0, 2, 0, 2));
        // Not focusable, so clicking x does not move keyboard focus.
        this.deleteButton.setFocusable(false);
        this.deleteButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                // Deleting the entry is left to the subclass.
                delete();
            }
        });
    }

    /** The section's select-all box was used: the row joins or leaves the section's selection. */
    @Override
    public void updateSelection(JCheckBox box) {
        // The section's selection list is changed in place.
        java.util.List selected = ChartCustomizePanel.getItemsOf(owner);
        if (box.isSelected()) {
            // The check keeps a row from being added twice when the box is ticked again.
            if (!selected.contains(this))
                selected.add(this);
        } else {
            selected.remove(this);
        }
    }

    /** Removes the row's entry from the section. */
    protected abstract void delete();

    /** The row was clicked. */
    protected abstract void onSelection();

    /** Adds the cells of the row to the section's grid. */
    protected abstract void addTo(JPanel p);

    /** True when the row stands for what the chart shows now. */
    protected abstract boolean isSelected();

    protected JLabel getNameLabel() {
        return nameLabel;
    }

    private final JCheckBox checkBox = new JCheckBox();

    /** The box that ticks the row standing for what the chart shows. */
    public JCheckBox getCheckBox() {
        return checkBox;
    }

    private final JLabel statusIcon = new JLabel();
    private javax.swing.JTextField nameEditor;

    /** The mark beside the name: the check of the row that stands for what the chart shows. */
    protected JLabel getStatusIcon() {
        // Computed on each call, so the mark follows the chart's current state; empty when the row
        // is not selected.
        statusIcon.setText(isSelected() ? "\u2713" : "");
        return statusIcon;
    }

    /** The name as an editable field, shown while the rows are edited. */
    protected JComponent getNameEditor() {
        // Made once, on first use, with the name shown then; later changes to the name label do
        // not reach it.
        if (nameEditor == null) {
            nameEditor = new javax.swing.JTextField(nameLabel.getText());
            nameEditor.setFont(ChartCustomizePanel.LABEL_FONT);
        }
        return nameEditor;
    }

    /** The name in the edit style, shown while the section is customized. */
    protected JComponent getAltLabel() {
        return altLabel;
    }

    /** Deleting is offered only while the section is customized. */
    protected JComponent getDeleteButton() {
        // Visibility follows the section's mode at each call, so rows rebuilt after a mode change
        // show or hide the button.
        deleteButton.setVisible(owner.isOwnerEnabled());
        return deleteButton;
    }
}
