/*
 * Contract filter whose visibility depends on two flags: one for monitor clients and one for
 * portfolio clients. It reports no client type as supported and uses a 300 ms delay.
 */
package feature.calendars;

import feature.contract.ContractFilter;

import jclient.IObservedEcClient.ClientType;

public class ClientVisibilityFilter extends ContractFilter {
    private boolean portfolioVisible;
    private boolean monitorVisible;

    @Override
    protected int getDelayMs() {
        return 300;
    }

    @Override
    protected boolean supportsType(ClientType type) {
        return false;
    }

    @Override
    protected boolean isVisible(ClientType type) {
        // Monitor clients are visible only while the monitor flag is set, portfolio clients only
        // while the portfolio flag is set, and every other type is never visible.
        if (type == ClientType.MONITOR) {
            if (this.monitorVisible) {
                return true;
            }
        }
        if (type != ClientType.PORTFOLIO) {
            return false;
        }
        return this.portfolioVisible;
    }

    public void setVisibility(boolean portfolio, boolean monitor) {
        // Returns early when both flags are unchanged, so repeated identical calls cause no reset
        // or dispatch.
        if (this.portfolioVisible == portfolio && this.monitorVisible == monitor) {
            return;
        }

        reset();
        // The flags are stored before dispatching so isVisible answers with the new values; each
        // enabled type is dispatched, refreshAll runs only when both are off, and ALL is always
        // dispatched last.
        this.monitorVisible = monitor;
        this.portfolioVisible = portfolio;
        if (this.monitorVisible) {
            dispatchType(ClientType.MONITOR);
        }
        if (this.portfolioVisible) {
            dispatchType(ClientType.PORTFOLIO);
        }
        if (!this.monitorVisible && !this.portfolioVisible) {
            refreshAll();
        }
        dispatch(ClientType.ALL);
    }

}
