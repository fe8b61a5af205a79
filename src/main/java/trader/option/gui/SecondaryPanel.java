package trader.option.gui;

import belvalio.IExtraContentProvider;

import trader.common.tag.ActionTag;
import trader.option.OptionContext;
import trader.option.data.OptionTraderConfig;

/**
 * The secondary view of an option trader page, folded under its own header.
 */
class SecondaryPanel extends SecondaryView {
    private static final long serialVersionUID = 1L;

    private final OptionTraderPage page;
    private final OptionTraderConfig config;
    private final OptionContext context;

    SecondaryPanel(OptionTraderPage page, IExtraContentProvider provider, OptionTraderConfig config, OptionContext context) {
        // The tag and key are fixed, so every page's secondary panel shares them.
        super(new ActionTag("OPTION_SECONDARY"), "OptionSecondary");
        // The page, config and context are only kept for the getters.
        this.page = page;
        this.config = config;
        this.context = context;
    }

    public OptionTraderPage getPage() {
        return page;
    }

    public OptionTraderConfig getConfig() {
        return config;
    }

    public OptionContext getContext() {
        return context;
    }
}
