package obtator.i18n;

import java.util.Locale;
import java.util.MissingResourceException;
import java.util.PropertyResourceBundle;
import java.util.ResourceBundle;

import obtator.feature.configure.language.LanguageClassLoaderFactory;
import obtator.iserver.ServerContext;
import obtator.jutils.AppFlags;
import obtator.jutils.Log;

/**
 * Language2 provides static helpers for multi-language support.
 * It is a wrapper around ResourceBundles.
 */
public class Language2
{
    private static final String[] bundlePaths = {
        "ji18n/Language_en_US.properties"};
    private static ResourceBundle bundle;
    private static ResourceBundle launcherBundle;
    
    private static Translator translator = Translator.DEFAULT;

    static
    {
        loadLanguage();
    }

    
    protected static ResourceBundle getBundle()
    {
        return bundle;
    }

    public static boolean hasBundle()
    {
        return bundle != null || launcherBundle != null;
    }

    /**
     * Reads up the language data from our resource file.
     */
    public static void loadLanguage()
    {
        loadBundles(false);
    }

    public static void loadLanguageOrFail()
    {
        loadBundles(true);
    }
    
    public static void setTranslator(Translator t)
    {
        translator = (t != null) ? t : Translator.DEFAULT;
    }

    private static void loadBundles(boolean failOnFail)
    {
        try
        {
            
            final Locale locale = LocaleUtil.getLocale();

            Log.logInfo("Locale=" + locale.toString() + "  country=" + locale.getDisplayCountry() + "  variant=" + locale.getVariant());            
            
            Locale.setDefault(locale);
            
            ClassLoader classLoader = createBundleLoader();

            if (launcherBundle == null)
            {
                launcherBundle = ResourceBundle.getBundle("obtator.ji18n.LauncherLanguage", 
                                        locale, 
                                        classLoader);
            }
            try 
            {
                bundle = ResourceBundle.getBundle("ji18n.Language", 
                                        locale, 
                                        classLoader);
            }
            catch (Exception ex)
            {
                if( failOnFail)
                {
                    throw ex;
                }
                
                // failed to load the language, but launcher resources loaded OK
            }
            
            if (bundle != null)
            {
                Log.logInfo("  actual locale: " + bundle.getLocale().toString());
            }
        }
        catch (Exception ex)
        {
            Log.logError("Error loading language resource file", ex);
            if( failOnFail)
            {
                throw ex;
            }
        }
    }

    /**
     * Creates the appropriate ClassLoader for the context.
     * The returned ClassLoader blocks the bundle paths and
     * loads the other resources itself.
     * @return ClassLoader
     */
    protected static ClassLoader createBundleLoader()
    {
        ClassLoader parent = Thread.currentThread().getContextClassLoader();

        if (!ServerContext.getInstance().isServerMode()) 
        {
            parent = LanguageClassLoaderFactory.create(parent);
        }
        
        ResourceFilterClassLoader loader = 
                ResourceFilterClassLoader.createBlocklistLoader(
                        Language2.bundlePaths,
                        parent);
        
        loader.enableOwnResources();
        
        return loader;        
    }
    
    /**
     * Returns the string contained in the resource file corresponding to the given key
     * @param key
     * @return the localized text
     */
    public static String getString(String key)
    {
        try
        {
            return lookup(key);
        }
        catch (MissingResourceException ex)
        {
            Log.logConsole("Error: Language.getString() can't find tag " + key);
            if (Log.isDebugMode())
            {
                throw ex;
            }
            Log.logWarning(ex.toString());
            return key;
        }
    }

    /**
     * Looks up a string in the translation resource
     * @param key
     * @return string found by the given key or null if not found
     */
    public static String findString(String key) 
    {
        try
        {
            return lookup(key);
        }
        catch (MissingResourceException ex)
        {
            return null;
        }
    }

    /**
     * Looks up the given key. If there is a tag in the resource, then that
     * string is used. If not, the key with underscores replaced by spaces
     * is returned.
     *
     * @param key
     * @return the localized text or a version of the key that
     * is more palatable to display to a user.
     */
    public static String getDisplayString(String key)
    {
        try
        {
            return lookup(key);
        }
        catch (Exception ex) 
        {
            return (key != null) ? key.replace('_', ' ') : key;
        }
    }
    
    public static String getFormattedString(String key, String[] args)
    {
        String staticString;
        
        staticString = getString(key);
        
        return AppFlags.format(staticString, args);
          
    }

    public static boolean hasKey(String key)
    {
        if (bundle != null)
        {
            if (((PropertyResourceBundle)bundle).handleGetObject(key) != null)
            {
                return true;
            }
            
            try
            {
                bundle.getString(key);
                return true;
            }
            catch (MissingResourceException ex)
            {
                // do nothing
            }
        }
        
        if (launcherBundle != null)
        {
            if (((PropertyResourceBundle)launcherBundle).handleGetObject(key) != null)
            {
                return true;
            }
            
            try
            {
                launcherBundle.getString(key);
                return true;
            }
            catch (MissingResourceException ex)
            {
                return false;
            }
        }
        
        return false;
    }
    
    protected static String lookup(String key) 
    {
        MissingResourceException ex = null;
        
        if (bundle != null)
        {
            try
            {
                return translator.translate(bundle.getString(key));
            }
            catch (MissingResourceException e)
            {
                ex = e;
            }
        }
        if (launcherBundle != null)
        {
            try
            {
                return launcherBundle.getString(key);
            }
            catch (MissingResourceException e)
            {
                if (ex == null) ex = e;
            }
        }
        if ( ex != null) throw ex;
        
        Class clz = Language2.class;
        
        throw new MissingResourceException("Can't find resource for bundle "
                                            +clz.getName()
                                            +", key "+key,
                                            clz.getName(),
                                            key);
    }
}
