/*
 * Holds clearing profiles as a list for the ListOfXmlables contract and adds lookup by name.
 * indexOfName scans in list order, findByName turns that index into the profile or null, and find
 * delegates to findByName. copy duplicates each profile through its own copy.
 */
package feature.clearing.profiles;

import java.util.ArrayList;
import java.util.Iterator;

import jutils.StringUtils;

import mivalia.ListOfXmlables;

public class ArClearingProfiles extends ArrayList implements ListOfXmlables {
	public Class getElementClass() {
		return feature.clearing.profiles.ClearingProfile.class;
	}

	public String getElementTag() {
		return null;
	}

	public ArClearingProfiles copy() {
		ArClearingProfiles arClearingProfiles = new ArClearingProfiles();
		Iterator it = iterator();
		while (it.hasNext()) {
			feature.clearing.profiles.ClearingProfile profile = (feature.clearing.profiles.ClearingProfile) it.next();
			arClearingProfiles.add(profile.copy());
		}
		return arClearingProfiles;
	}

	public int indexOfName(String name) {
		for (int i = 0; i < size(); i++) {
			feature.clearing.profiles.ClearingProfile profile = (feature.clearing.profiles.ClearingProfile) get(i);
			// Names are compared with StringUtils.matchesName, so when several profiles would
			// match, the first one in list order wins.
			if (StringUtils.matchesName(profile.getName(), name)) {
				return i;
			}
		}
		return -1;
	}

	public feature.clearing.profiles.ClearingProfile find(String name) {
		return findByName(name);
	}

	public feature.clearing.profiles.ClearingProfile findByName(String name) {
		int i = indexOfName(name);
		if (i != -1) {
			return (feature.clearing.profiles.ClearingProfile) get(i);
		} else {
			return null;
		}
	}
}
