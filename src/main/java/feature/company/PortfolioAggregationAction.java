/*
 * Portfolio action that sets the holder to true when any position has an enabled instrument and a
 * non-empty holding. It never sets the holder to false, so one holder can gather the answer across
 * several portfolios.
 */
package feature.company;

import belvalio.PortfolioAggregation.IPortfolioAction;

import jutils.BooleanHolder;

import app.brabeto.FxPosition;
import app.brabeto.Portfolio;

class PortfolioAggregationAction implements IPortfolioAction {
    final FlowGuard portfolio;
    final BooleanHolder listener;

    PortfolioAggregationAction(FlowGuard portfolio, BooleanHolder listener) {
        this.portfolio = portfolio;
        this.listener = listener;
    }

    @Override
    public void perform(Portfolio portfolio) {
        for (FxPosition position : portfolio.getPositions()) {
            if (position.getInstrument().isEnabled()) {
                if (position.hasPosition()) {
                    listener.setValue(true);
                }
            }
        }
    }
}
