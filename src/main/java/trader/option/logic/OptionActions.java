package trader.option.logic;

import java.awt.event.ActionEvent;

import trader.action.TaggedAction;
import trader.common.tag.ActionTags;
import trader.option.OptionContext;
import trader.option.data.OptionTraderConfig;

/**
 * The layout commands of an option trader page: the column layout and the columns, both kept in
 * the option trader settings. update enables them while the settings exist.
 */
public class OptionActions {
    private final OptionContext context;
    private final TaggedAction layoutAction;
    private final TaggedAction columnsAction;

    public OptionActions(final OptionContext context) {
        this.context = context;
        layoutAction = new TaggedAction(ActionTags.LAYOUT) {
            @Override
            public void execute(ActionEvent e) {
                OptionTraderConfig config = context.getConfig();
                // Without settings the command does nothing, the same case in which update
                // disables it.
                if (config != null) {
                    // A layout change is fired without changing the layout first.
                    config.getChainLayout().fireLayoutChanged();
                }
            }
        };
        columnsAction = new TaggedAction(ActionTags.COLUMNS) {
            @Override
            public void execute(ActionEvent e) {
                // Columns are chosen through the context's settings action, as the trading setup
                // command does.
                context.getSettingsAction().actionPerformed(e);
            }
        };
    }

    public TaggedAction getLayoutAction() {
        return layoutAction;
    }

    public TaggedAction getColumnsAction() {
        return columnsAction;
    }

    /** Enables the commands while the option trader settings exist. */
    public void update() {
        // Both commands are enabled and disabled together; update must run again whenever the
        // settings appear or go away.
        boolean available = context.getConfig() != null;
        layoutAction.setEnabled(available);
        columnsAction.setEnabled(available);
    }
}
