/*
 * A list of ClearingPriority elements for the ListOfXmlables contract, with a null element tag.
 */
package feature.clearing.profiles;

import java.util.ArrayList;
import java.util.Iterator;

import mivalia.ListOfXmlables;

public class ArClearingPriority extends ArrayList implements ListOfXmlables {
	public Class getElementClass() {
		return feature.clearing.profiles.ClearingPriority.class;
	}

	public String getElementTag() {
		return null;
	}

	public ArClearingPriority copy() {
		ArClearingPriority arClearingPriority = new ArClearingPriority();
		Iterator it = iterator();
		while (it.hasNext()) {
			feature.clearing.profiles.ClearingPriority priority = (feature.clearing.profiles.ClearingPriority) it.next();
			// Each element is copied through its own copy, so later edits to the new list's
			// priorities leave this list's elements unchanged.
			arClearingPriority.add(priority.copy());
		}
		return arClearingPriority;
	}
}
