package feature.company.fundamentals.ui;

import java.awt.event.ActionEvent;

import trader.action.TaggedAction;
import trader.common.tag.ActionTag;

/**
 * The research button that asks the presenter to show the estimates.
 */
class CompanyResearchOptionChainKind extends TaggedAction {
    final FundamentalsPanel3 panel;

    CompanyResearchOptionChainKind(FundamentalsPanel3 panel, ActionTag tag) {
        super(tag);
        this.panel = panel;
    }

    @Override
    public void execute(ActionEvent e) {
        // The presenter is fetched from the panel at each press; the action keeps no reference of
        // its own.
        FundamentalsPanel3.getPresenter(panel).showEstimates();
    }
}
