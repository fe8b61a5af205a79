/*
 * Derives the quantity, account and allocation profile for a hedger request. Without allocation
 * rows it takes the request's own quantity and account and has no profile; with rows it sums the
 * selected rows into the quantity, leaves the account null and builds a profile from those rows.
 */
package feature.optionhedger;

import feature.selector.TristateCheckBox;

import jalrotor.def.AccountSpec;

import java.util.List;

import jfa.profiles.Allocation;
import jfa.profiles.AllocationProfile;
import jfa.profiles.ListOfAllocations;

public final class AccountAllocations
{
	private final int                 quantity;
	private final AccountSpec				account;
	private final AllocationProfile    		allocationProfile;

	public int getQuantity()
	{
		return quantity;
	}

	public AccountSpec getAccount()
	{
		return account;
	}

	public AllocationProfile getAllocationProfile()
	{
		return allocationProfile;
	}

	public AccountAllocations( HedgerRequest request)
	{
		List data = request.getAllocationRows();
		// Example: selected rows of 100 and -40 plus an unselected 30 give a quantity of 60, while
		// the profile receives allocations of 100 and 40.
		quantity = data == null ? request.getQuantity() : sumSelectedQuantity( data);
		account = data == null ? request.getAccount() : null;
		allocationProfile = data == null ? null : buildAllocationProfile( data);
	}
	
	private AllocationProfile buildAllocationProfile( List data)
	{
		ListOfAllocations allocations = new ListOfAllocations();
		boolean gf = OptionColumnBase.guardFlag;

        for (Object element : data) {
            AllocationRow row = (AllocationRow) element;
            if (gf || row.getState() == TristateCheckBox.State.SELECTED) {
                if (row.getQuantity() != 0) {
                    // Zero-quantity rows are left out and negative ones enter as their absolute
                    // value, unlike the signed sum in sumSelectedQuantity.
                    allocations.add(new Allocation(row.getAccount().getId(), Math
                            .abs(row.getQuantity())));
                }
            }
            if (gf)
                break;
        }
		// The name carries the current time in milliseconds, so profiles built in different
		// milliseconds get different names.
		String profileName = "dummy" + "_" + System.currentTimeMillis();
		return new AllocationProfile( profileName, allocations, 3);
	}
	
	private int sumSelectedQuantity( List data)
	{
		int sum = 0;
		boolean gf = OptionColumnBase.guardFlag;
        // With OptionColumnBase.guardFlag set, the loop stops after the first row.
        for (Object element1 : data) {
            AllocationRow row = (AllocationRow) element1;
            if (row.getState() == TristateCheckBox.State.SELECTED) {
                sum += row.getQuantity();
            }
            if (gf)
                break;
        }
		return sum;		
	}	
}
