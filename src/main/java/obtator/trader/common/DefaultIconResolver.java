package obtator.trader.common;

import java.util.ArrayList;
import java.util.List;

/**
 * Looks an icon up under images/ (images/settings/ for the settings icons), first as
 * name_size.png, then as name.png; a themed resolver tries the images/theme/ folder first.
 */
public class DefaultIconResolver implements IconResolver {
    static final String ROOT = "images/";

    private final boolean settings;
    private final boolean themed;

    public DefaultIconResolver(boolean settings) {
        this(settings, false);
    }

    public DefaultIconResolver(boolean settings, boolean themed) {
        this.settings = settings;
        this.themed = themed;
    }

    @Override
    public String[] resolve(String name, int size) {
        List<String> names = new ArrayList<>();
        // E.g. settings and themed, name "save", size 16: images/settings/theme/save_16.png,
        // images/settings/theme/save.png, images/settings/save_16.png, then
        // images/settings/save.png.
        String folder = ROOT + (settings ? "settings/" : "");
        if (themed) {
            add(names, folder + "theme/", name, size);
        }
        add(names, folder, name, size);
        return names.toArray(new String[0]);
    }

    static void add(List<String> names, String folder, String name, int size) {
        // At size 0 or less, only name.png is tried.
        if (size > 0) {
            names.add(folder + name + "_" + size + ".png");
        }
        names.add(folder + name + ".png");
    }
}
