package trader.common.ui;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.JLabel;
import javax.swing.JPanel;

import ji18n.Language;
import obtator.trader.common.tag.ErrorTag;

/**
 * A form of two columns, labels on the left and fields on the right, filled row by row: each
 * added component takes the next cell. Its least size is its preferred one, so a form locked to its
 * minimum size (SwingUiUtils.lockToMinimumSize) still shows each field as wide as its columns.
 */
public class FormPanel extends JPanel {
    private static final int COLUMNS = 2;
    private final Insets insets = new Insets(2, 2, 2, 5);
    private int cell;

    public FormPanel() {
        super(new GridBagLayout() {
            @Override
            public Dimension minimumLayoutSize(Container parent) {
                // Otherwise GridBagLayout reports the fields' smaller minimum sizes and a locked
                // form would squeeze them.
                return preferredLayoutSize(parent);
            }
        });
        setOpaque(false);
    }

    @Override
    public Component add(Component component) {
        GridBagConstraints c = new GridBagConstraints();
        // Cell index to grid position: cell 5 is column 1, row 2.
        c.gridx = cell % COLUMNS;
        c.gridy = cell / COLUMNS;
        c.anchor = GridBagConstraints.WEST;
        c.insets = insets;
        // Only the field column takes the extra width; labels keep their preferred width.
        c.weightx = c.gridx == COLUMNS - 1 ? 1.0 : 0.0;
        super.add(component, c);
        cell++;
        return component;
    }

    /** A row of the language text of the key and the component. */
    @Override
    public Component add(String key, Component component) {
        // Overrides Container.add(String, Component): the string is a language key for the label,
        // not a layout name.
        addRow(new JLabel(Language.get(key)), component);
        return component;
    }

    public void addRow(ErrorTag label, Component field) {
        addRow(new JLabel(label.getText()), field);
    }

    public void addRow(Component label, Component field) {
        // Pads to the start of the next row, e.g. cell 3 becomes 4, so a label never lands in the
        // field column after a single add(Component).
        if (cell % COLUMNS != 0) {
            cell += COLUMNS - cell % COLUMNS;
        }
        add(label);
        add(field);
    }

    @Override
    public void removeAll() {
        super.removeAll();
        // The next add starts again at row 0, column 0.
        cell = 0;
    }
}
