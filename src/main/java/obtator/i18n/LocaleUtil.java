package obtator.i18n;

import java.util.Locale;

import obtator.jutils.AppFlags;
import obtator.jutils.Log;

/**
 * Central location for locale-handling
 */
public class LocaleUtil
{
    private static final String FALLBACK_LANGUAGE = "";
    private static final String FALLBACK_COUNTRY = "";
    
    public static final Locale DEFAULT_LOCALE = Locale.US;
    
    public static final String LOCALE_PROPERTY_KEY = "locale_to_use";

    private static String lastProperty = null;
    
    public static boolean isDefaultLocale()
    {
        return getLocale().equals(DEFAULT_LOCALE);
    }
    
    public static boolean isSpecialLanguage()
    {
        return  AppFlags.areEqual(FALLBACK_LANGUAGE, getLocale().getLanguage())
                || AppFlags.areEqual(FALLBACK_COUNTRY, getLocale().getLanguage());
    }
    
    public static boolean isDefaultLocaleName(String localeName)
    {
        return DEFAULT_LOCALE.equals(resolveLocale(localeName, DEFAULT_LOCALE));
    }

    public static Locale getLocale()
    {
        String locale_to_use = System.getProperty(LOCALE_PROPERTY_KEY);

        final Locale locale = resolveLocale(locale_to_use, DEFAULT_LOCALE);

        if (lastProperty == null || !lastProperty.equals(locale_to_use))
        {
            lastProperty = locale_to_use;
            Log.logInfo("Property locale_to_use=" + locale_to_use);
            Log.logInfo("JTS Locale=" + locale.toString() + "  country=" + locale.getDisplayCountry() + "  variant=" + locale.getVariant());            
        }
        
        return locale;
    }

    /**
     * Parse locale name as string
     * @param localeName locale name
     * @return locale corresponding to that name,
     * or a custom locale built from the name if it isn't recognized
     */
    public static Locale parseLocale(String localeName)
    {
        final Locale locale = resolveLocale(localeName, null);
        return (locale != null) ? locale : new Locale(localeName);
    }

    /**
     * Parse locale name as string
     * @param localeName locale name
     * @param defaultLocale default locale in case parsing fails
     * @return resolved locale, or the default locale
     * if the name isn't recognized
     */
    private static Locale resolveLocale(final String localeName, Locale defaultLocale)
    {
        Locale locale = defaultLocale;
        
        if (localeName != null)
        {
            if (localeName.equalsIgnoreCase("Germany")
                || localeName.equalsIgnoreCase(""))
            {
                locale = Locale.GERMANY;
            }
            else if (localeName.equalsIgnoreCase(""))
            {
                locale = Locale.SIMPLIFIED_CHINESE;
            }
            else if (localeName.equalsIgnoreCase(""))
            {
                locale = Locale.TRADITIONAL_CHINESE;
            }
            else if (localeName.equalsIgnoreCase(""))
            {
                locale = new Locale("", "EE");
            }
            else if (localeName.equalsIgnoreCase(""))
            {
                locale = Locale.FRENCH;
            }
            else if (localeName.equalsIgnoreCase(""))
            {
                locale = new Locale("", "");
            }
            else if (localeName.equalsIgnoreCase(""))
            {
                locale = new Locale("", "");
            }
            else if (localeName.equalsIgnoreCase(""))
            {
                locale = new Locale("", "");
            }
            else if (localeName.equalsIgnoreCase(""))
            {
                locale = new Locale("", "");
            }
            else if (localeName.equalsIgnoreCase(FALLBACK_LANGUAGE)
                || localeName.equalsIgnoreCase(""))
            {
               locale = Locale.JAPAN;
            }
            else if (localeName.equalsIgnoreCase(""))
            {
                locale = Locale.ITALY;
            }
            else if (localeName.equalsIgnoreCase("")) 
            {
                locale = new Locale("", "");
            } 
            else if (localeName.equalsIgnoreCase("")) 
            {
                locale = new Locale("", "");
            } 
        }
        return locale;
    }

	
    /**
     * Supported locales, with the default locale first.
     */
    public static Locale[] getSupportedLocales()
    {
    	Locale[] locales = {
    			Locale.getDefault(),	
    			Locale.GERMANY,
    			Locale.SIMPLIFIED_CHINESE,
    			Locale.TRADITIONAL_CHINESE,
                new Locale("", "EE"),
    			Locale.FRENCH,
    			new Locale("", ""),
    			new Locale("", ""),
    			new Locale("", ""),
    			new Locale("", ""),
    			Locale.JAPAN,
                Locale.ITALY, 
                new Locale("", "")
    	};
    	return locales;
    }
    
    /**
	 * Build language tag based on locale.
	 * For some languages the country is appended so that
	 * variants with different countries can be told apart.
	 * 
	 * @param locale
	 * @return language tag
	 */
	public static String getLanguageTag(Locale locale){
		String lang = null;
		if (locale == null){
			return lang;
		}
		lang = locale.getLanguage();
		if (lang.equals("")){
			lang = locale.getLanguage() + "_" + locale.getCountry();
		}
		return lang;
	}

}
