/*
 * Portfolio action that gathers the contract keys of the positions held in contracts the session
 * aggregation includes, then opens their company events through FlowGuard.openEvents. Up to 100
 * contracts open at once. A larger set first asks for confirmation with an estimated load time in
 * minutes.
 */
package feature.company;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import feature.messages.ConfirmationMessages;

import belvalio.PortfolioAggregation.IPortfolioAction;

import app.brabeto.FxPosition;
import app.brabeto.Portfolio;

import trader.common.tag.ActionTags;

public class ShowCompanyEventsAction implements IPortfolioAction {
    final FlowGuard portfolio;

    ShowCompanyEventsAction(FlowGuard portfolio) {
        this.portfolio = portfolio;
    }

    /** The portfolio calendar of the session: the company events of the positions held. */
    public ShowCompanyEventsAction() {
        // Each action made this way gets its own new FlowGuard.
        this(new FlowGuard());
    }

    private boolean replaced;
    private boolean hidden;

    public boolean isReplaced() {
        return replaced;
    }

    public void setReplaced(boolean replaced) {
        this.replaced = replaced;
    }

    public boolean isHidden() {
        return hidden;
    }

    public void setHidden(boolean hidden) {
        this.hidden = hidden;
    }

    /** Opens the company events of the positions of each portfolio the session adds up. */
    public void open() {
        // Submits this action to the client's configured executor instead of running it on the
        // calling thread.
        FlowGuard.client().getConfig().getExecutor().execute(this);
    }

    /** Opens them from a hotkey; the calendar dialog belongs to no window group. */
    public void show(pelbetec.selection.SelectionItem[] selection) {
        open();
    }

    @Override
    public void perform(Portfolio portfolio) {
        List tasks = new ArrayList();
        for (Iterator i = portfolio.positionIterator(); i.hasNext();) {
            FxPosition position = (FxPosition) i.next();
            // A position counts only when the session aggregation includes its contract and it
            // actually holds something; its contract key is collected.
            boolean isAggregated = FlowGuard.client().getConfiguration().getAggregation().includes(position.getContract());
            if (isAggregated) {
                if (position.hasPosition()) {
                    tasks.add(position.getContract().getKey());
                }
            }
        }
        
        
        // 100 or fewer contracts open with no prompt.
        if (tasks.size() <= 100) {
            FlowGuard.openEvents(this.portfolio, tasks, ActionTags.SHOW_COMPANY_EVENTS);
            return;
        }
        
        // Assumes half a second per contract, rounded up to whole minutes, with a floor of 2. For
        // example, 300 contracts give 150 seconds, which is 2.5 and rounds to 3 minutes, while 101
        // contracts give 0.84, which rounds to 1 and is raised to 2.
        double minutes = (0.5d * tasks.size()) / 60;        
        int iMinutes = Math.max((int) Math.ceil(minutes), 2);
        
        // If the user declines, nothing is opened.
        if (ConfirmationMessages.MESSAGE_170.confirm(ActionTags.LONG_LOAD_WARNING.format(new String[] {String.valueOf(iMinutes)})))
            FlowGuard.openEvents(this.portfolio, tasks, ActionTags.SHOW_COMPANY_EVENTS);
    }
}
