package feature.configure.panels.generic;

import java.awt.BorderLayout;
import java.awt.Color;

import javax.swing.JLabel;

import feature.configure.data_holders.layout.CompositeEditor;
import feature.configure.data_holders.layout.ValueKind;

/**
 * A composite editor with its label in front; the label is bold when asked for, and the kind tells
 * what the editor edits.
 */
class LabeledEditor extends CompositeEditor {

    private final ValueKind kind;

    LabeledEditor(String label, Color primary, Color secondary, boolean showLabel, boolean bold,
            ValueKind kind, Object owner) {
        super(primary, secondary);
        this.kind = kind;
        // Without the label only the editor shows; bold applies only to a shown label.
        if (showLabel) {
            JLabel labelComponent = new JLabel(label);
            if (bold) {
                labelComponent.setFont(labelComponent.getFont().deriveFont(java.awt.Font.BOLD));
            }
            // West, so the label comes before the editor.
            add(labelComponent, BorderLayout.WEST);
        }
    }

    ValueKind getKind() {
        return kind;
    }
}
