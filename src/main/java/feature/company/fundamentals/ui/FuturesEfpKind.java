package feature.company.fundamentals.ui;

import java.awt.event.ActionEvent;

import trader.action.TaggedAction;
import trader.common.tag.ActionTag;

/**
 * The research button that asks the presenter to export the report.
 */
class FuturesEfpKind extends TaggedAction {
    final FundamentalsPanel3 panel;

    FuturesEfpKind(FundamentalsPanel3 panel, ActionTag tag) {
        super(tag);
        this.panel = panel;
    }

    @Override
    public void execute(ActionEvent e) {
        // The presenter is looked up on each press; the action keeps no reference to it.
        FundamentalsPanel3.getPresenter(panel).exportReport();
    }
}
