package trader.option.gui;

import java.awt.event.ActionEvent;

import jutils.StringUtils;

import trader.action.TaggedAction;
import trader.common.tag.ActionTag;
import trader.option.OptionContext;

/**
 * Writes the page's state to the log: its title, underlyings and views.
 */
class DebuggableComponent extends TaggedAction {
    private static final long serialVersionUID = 1L;

    final OptionTraderPage page;

    DebuggableComponent(OptionTraderPage page, ActionTag tag) {
        super(tag);
        this.page = page;
    }

    @Override
    public void execute(ActionEvent e) {
        OptionContext context = OptionTraderPage.optionContextOf(page);
        // Everything is built into one line, so the log gets a single entry.
        StringBuilder sb = new StringBuilder("OptionTraderPage [").append(context.getTitle()).append("] underlyings:");
        for (jclient.Contract2 c : context.getContractSelection().getContracts()) {
            // A null underlying is written as "null" and is not skipped.
            sb.append(' ').append(c != null ? c.getSymbol() : "null");
        }
        sb.append(" quotes=").append(OptionTraderPage.quoteViewOf(page).getModel().getRowCount());
        sb.append(" volatility=").append(OptionTraderPage.volatilityViewOf(page).getModel().getRowCount());
        StringUtils.log(sb.toString());
    }
}
