package trader.order.entry;

import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.JLabel;
import javax.swing.JPanel;

import ji18n.Language;

/**
 * A two-column form: children fill the cells in the order they are added, label column first,
 * so each pair of children makes one row.
 */
public class FormPanel extends JPanel {
    private static final Insets CELL_INSETS = new Insets(2, 2, 2, 4);

    private int cell;

    public FormPanel() {
        super(new GridBagLayout());
    }

    /** A form laid out by the given layout instead of the two columns. */
    public FormPanel(java.awt.LayoutManager layout) {
        super(layout);
    }

    /** Adds a row of the translated label for the key and the component. */
    @Override
    public Component add(String key, Component component) {
        addRow(new JLabel(Language.getText(key)), component);
        return component;
    }

    /** Adds a row of the label and the component. */
    public void addRow(Component label, Component component) {
        add(label);
        add(component);
    }

    @Override
    protected void addImpl(Component comp, Object constraints, int index) {
        GridBagConstraints gbc = new GridBagConstraints();
        // Cells fill row by row: cell 0 is the label column of row 0, and cell 3 is the component
        // column of row 1.
        gbc.gridx = cell % 2;
        gbc.gridy = cell / 2;
        gbc.anchor = GridBagConstraints.WEST;
        // Only the component column stretches and takes the extra width; labels keep their own
        // size.
        gbc.fill = gbc.gridx == 1 ? GridBagConstraints.HORIZONTAL : GridBagConstraints.NONE;
        gbc.weightx = gbc.gridx == 1 ? 1.0 : 0.0;
        gbc.insets = CELL_INSETS;
        cell++;
        super.addImpl(comp, gbc, index);
    }

    @Override
    public void removeAll() {
        super.removeAll();
        // Counting starts over, so the next child lands in the first label cell again.
        cell = 0;
    }
}
