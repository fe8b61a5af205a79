package jclient.selectmenu;

import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import jfix.BaseConfig;

/**
 * Helpers of the product selection menus.
 */
public final class SelectMenuUtils {
    private SelectMenuUtils() { }

    /** The subtypes of the configs, each once, in their order. */
    public static Set<String> getSubtypes(List<BaseConfig> configs) {
        // LinkedHashSet drops repeats but keeps the order of first appearance; for example, A, B,
        // A gives A, B.
        Set<String> subtypes = new LinkedHashSet<String>();
        for (BaseConfig config : configs) {
            subtypes.add(config.getSubtype());
        }
        return subtypes;
    }
}
