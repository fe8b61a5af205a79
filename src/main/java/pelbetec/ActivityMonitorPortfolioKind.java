package pelbetec;

import feature.company.fundamentals.FundamentalsLauncher;

/**
 * ShowFundamentalsAction's work for the selection of its source window: the same as PmKind's.
 */
class ActivityMonitorPortfolioKind extends PmKind {

    /**
     * Adds nothing to PmKind; both arguments go straight to it.
     */
    ActivityMonitorPortfolioKind(ShowFundamentalsAction action, FundamentalsLauncher fundamentals) {
        super(action, fundamentals);
    }
}
