package trader.workspace.predefined.bundle.components;

import java.util.List;

import javax.swing.DefaultListModel;
import javax.swing.JList;
import javax.swing.ListSelectionModel;

import trader.workspace.predefined.bundle.WorkspaceBundle;

/**
 * The list of workspace templates to choose from.
 */
public class BundleSelector extends JList<WorkspaceBundle> {

    private final DefaultListModel<WorkspaceBundle> model = new DefaultListModel<>();

    public BundleSelector(List<WorkspaceBundle> bundles) {
        setModel(model);
        // Single selection, so getSelectedValue is the one chosen template.
        setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        for (WorkspaceBundle bundle : bundles) {
            // Added in the given order; later changes to the passed list do not show here.
            model.addElement(bundle);
        }
    }

    public WorkspaceBundle getSelectedBundle() {
        // Null when nothing is selected.
        return getSelectedValue();
    }

    public int getBundleCount() {
        return model.getSize();
    }
}
