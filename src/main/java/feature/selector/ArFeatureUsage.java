package feature.selector;

import java.util.ArrayList;
import java.util.Collections;

import mivalia.ListOfXmlables;

/**
 * The usage records of the features, kept in the settings XML.
 */
public class ArFeatureUsage extends ArrayList<FeatureUsage> implements ListOfXmlables {
    private static final long serialVersionUID = 1L;

    public Class getElementClass() {
        return FeatureUsage.class;
    }

    /** Drops entries that were read back empty. */
    public void init() {
        // removeAll with a singleton drops every null, not just the first.
        removeAll(Collections.singleton(null));
    }
}
