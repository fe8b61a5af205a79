package jclient;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import ji18n.Language;

import jtoolbar.ToolBarButtonPanel;

import trader.common.Icon2;
import trader.configuration.data.TraderConfig;

/**
 * The order entry tab's toolbar button that shows or hides the tab's buttons panel.
 */
public class ShowButtonsToolbar extends ToolBarButtonPanel implements ActionListener {
    private static final long serialVersionUID = 1L;

    private final OrderEntryPanel panel;

    public ShowButtonsToolbar(OrderEntryPanel panel, String textKey, Icon2 icon) {
        // The same translated text is passed for both text arguments.
        super(null, null, icon, Language.translate(textKey), Language.translate(textKey), null);
        this.panel = panel;
        getButton().addActionListener(this);
    }

    public ShowButtonsToolbar withVisible(boolean visible) {
        setVisible(visible);
        // Returns this, so creating the button and setting its visibility can be chained.
        return this;
    }

    /** Switches the buttons panel of the tab's settings and tells the tab. */
    public void actionPerformed(ActionEvent e) {
        TraderConfig config = panel.getConfig();
        // Flips the flag in the tab's config, then fires the change so that listeners such as the
        // panel update. Without fireChanged, nothing hears the flip.
        config.setButtonsVisible(!config.isButtonsVisible());
        config.fireChanged();
    }
}
