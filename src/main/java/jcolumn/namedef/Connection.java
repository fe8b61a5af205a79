package jcolumn.namedef;

import javax.swing.JComboBox;

/**
 * The combo box that edits the order default cell: it shows the column's model through the
 * default key renderer.
 */
class Connection extends JComboBox
{
    Connection(DefaultComboModel model)
    {
        super(model);
        // Entries are drawn by the default key renderer instead of the combo box's own renderer.
        setRenderer(new DefaultKeyRenderer());
    }
}
