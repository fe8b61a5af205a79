package trader.common;

import java.util.ArrayList;
import java.util.List;

import obtator.trader.common.IconResolver;

/**
 * Looks an icon up in its variant folder (images/variant/ or, for category icons,
 * images/category/), under an optional sub-folder, then in images/.
 */
public class VariantIconResolver implements IconResolver {
    private final boolean settings;
    private final boolean category;
    private final String subFolder;

    public VariantIconResolver(boolean settings, boolean category, String subFolder) {
        this.settings = settings;
        this.category = category;
        this.subFolder = subFolder;
    }

    @Override
    public String[] resolve(String name, int size) {
        List<String> names = new ArrayList<>();
        // Settings icons live under images/settings/, for both the variant folder and the fallback
        // root.
        String root = "images/" + (settings ? "settings/" : "");
        String folder = root + (category ? "category/" : "variant/") + (subFolder != null ? subFolder + "/" : "");
        add(names, folder, name, size);
        add(names, root, name, size);
        return names.toArray(new String[0]);
    }

    private static void add(List<String> names, String folder, String name, int size) {
        // The sized name comes first: chart at 16 tries chart_16.png before chart.png. A size of
        // zero or less skips it.
        if (size > 0) {
            names.add(folder + name + "_" + size + ".png");
        }
        names.add(folder + name + ".png");
    }
}
