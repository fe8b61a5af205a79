package com.ib.nia.omed.view.seriesnav;

import com.ib.jolt.ref.contract.ContractID;
import com.ib.jolt.ref.dividend.DividendSchedule2;
import com.ib.nia.refstore.RefStoreKey;

/**
 * One leg of the leg selector: its contract, the dividend schedule the model uses for it (and the
 * store it came from) and its interest rate.
 */
class LegRow {
    /**
     * Fixed for the row's life; the table model finds rows by this contract.
     */
    private final ContractID id;
    private DividendSchedule2 dividends;
    /**
     * Set only together with the schedule, so it always names the store of the schedule held.
     */
    private RefStoreKey dividendSource;
    /**
     * Typed as Object; the table shows it as it is.
     */
    private Object interest;

    /**
     * Dividends, source and interest start as null until they are set.
     */
    LegRow(ContractID id) {
        this.id = id;
    }

    ContractID getId() {
        return id;
    }

    DividendSchedule2 getDividends() {
        return dividends;
    }

    RefStoreKey getDividendSource() {
        return dividendSource;
    }

    void setDividends(DividendSchedule2 dividends, RefStoreKey source) {
        this.dividends = dividends;
        this.dividendSource = source;
    }

    /** The leg's interest rate (a jolt interest rate). */
    Object getInterest() {
        return interest;
    }

    void setInterest(Object interest) {
        this.interest = interest;
    }
}
