/*
 * Runnable that passes a dividend schedule and a reference-store key to the parent selector's leg
 * model.
 */
package com.ib.nia.omed.view.seriesnav;

import com.ib.jolt.ref.dividend.DividendSchedule2;
import com.ib.nia.refstore.RefStoreKey;

class ContractUpdateTask implements Runnable
{

    ContractUpdateTask(LegSelector legselector, DividendSchedule2 dividendschedule2, RefStoreKey refstorekey)
    {
        parent = legselector;
        contract = dividendschedule2;
        refData = refstorekey;
    }

    public void run()
    {
        // Underlyings are refreshed only when applyDividends returns true; a false result leaves
        // the leg model's underlyings as they were.
        if(parent.legModel.applyDividends(contract, refData))
            parent.legModel.refreshUnderlyings();
    }

    final RefStoreKey refData;
    final LegSelector parent;
    final DividendSchedule2 contract;
}
