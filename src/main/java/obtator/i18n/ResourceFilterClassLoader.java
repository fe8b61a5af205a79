package obtator.i18n;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import obtator.jutils.Log;

/**
 * Classloader that filters resource lookups by name. See {@link Language2} for the
 * usage.
 */
public class ResourceFilterClassLoader extends ClassLoader {
    /**
     * resource names that are allowed (allowlist mode) or blocked (otherwise)
     */
    private final Set /* <String> */ allowedNames;

    private final boolean allowlistMode;

    /**
     * Determines if this ClassLoader should attempt to load resources itself if they
     * pass its filter or, if false, should delegate all
     * to its parent ClassLoader.
     */
    private boolean ownResources;
    
    /**
     * This is a factory method for ClassLoader that supports only the passed in resources.
     * 
     * @param allowedNames  array of resource names
     * @return ClassLoader supporting only the given resources
     */
    public static ClassLoader createAllowlistLoader(String[] allowedNames) {
        return new ResourceFilterClassLoader(Thread.currentThread().getContextClassLoader(),  
                        new HashSet(Arrays.asList(allowedNames)), true);
    }
    
    public static ClassLoader createBlocklistLoaderDefault(String[] blocklistedNames) {
        return createBlocklistLoader(blocklistedNames, Thread.currentThread().getContextClassLoader());
    }
    
    public static ResourceFilterClassLoader createBlocklistLoader(String[] blocklistedNames, ClassLoader parent) {
        return new ResourceFilterClassLoader(parent,  
                        new HashSet(Arrays.asList(blocklistedNames)), false);
    }

    public static ClassLoader createBlocklistLoaderFromSet(Set /* <String> */ blocklistedNames, ClassLoader parent) {
        return new ResourceFilterClassLoader(parent, blocklistedNames, false);
    }

    /**
     * Constructor
     * 
     * @param parent
     *            delegate classloader
     * @param allowedNames
     *            names of the filtered resources         
     */
    private ResourceFilterClassLoader(ClassLoader parent, 
            Set /* <String> */ allowedNames, boolean allowlistMode) {
        super(parent);
        this.allowedNames = allowedNames;
        this.allowlistMode = allowlistMode;
    }
    
    /**
     * Enables this ClassLoader to load resource files from this ClassLoader rather than
     * delegating to its parent.
     */
    public void enableOwnResources() {
        this.ownResources = true;
    }
    
    /**
     * Doesn't support loading any classes
     */
    public Class loadClass(String name) throws ClassNotFoundException {
        Log.logInfo("prohibiting class lookup [" + name + "]");
        throw new ClassNotFoundException();
    }

    /**
     * Returns a stream for the given resource name. Names that don't 
     * pass the filter are ignored.
     */
    public InputStream getResourceAsStream(String name) {
        boolean allow = allowlistMode == allowedNames.contains(name);
        if( !allow) Log.logInfo("prohibiting resource lookup [" + name + "]");

        return (allow) ? ownResources? loadOwnResource(name) : super.getResourceAsStream(name) : null;
    }

    /**
     * Attempts to load the requested resource from this ClassLoader. If the resource cannot
     * be loaded, null is returned and no attempt is made to have the parent ClassLoader(s)
     * locate the resource.
     * 
     * Reads through a {@link URLConnection} with caching disabled.
     * 
     * @param name the name of the desired resource
     * @return the stream of the located resource, or null if not found
     */
    private InputStream loadOwnResource(String name) {
        URL url  = getResource(name);
        if (url == null) {
            return null;
        }
        
        try {
         URLConnection connection = url.openConnection(); 
         connection.setUseCaches(false);
         return connection.getInputStream();
       } catch (IOException e) {
         return null;
       }
    }
}
