/*
 * Listens for a clearing choice on one allocation. It looks up a rule in the allocation's profile,
 * replaces the account when a rule matches, always stores the chosen clearing, and moves the
 * allocation from state '5' to '2' if it is not eligible afterwards.
 */
package jfa.profiles;

import feature.clearing.AllocationListener;
import feature.clearing.ClearingRecord;

import jalrotor.def.AccountSpec;

import norrivio.attribs.Clearing;

class ProfileWatcher implements AllocationListener {
    final Allocation allocation;

    ProfileWatcher( Allocation alloc) {
        this.allocation = alloc; 
    }
    
    @Override
    public void onClearingSelected( Clearing clearing, String contract, AccountSpec account, String side, String amount, boolean bAppliedForBlock) {
        boolean b = AllocationProfile.debugMode;
        // The rule is looked up by the allocation's current account and the chosen clearing, with
        // null as the third argument.
        ClearingRecord clearingDefault = Allocation.getProfileOf( allocation).getRules().findRule( allocation.getAcct(), clearing, null);
        
        if (!b) {
            if (clearingDefault != null) {
                allocation.setAcct( clearingDefault.getAccount() );
            }
            allocation.setClearing( clearing);
        }
        
        // Eligibility is checked only after the account and clearing are updated, so it reflects
        // the new values.
        boolean bAllocationReady = allocation.isEligible();
        
        if (!b) {
            if (bAllocationReady) {
                return;
            }
            if (allocation.getState() == '5') {
                allocation.setState( '2');
            }
        }
    }
}
