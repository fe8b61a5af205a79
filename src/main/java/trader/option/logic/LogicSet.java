package trader.option.logic;

import java.awt.event.ActionEvent;

import javax.swing.JComponent;
import javax.swing.JMenuItem;

import jutils.VolatilityBox;

import trader.action.TaggedAction;
import trader.common.tag.ActionTag;
import trader.option.OptionContext;
import trader.option.data.OptionTraderConfig;

/**
 * The option trader's own commands, as its menus offer them: the chain, its strikes order and
 * expiration headers, the statistics (analysis), the volatility view, the trading state and
 * settings, and the page's tab. Each acts on the page's settings or content; the settings'
 * observers and the content's listeners update the page.
 */
public class LogicSet {
    private final OptionContext context;
    private final TaggedAction chainAction;
    private final TaggedAction strikesAction;
    private final TaggedAction expirationsAction;
    private final TaggedAction analysisAction;
    private final VolatilityAction volatilityAction;
    private final TaggedAction tabsAction;
    private final TaggedAction tradingAction;
    private final TaggedAction tradingSetupAction;
    private final TaggedAction tabAction;

    /**
     * Every action is made once here, and each getter returns the same object every time, except
     * getTabsAction.
     */
    public LogicSet(final OptionContext context) {
        this.context = context;
        chainAction = new TaggedAction(new ActionTag("OPTION_CHAIN")) {
            @Override
            public void execute(ActionEvent e) {
                // The chain command only reloads the context; it does not touch the settings.
                context.reload();
            }
        };
        strikesAction = new TaggedAction(new ActionTag("OPTION_STRIKES")) {
            @Override
            public void execute(ActionEvent e) {
                OptionTraderConfig config = context.getConfig();
                // Each settings command does nothing while the context has no settings.
                if (config != null) {
                    config.toggleForwardSort();
                    // fireChanged tells the settings' observers; without it the new order would
                    // stay unseen until some other change is fired.
                    config.fireChanged();
                }
            }
        };
        expirationsAction = new TaggedAction(new ActionTag("OPTION_EXPIRATIONS")) {
            @Override
            public void execute(ActionEvent e) {
                OptionTraderConfig config = context.getConfig();
                if (config != null) {
                    // Same pattern: toggle one flag, then fire a change so the page follows.
                    config.setShowExpirationHeaders(!config.getShowExpirationHeaders());
                    config.fireChanged();
                }
            }
        };
        analysisAction = new TaggedAction(new ActionTag("OPTION_ANALYSIS")) {
            @Override
            public void execute(ActionEvent e) {
                OptionTraderConfig config = context.getConfig();
                if (config != null) {
                    config.setShowStats(!config.getShowStats());
                    config.fireChanged();
                }
            }
        };
        volatilityAction = new VolatilityAction(context);
        tabsAction = new TaggedAction(new ActionTag("OPTION_TABS")) {
            @Override
            public void execute(ActionEvent e) {
                OptionTraderConfig config = context.getConfig();
                if (config != null) {
                    // The tabs command toggles statsShown, a flag apart from the showStats flag
                    // that the analysis command toggles.
                    config.setStatsShown(!config.getStatsShown());
                    config.fireChanged();
                }
            }
        };
        tradingAction = new TaggedAction(new ActionTag("OPTION_TRADING")) {
            @Override
            public void execute(ActionEvent e) {
                OptionTraderConfig config = context.getConfig();
                if (config != null) {
                    // Flips whether trading is active; the observers see it only through the
                    // fireChanged after it.
                    config.setActive(!config.isActive());
                    config.fireChanged();
                }
            }
        };
        tradingSetupAction = new TaggedAction(new ActionTag("OPTION_TRADING_SETUP")) {
            @Override
            public void execute(ActionEvent e) {
                // The trading setup and columns commands both run the context's settings action,
                // passing the same event on.
                context.getSettingsAction().actionPerformed(e);
            }
        };
        tabAction = new TaggedAction(new ActionTag("OPTION_TAB")) {
            @Override
            public void execute(ActionEvent e) {
                // The tab command only tells the context that it became active.
                context.onActivate();
            }
        };
    }

    public OptionContext getContext() {
        return context;
    }

    public TaggedAction getChainAction() {
        return chainAction;
    }

    public TaggedAction getStrikesAction() {
        return strikesAction;
    }

    public TaggedAction getExpirationsAction() {
        return expirationsAction;
    }

    public TaggedAction getAnalysisAction() {
        return analysisAction;
    }

    public VolatilityAction getVolatilityAction() {
        return volatilityAction;
    }

    /** The option model settings; this page has none of its own. */
    public TaggedAction getModelAction() {
        // Always null, so callers must check before adding it to a menu or toolbar.
        return null;
    }

    public TabsAction getTabsAction() {
        // A new wrapper on each call, all around the same tabs action.
        return new TabsAction(tabsAction);
    }

    public TaggedAction getTradingAction() {
        return tradingAction;
    }

    public TaggedAction getTradingSetupAction() {
        return tradingSetupAction;
    }

    public TaggedAction getTabAction() {
        return tabAction;
    }

    /** Shows or hides the volatility view of the page's content. */
    public static class VolatilityAction extends TaggedAction {
        private static final long serialVersionUID = 1L;

        private final OptionContext context;

        /**
         * Made within this package; LogicSet makes one for its context.
         */
        VolatilityAction(OptionContext context) {
            super(new ActionTag("OPTION_VOLATILITY"));
            this.context = context;
        }

        @Override
        public void execute(ActionEvent e) {
            // Flips the content's flag, not the settings, so no fireChanged is needed; the
            // content's listeners show or hide the view.
            context.getContent().setVolatilityShown(!context.getContent().isVolatilityShown());
        }

        public VolatilityBox createCheckBox() {
            // Each call makes a new check box on this same action.
            return new VolatilityBox(this);
        }
    }

    /** The tabs command as a menu item of its own. */
    public static class TabsAction {
        private final TaggedAction action;

        TabsAction(TaggedAction action) {
            this.action = action;
        }

        public JComponent createMenuItem() {
            // Each call makes a new menu item from the shared tabs action.
            JMenuItem item = action.createMenuItem();
            return item;
        }
    }
}
