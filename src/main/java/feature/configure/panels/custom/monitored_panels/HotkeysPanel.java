package feature.configure.panels.custom.monitored_panels;

import javax.swing.JCheckBox;

import feature.configure.ConfigValidationException;
import feature.configure.panels.generic.GenericGroupPanel;

import jclient.AppContext;

/**
 * The hotkeys page: whether hotkeys are on. The box is loaded when the page is prepared and
 * written back when it is applied.
 */
public class HotkeysPanel extends GenericGroupPanel {
    private final AppContext context;
    private final JCheckBox enabled = new JCheckBox("Enable hotkeys");

    public HotkeysPanel(AppContext context) {
        super();
        this.context = context;
        add(enabled);
    }

    @Override
    protected void beforeSave() {
        enabled.setSelected(context.isHotkeysEnabled());
    }

    @Override
    protected void loadChildren(boolean active) throws ConfigValidationException {
        context.setHotkeysEnabled(enabled.isSelected());
    }
}
