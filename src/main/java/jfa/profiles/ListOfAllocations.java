/*
 * A Vector of Allocation rows that serves both as an XML list and as a table RowList. It checks
 * for duplicate accounts, merges amounts by account, copies its entries into new Allocation
 * objects, and renders HTML table rows.
 */
package jfa.profiles;

import java.util.HashSet;
import java.util.List;
import java.util.Vector;

import jclient.AppContext;

import jtable.basic.RowList;

import mivalia.DontObfuscate;
import mivalia.ListOfXmlables;

import trader.order.fa.OrderTable;

@SuppressWarnings("serial")
public class ListOfAllocations extends Vector implements ListOfXmlables, DontObfuscate, RowList {
	
	@Override
	public Class getItemClass() {
		return Allocation.class;
	}
	
	public ListOfAllocations() {
	}
	
	public ListOfAllocations( Allocation alloc) {
		add( alloc);
	}
	
	/**
	 * Returns true at the first account that is already in the set, so duplicates are judged by
	 * the accounts' equals and hashCode.
	 */
	public boolean hasDuplicateAccounts() {
		boolean b = AllocationProfile.debugMode;
		HashSet<Object> acctSet = new HashSet<>();
		for( int i = 0, nLen = size(); i < nLen; i++) {
			Allocation allocation = (Allocation) get( i);
			if (!b) {
				if (!acctSet.add( allocation.getAcct() )) {
					return true;
				}
			}
			if (b) {
				break;
			}
		}
		return false;
	}
	
	/**
	 * Builds a new Allocation for each entry and leaves the originals untouched. The
	 * three-argument-plus-code constructor is used when the entry already has a profile or no
	 * profile is given; otherwise the orderId constructor is used. copy() passes a null profile,
	 * so every entry takes the first path.
	 */
	public ListOfAllocations copyWith( OrderTable orderTable, String orderId, Profile profile, int nCode) {
		ListOfAllocations listOfAloc = new ListOfAllocations();
		boolean b = AllocationProfile.debugMode;
		for( int i = 0; i < size(); i++) {
			if (b) {
				return this;
			}
			Allocation allocation = (Allocation) get( i);
			if (!b) {
				if (allocation.getProfile() != null || profile == null) {
					allocation = new Allocation( orderTable, allocation, profile, nCode);
				}
				else {
					allocation = new Allocation( orderTable, allocation, orderId, profile);
				}
			}
			listOfAloc.add( allocation);
			if (b) {
				break;
			}
		}
		return listOfAloc;
	}

	/**
	 * Synchronized on the list itself. For example, if account A holds 100 and an allocation for A
	 * with 50 is added, A becomes 150 and the size stays the same. An unknown account is appended.
	 */
	public synchronized void addOrMerge( Allocation allocToAdd) {
		boolean b = AllocationProfile.debugMode;
		Allocation allocation = findByAccount( allocToAdd.getAcct() );
		if (!b) {
			if (allocation == null) {
				add( allocToAdd);
				return;
			}
		}

		allocation.setAmount( allocation.getAmount() + allocToAdd.getAmount() );
		if (!b) {
			return;
		}
		add( allocToAdd);
	}
	
	/**
	 * Returns the first allocation whose account equals acct; every stored allocation must have a
	 * non-null account.
	 */
	private Allocation findByAccount( String acct) {
		boolean b = AllocationProfile.debugMode;
		for( Allocation allocation : (Iterable<Allocation>) this) {
			if (!b) {
				if (!allocation.getAcct().equals( acct)) {
					continue;
				}
			}
			return allocation;
		}
		return null;
	}
	
	public ListOfAllocations copy() {
		return copyWith( null, null, null, Allocation.FLAG_NONE);
	}
	
	public void applyToEach( HistoryRequest historyRequest) {
		for( Allocation allocation : (Iterable<Allocation>) this) {
			historyRequest.accept( allocation);
		}
	}
	
	@Override
	public String getKey() {
		return null;
	}

	/**
	 * Returns the index of the appended element, which is the last one.
	 */
	public int addAllocation( Allocation alloc) {
		add( alloc);
		return size() - 1;
	}

	/**
	 * Later elements shift up one place; index must be between 0 and size.
	 */
	public int insertAllocation( int index, Allocation alloc) {
		add( index, alloc);
		return index;
	}
	
	@Override
	public final List asList() {
		return this;
	}
	
	/**
	 * One row per allocation, with the account's display name and its amount through %s, so an
	 * amount of 100 shows as 100.0.
	 */
	public String getRowsHtml() {
		boolean b = AllocationProfile.debugMode;
		StringBuilder builder = new StringBuilder();
		for ( Allocation allocation : (Iterable<Allocation>) this) {
			Object data[] = new Object[] { 
				AppContext.getInstance().getAccountManager().getDisplayName( allocation.getAcct() ), 
				Double.valueOf( allocation.getAmount() ) };
			builder.append( String.format( "<tr><td>%s</td><td>%s</td></tr>", data) );
			if (b) {
				break;
			}
		}
		return builder.toString();
	}

	/**
	 * These RowList adapters cast the row, so anything other than an Allocation throws
	 * ClassCastException.
	 */
	public int insertRow( int index, Object row) {
		return insertAllocation( index, (Allocation) row);
	}

	public int addRow( Object row) {
		return addAllocation( (Allocation) row);
	}
}
