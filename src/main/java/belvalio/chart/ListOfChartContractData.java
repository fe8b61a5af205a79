/*
 * Keeps the ordered rows of a composite chart as ChartContractData entries and ties removal to the
 * rows' contract handles: removing by index and clearing both release each dropped row's handle
 * first. Rows with an empty symbol count as blank; the helpers strip them, detect a trailing one,
 * and skip them when checking that contracts are present. deepCopy clones each row, so the copy
 * holds its own handles.
 */
package belvalio.chart;

import java.io.Serializable;

import jclient.Contract2;

import jfix.SecurityType;

import jtable.basic.BaseList;

import mivalia.DontObfuscate;
import mivalia.ListOfXmlables;

public class ListOfChartContractData extends BaseList implements ListOfXmlables, DontObfuscate, Serializable, jtable.basic.RowList {
    private static final long serialVersionUID = 1L;

    public Class getElementClass() {
        return ChartContractData.class;
    }

    public String getTitle() {
        return null;
    }

    /** The number of contracts in the list. */
    public int getCount() {
        return size();
    }
    
    public void removeBlankComponents() {
    	// Walks from the end, so removing a blank row does not shift rows not yet visited.
    	for (int i=size()-1; i>=0; i--) {
    		ChartContractData ccd = (ChartContractData)get(i);
    		if (!ccd.hasSymbol()) {
    			continue;
    		}
    		remove(ccd);
    	}
    }

    public boolean endsWithBlank() {
        int clawsize = size();
        // A list of zero or one row never counts as ending with a blank; otherwise only the last
        // row's symbol decides.
        return (clawsize <= 1)? false:
               ((ChartContractData)get(size()-1)).hasSymbol()? true:
               false;
    }
    
    public boolean hasSpareRow() {
    	// For example, [A, B, blank] has size 3 > 2 and [A, B] has size 2 > 1, so both are true,
    	// while [A, blank] and a single row are false.
    	return size() > (endsWithBlank()? 2: 1);
    }

    public boolean allResolved() {
    	boolean out = true;
    	// An empty list, or one holding only blank rows, counts as resolved; only the presence of
    	// a contract is checked, not whether it is valid.
    	for (int i=0; i<size(); i++) {
    		ChartContractData ccd = (ChartContractData)get(i);
    		if (ccd.hasSymbol()) {
    			continue;
    		}
    		if (ccd.getContract() == null) {
    			out = false;
    			break;
    		}
    	} // for
    	return out;
    }

    public boolean containsContract(Contract2 contract) {
        boolean found = false;
        for (ChartContractData ccd: (Iterable<ChartContractData>) this) {
            // Matches by identity, not by equals; a null argument matches the first row without a
            // contract.
            if (ccd.getContract() != contract) continue;
            found = true;
            break;
        }
        return found;
    }
    
    public boolean containsSecType(SecurityType st) {
        boolean out = false;
        for (ChartContractData ccd: (Iterable<ChartContractData>) this) {
            // Rows without a contract are skipped rather than matched.
            if (ccd.getContract() == null) continue;
            if (ccd.getContract().secType() == st) {
                out = true;
                break;
            }
        }
        return out;
    }

    public ChartContractData removeAt(int index) {
        // Releasing here covers every removal by index, because remove(int) delegates to this
        // method.
        ChartContractData ccd = (ChartContractData) super.remove(index);
        ccd.releaseContract();
        return ccd;
    }

    @Override
    public void clear() {
        // Handles are released before the rows leave the list, while they can still be reached.
        for (ChartContractData ccd: (Iterable<ChartContractData>) this) {
            ccd.releaseContract();
        }
        super.clear();
    }

    public ListOfChartContractData deepCopy() {
        ListOfChartContractData claw = new ListOfChartContractData();
        for (ChartContractData ccd: (Iterable<ChartContractData>) this) {
            // Each clone shares its contract with the original and adds its own handle, so both
            // lists must be released separately.
            ccd = (ChartContractData)ccd.clone();
            claw.add( ccd);
        }
        return claw;
    }

    @Override
    public Object remove(int index) {
        return removeAt(index);
    }

    /** Marks every contract to leave the composite. */
    public void markForRemoval() {
        for (int i = 0; i < size(); i++) {
            ((ChartContractData) get(i)).setRemoved(true);
        }
    }

    /** Whether a contract of the type is in the list: the same as containsSecType. */
    public boolean containsType(SecurityType type) {
        return containsSecType(type);
    }
}
