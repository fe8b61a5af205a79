package pelbetec;

import feature.company.fundamentals.FundamentalsLauncher;

/**
 * ShowFundamentalsAction's work for the selection of its source window: the same as PmKind's.
 */
class ScanRfqKind extends PmKind {

    /**
     * Adds nothing to PmKind; only the type differs.
     */
    ScanRfqKind(ShowFundamentalsAction action, FundamentalsLauncher fundamentals) {
        super(action, fundamentals);
    }
}
