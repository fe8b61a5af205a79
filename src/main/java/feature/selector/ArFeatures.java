package feature.selector;

import java.util.ArrayList;
import java.util.Collections;

import mivalia.ListOfXmlables;

/**
 * The features with their selection, kept in the settings XML.
 */
public class ArFeatures extends ArrayList<Feature> implements ListOfXmlables {
    private static final long serialVersionUID = 1L;

    public Class getElementClass() {
        return Feature.class;
    }

    /** Drops entries that were read back empty. */
    public void init() {
        // Every null is dropped, not just the first.
        removeAll(Collections.singleton(null));
    }
}
