package jplugin;

import jplugin.descriptor.PluginDescriptor;

import java.io.File;
import java.io.IOException;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.HashMap;
import java.util.Map;
import java.util.jar.JarFile;
import java.util.jar.Manifest;

import jutils.StringUtils;

/**
 * Imports plug-in jars and unloads them again. A plug-in jar names the class that starts it in
 * the Main-Class entry of its manifest; its id is the jar's file name without extension.
 */
public class PluginLoader {
    public static final PluginLoader INSTANCE = new PluginLoader();

    private final Map<String, URLClassLoader> loaders = new HashMap<String, URLClassLoader>();

    private PluginLoader() { }

    /** Loads the plug-in of the jar file; false when the file is no plug-in jar or fails to load. */
    public synchronized boolean importPlugin(String fileName) {
        File file = new File(fileName);
        // Directories and missing paths are refused before the jar is opened.
        if (!file.isFile()) {
            return false;
        }
        String className;
        try (JarFile jar = new JarFile(file)) {
            Manifest manifest = jar.getManifest();
            // A jar without a manifest, or without Main-Class in it, is no plug-in.
            className = manifest == null ? null : manifest.getMainAttributes().getValue("Main-Class");
        } catch (IOException e) {
            StringUtils.logError("Error: cannot read plug-in " + fileName + ": " + e.getMessage());
            return false;
        }
        if (className == null) {
            return false;
        }
        String name = file.getName();
        // Drops only the last extension, so "my.tools.jar" gives "my.tools". A name with no dot,
        // or whose first dot is its first character, is kept whole.
        String id = name.indexOf('.') > 0 ? name.substring(0, name.lastIndexOf('.')) : name;
        try {
            URL url = file.toURI().toURL();
            // The parent is this class's loader, so the plug-in sees the application's classes.
            URLClassLoader loader = new URLClassLoader(new URL[] {url}, PluginLoader.class.getClassLoader());
            // Runs the class's static initializers. When they fail, the earlier plug-in of the
            // same id stays loaded.
            Class.forName(className, true, loader);
            // The old loader of the same id is closed only once the new class has loaded.
            unloadPlugin(id);
            loaders.put(id, loader);
            PluginRegistry.INSTANCE.add(new PluginDescriptor(id, className, url));
            return true;
        } catch (IOException | ClassNotFoundException | LinkageError e) {
            StringUtils.logError("Error: cannot load plug-in " + fileName + ": " + e);
            return false;
        }
    }

    /** Unloads the plug-in; false when none of the id is loaded. */
    public synchronized boolean unloadPlugin(String id) {
        URLClassLoader loader = loaders.remove(id);
        if (loader == null) {
            return false;
        }
        try {
            loader.close();
        } catch (IOException e) {
            StringUtils.logError("Error: cannot close plug-in " + id + ": " + e.getMessage());
        }
        return true;
    }
}
