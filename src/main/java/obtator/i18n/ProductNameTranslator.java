/*
 * Implements Translator by replacing each placeholder token with a fixed name; input that
 * AppFlags.isEmpty accepts is returned unchanged.
 */
package obtator.i18n;

import obtator.jutils.AppFlags;

class ProductNameTranslator implements Translator
{
    public String translate(String x)
    {
        if( AppFlags.isEmpty(x)) return x;
        
        String name = 
        	x.replaceAll("%PRODNAME%", "Trader Workstation")
        	 .replaceAll("%COMPNAME%", "Example Securities")
        	 .replaceAll("%SHORT_PRODNAME%", "")
        	 .replaceAll("%SHORT_COMPNAME%", "");
        
        return name;
    }
}
