package trader.option.gui;

import java.awt.BorderLayout;

import javax.swing.JPanel;

/**
 * A panel listing the options of its model's contracts.
 */
public class OptionsPanel extends JPanel {
    private final OptionsPanelModel model;

    public OptionsPanel(OptionsPanelModel model) {
        super(new BorderLayout());
        this.model = model;
    }

    public OptionsPanelModel getModel() {
        return model;
    }
}
