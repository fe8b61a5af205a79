package feature.company.fundamentals.ui;

import java.awt.event.ActionEvent;

import trader.action.TaggedAction;
import trader.common.tag.ActionTag;

/**
 * The research button that asks the presenter to show the actuals.
 */
class ComparableBondsAllKind extends TaggedAction {
    final FundamentalsPanel3 panel;

    ComparableBondsAllKind(FundamentalsPanel3 panel, ActionTag tag) {
        super(tag);
        this.panel = panel;
    }

    @Override
    public void execute(ActionEvent e) {
        // Looks the presenter up on every press instead of holding it, like the other research
        // buttons.
        FundamentalsPanel3.getPresenter(panel).showActuals();
    }
}
