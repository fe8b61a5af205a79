package obtator.trader.common;

import java.awt.Image;
import java.awt.Toolkit;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

import javax.swing.ImageIcon;

/** Loads class-path images, each once. */
public class IconLoader {
    private final Map<String, Image> images = new HashMap<>();

    /** The fully loaded image of the first of the resources that exists, or null. */
    public synchronized Image load(String[] resources) {
        for (String resource : resources) {
            // A cached null means the resource was missing, so the loop goes on without a new
            // lookup.
            if (images.containsKey(resource)) {
                Image image = images.get(resource);
                if (image != null) {
                    return image;
                }
                continue;
            }
            URL url = IconLoader.class.getClassLoader().getResource(resource);
            // ImageIcon waits until the image is fully loaded, so the cached image knows its size.
            Image image = url == null ? null : new ImageIcon(Toolkit.getDefaultToolkit().getImage(url)).getImage();
            // Misses are cached as null too.
            images.put(resource, image);
            if (image != null) {
                return image;
            }
        }
        return null;
    }
}
