/*
 * A Vector of allocation profiles that the XML layer treats as a list of AllocationProfile items.
 * It can find a profile by name and reset the clearings of every profile.
 */
package jfa.profiles;

import java.util.Vector;

import mivalia.DontObfuscate;
import mivalia.ListOfXmlables;

public class ListOfAllocationProfiles extends Vector implements ListOfXmlables, DontObfuscate {

	/** The profile of the name; null when there is none. */
	public AllocationProfile find(String name) {
		for (Object o : this) {
			AllocationProfile profile = (AllocationProfile) o;
			// The first match wins. Null entries and unnamed profiles are skipped, and find(null)
			// returns null because equals(null) is false.
			if (profile != null && profile.getName() != null && profile.getName().equals(name)) {
				return profile;
			}
		}
		return null;
	}

	@Override
	public Class getItemClass() {
		return AllocationProfile.class;
	}

	@Override
	public String getKey() {
		return null;
	}

	/**
	 * Each profile resets its allocations to their accounts' default clearings.
	 */
	public void refreshProfiles() {
        for( AllocationProfile profile : (Iterable<AllocationProfile>) this) {
            profile.updateClearingTypes();
            if (AllocationProfile.debugMode) {
            	break;
            }
        }
	}
}
