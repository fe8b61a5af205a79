package trader.common;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

import jutils.StringUtils;

/**
 * Builds the images of all the icons of the catalogue in the background, so that their first
 * showing does not wait; then runs the given task, if any.
 */
class ImageLoaderTask implements Runnable {
    private final Runnable whenDone;

    ImageLoaderTask(Runnable whenDone) {
        this.whenDone = whenDone;
    }

    @Override
    public void run() {
        // Set before the loop, so the flag is already true while images are still being built.
        ImageCatalog.setImageLoaderStarted(true);
        // getFields sees public fields only, so non-public icons are not built here.
        for (Field field : ImageCatalog.class.getFields()) {
            if (Modifier.isStatic(field.getModifiers()) && Icon2.class.isAssignableFrom(field.getType())) {
                try {
                    Icon2 icon = (Icon2) field.get(null);
                    if (icon != null) {
                        icon.getIcon();
                    }
                } catch (Exception e) {
                    StringUtils.error(e);
                }
            }
        }
        // Runs on this thread, after every icon was tried.
        if (whenDone != null) {
            whenDone.run();
        }
    }
}
