package trader.workspace.predefined.bundle;

import javax.swing.JComponent;

/**
 * Shows the selected template in the template dialog.
 */
public abstract class BundleController {

    /** The component that shows the template. */
    public abstract JComponent getPanel();

    /** Shows the template; null shows none. */
    public abstract void show(WorkspaceBundle bundle);
}
