package jclient.prodchooser;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import elrelin.SecDefEntry;

/**
 * The products picked in one product chooser, in the order they were picked.
 */
public class ProductChooserModel {

    private final List<SecDefEntry> items = new ArrayList<SecDefEntry>();

    /** Adds a picked product; one picked already is not added twice. */
    public synchronized void add(SecDefEntry item) {
        // contains goes by equals, so a product equal to one picked is left out.
        if (!items.contains(item)) {
            items.add(item);
        }
    }

    /** The picked products, over a copy taken now. */
    public synchronized Iterator getItems() {
        // The copy lets callers iterate while others add, without a concurrent modification error.
        return new ArrayList<SecDefEntry>(items).iterator();
    }
}
