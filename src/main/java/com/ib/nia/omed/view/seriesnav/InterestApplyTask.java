/*
 * Runnable that copies interest rates onto the parent selector's legs, matching each map key to a
 * leg by contract ID.
 */
package com.ib.nia.omed.view.seriesnav;

import com.ib.jolt.ref.contract.ContractID;

import java.util.Map;
import java.util.Set;

class InterestApplyTask implements Runnable
{

    InterestApplyTask(LegSelector legselector, Map map)
    {
        parent = legselector;
        interests = map;
    }

    public void run()
    {
        // The raw map is expected to hold ContractID keys and InterestRate values; any other types
        // cause a ClassCastException here or on the next line.
        for(ContractID id : (Set<ContractID>)interests.keySet())
        {
            com.ib.jolt.ref.interest.InterestRate intr = (com.ib.jolt.ref.interest.InterestRate)interests.get(id);
            LegRow row = parent.legModel.findLeg(id);
            // A contract with no matching leg is skipped without error.
            if(row != null)
                row.setInterest(intr);
        }

    }

    final Map interests;
    final LegSelector parent;
}
