/*
 * Keeps the manager's cloned portfolio in step with the ibPortfolio, AWAY and PENDING portfolios
 * it listens to. On a position event it sums that contract's amount over the sources that the
 * position mode preference selects and writes the sum into the clone, dropping the entry when the
 * sum is zero. On a reset of the ibPortfolio it has the manager rebuild the clone. Nothing happens
 * while the manager has no clone.
 */
package app.brabeto;

import jalrotor.PortfolioType;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import jclient.AppContext;

import portfolio.PortfolioChangeEvent.EventType;
import portfolio.PortfolioEvent;

class PortfolioChangeListener implements ChangeListener {
    final PortfolioManager manager;

    PortfolioChangeListener(PortfolioManager manager) {
        this.manager = manager;
    }

    public void stateChanged(ChangeEvent e) {
        // The clone is null until getClonedPortfolio builds it and again after
        // clearClonedPortfolio, while this listener can still be registered.
        if (PortfolioManager.getClonedPortfolioOf(this.manager) != null) {
            if (!(e instanceof PortfolioEvent))
                return;

            PortfolioEvent chgEvent = (PortfolioEvent) e;
            if (chgEvent.isPositionChange()) {
                int position = chgEvent.position().contractId();
                int newAmount = 0;
                int currentPortfolio = AppContext.instance().preferences().portfolioPreferences().positionMode();
                // Mode 0 leaves the clone untouched; modes 1 to 5 pick sources: 1 all three, 2
                // ibPortfolio and AWAY, 3 ibPortfolio only, 4 AWAY only, 5 PENDING only. For
                // example, mode 2 with 100 held and 50 away gives 150.
                if (currentPortfolio != 0) {
                    if (currentPortfolio == 1 || currentPortfolio == 2 || currentPortfolio == 3) {
                        FxPosition ibPos = this.manager.getIbPortfolio().position(position);
                        if (ibPos != null) {
                            newAmount += ibPos.amount();
                        }
                    }
                    if (currentPortfolio == 1 || currentPortfolio == 2 || currentPortfolio == 4) {
                        FxPosition awayPos = PortfolioType.AWAY.portfolio().position(position);
                        if (awayPos != null) {
                            newAmount += awayPos.amount();
                        }
                    }
                    if (currentPortfolio == 1 || currentPortfolio == 5) {
                        FxPosition pendingPos = PortfolioType.PENDING.portfolio().position(position);
                        if (pendingPos != null) {
                            newAmount += pendingPos.amount();
                        }
                    }
                    if (newAmount != 0) {
                        PortfolioManager.getClonedPortfolioOf(this.manager).setPosition(new FxPosition(position, newAmount));
                    } else {
                        FxPosition fxPos = PortfolioManager.getClonedPortfolioOf(this.manager).position(position);
                        if (fxPos != null) {
                            PortfolioManager.getClonedPortfolioOf(this.manager).setPosition(new FxPosition(position, 0.0));
                            PortfolioManager.getClonedPortfolioOf(this.manager).removePosition(PortfolioManager.getClonedPortfolioOf(this.manager).position(position));
                        }
                    }
                }
            }
            // Checked independently of the position branch; resets coming from AWAY or PENDING are
            // ignored.
            if (chgEvent.getType() == EventType.s_RESET) {
                if (!PortfolioManager.getIbPortfolioOf(this.manager).equals(chgEvent.getSource())) {
                    return;
                }
                this.manager.refreshClonedPortfolio();
            }
        }
    }
}
