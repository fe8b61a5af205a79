package feature.oats.dialog;

import javax.swing.JComboBox;

/**
 * An editable choice of user names: one of the given names, or one typed in.
 */
public class OatsFlags extends JComboBox<String> {

    public OatsFlags(String[] names) {
        super(names);
        setEditable(true);
        setSelectedItem(null);
    }
}
