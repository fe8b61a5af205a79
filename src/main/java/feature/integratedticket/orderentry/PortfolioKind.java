package feature.integratedticket.orderentry;

import java.util.HashSet;
import java.util.Set;

import javax.swing.JCheckBox;
import javax.swing.JComboBox;

/**
 * A combo box whose items are check boxes, drawn as boxes that can be ticked; items added as
 * plain items show only their text.
 */
public class PortfolioKind extends JComboBox {
    /**
     * Raw set matched by equals on the check boxes; an item added through addItem instead stays
     * checkable.
     */
    private final Set plainItems = new HashSet();

    /** Adds an item that shows its text and is never ticked. */
    public void addPlainItem(JCheckBox item) {
        plainItems.add(item);
        addItem(item);
    }

    public boolean isCheckable(JCheckBox item) {
        return !plainItems.contains(item);
    }
}
