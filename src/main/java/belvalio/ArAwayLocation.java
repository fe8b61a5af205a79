/*
 * A raw list of AwayLocation entries that map a source string to a destination, exposed as a
 * ListOfXmlables element list. Lookups scan the entries in insertion order and return the first
 * match, and removeEmptyLocations drops entries whose source is empty.
 */
package belvalio;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import jutils.StringUtils;

import mivalia.ListOfXmlables;

public class ArAwayLocation extends ArrayList implements ListOfXmlables {

    public String getElementName() {
        return null;
    }

    public Class getElementClass() {
        return AwayLocation.class;
    }

    /** Away destinations are offered once one is configured. */
    public boolean isEnabled() {
        return !isEmpty();
    }

    public boolean containsLocation(String source) {
        // An entry that matches but has a null destination counts as absent here, because
        // resolveLocation returns the destination itself.
        return resolveLocation(source) != null;
    }

    public String resolveLocation(String source) {
        // The first matching entry wins, so a later entry with the same source is never reached.
        for (Iterator it = iterator(); it.hasNext();) {
            AwayLocation awayLocation = (AwayLocation) it.next();
            if (StringUtils.areEqual(source, awayLocation.getSource())) {
                return awayLocation.getDestination();
            }
        }
        return null;
    }

    public void removeEmptyLocations() {
        // Entries are collected first and removed afterwards, so the list is not changed while its
        // own iterator walks it, which would throw a ConcurrentModificationException.
        List itemToRemove = new ArrayList();
        for (Iterator it = iterator(); it.hasNext();) {
            AwayLocation awayLocation = (AwayLocation) it.next();
            if (StringUtils.isEmpty(awayLocation.getSource())) {
                itemToRemove.add(awayLocation);
            }
        }
        for (Iterator it = itemToRemove.iterator(); it.hasNext();) {
            AwayLocation awayLocation = (AwayLocation) it.next();
            remove(awayLocation);
        }
    }
}
