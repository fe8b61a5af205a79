package obtator.jutils;

import java.io.File;

import jclient.AppContext;

/**
 * The chart layouts stored as template files in the chart folder.
 */
public final class StoredLayouts {

    private StoredLayouts() {
    }

    /** Deletes the stored file of the layout; false when there was none or it could not go. */
    public static boolean delete(String key) {
        String name = AppContext.getInstance().getSettings().getUserSettings().getChartWindowConfig().getTemplateFileName(key);
        File file = new File(name);
        // isFile comes first, so a missing name or a folder gives false instead of being deleted.
        return file.isFile() && file.delete();
    }
}
