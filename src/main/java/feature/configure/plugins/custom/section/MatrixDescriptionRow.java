package feature.configure.plugins.custom.section;

import feature.configure.panels.generic.FieldPanel;

import javax.swing.JLabel;

import jclient.ApplicationMode;

/**
 * The line describing the FX Matrix configuration page, below its title. It shows text only and holds no value;
 * the title line is the same in bold.
 */
@SuppressWarnings("serial")
class MatrixDescriptionRow extends FieldPanel {
    final MatrixTabSection owner;
    final JLabel label;

    MatrixDescriptionRow(MatrixTabSection owner, String text, ApplicationMode mode) {
        // An array value type gives a row without an editor.
        super(text, String[].class, null, mode);
        this.owner = owner;
        // The text is shown by a label added here, not by an editor.
        label = new JLabel(text);
        add(label);
    }

    @Override
    protected Object getValue() {
        // Always null, and setValue ignores its input, so the row never holds or stores a value.
        return null;
    }

    @Override
    protected void setValue(Object newValue) {
    }
}
