package trader.option.gui;

import javax.swing.JToolBar;

import trader.option.OptionContext;
import trader.option.logic.LogicSet;

/**
 * The toolbar of an option trader page: the chain, strikes, expirations and analysis commands and
 * the settings.
 */
class ToolBarWidget extends JToolBar {
    private static final long serialVersionUID = 1L;

    ToolBarWidget(OptionContext context) {
        // Not floatable, so the bar cannot be dragged out of the page.
        setFloatable(false);
        LogicSet logic = context.getLogic();
        add(logic.getChainAction());
        add(logic.getStrikesAction());
        add(logic.getExpirationsAction());
        add(logic.getAnalysisAction());
        // The separator sets the settings apart from the logic's commands.
        addSeparator();
        add(context.getSettingsAction());
    }

    /** Takes the buttons off the toolbar. */
    public void destroy() {
        // Removes the buttons; the toolbar itself stays usable.
        removeAll();
    }
}
