package feature.configure.plugins.custom.section;

import feature.configure.panels.generic.FieldPanel;

import javax.swing.JLabel;

import jclient.ApplicationMode;

/**
 * The title line of the FX Matrix configuration page. It shows text only and holds no value.
 */
@SuppressWarnings("serial")
class MatrixTitleRow extends FieldPanel {
    final MatrixTabSection owner;

    MatrixTitleRow(MatrixTabSection owner, String text, ApplicationMode mode) {
        // An array value type gives a row without an editor.
        super(text, String[].class, null, mode);
        this.owner = owner;
        JLabel label = new JLabel(text);
        label.setFont(label.getFont().deriveFont(java.awt.Font.BOLD));
        add(label);
    }

    @Override
    protected Object getValue() {
        return null;
    }

    @Override
    protected void setValue(Object newValue) {
    }
}
