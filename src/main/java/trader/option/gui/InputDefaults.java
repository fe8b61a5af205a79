package trader.option.gui;

import trader.common.buttons.ButtonsPanel;
import trader.configuration.data.button.ButtonsMgr;
import trader.option.data.OptionTraderConfig;

/**
 * The buttons panel of an option trader page, with the option trader's buttons.
 */
class InputDefaults extends ButtonsPanel {
    private static final long serialVersionUID = 1L;

    private final OptionTraderPage page;

    InputDefaults(OptionTraderPage page, OptionTraderConfig config, ButtonsMgr buttons) {
        // Only the page is kept here; the config and buttons manager go to the base panel.
        super(config, buttons);
        this.page = page;
    }

    public OptionTraderPage getPage() {
        return page;
    }
}
