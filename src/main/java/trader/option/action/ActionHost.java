package trader.option.action;

import trader.option.gui.OptionsPanel;

/**
 * A view that shows an options panel and offers the option actions on it.
 */
public interface ActionHost {
    /**
     * Each host supplies its own actions and the panel they act on.
     */
    OptionActions getActions();

    OptionsPanel getOptionsPanel();
}
