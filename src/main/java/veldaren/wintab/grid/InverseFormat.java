package veldaren.wintab.grid;

import java.lang.reflect.Constructor;

import belvalio.IWintabConfigurationMap;

import veldaren.wintab.Wintab;

import jutils.StringUtils;

/**
 * Creates the window tabs of a grid. The type of a tab is the name of its class, which is built
 * with (name, qualifier, configuration map) or, without a qualifier, with (name, configuration
 * map).
 */
public class InverseFormat {

    public Wintab createTab(String type, String name, IWintabConfigurationMap configMap) {
        // getConstructor finds only a public constructor that takes exactly (String,
        // IWintabConfigurationMap).
        return create(type, new Class[] { String.class, IWintabConfigurationMap.class }, new Object[] { name, configMap });
    }

    public Wintab createTab(String type, String name, String qualifier, IWintabConfigurationMap configMap) {
        // Without a qualifier, the two-argument constructor is used, so tab classes that take no
        // qualifier still work.
        if (qualifier == null) {
            return createTab(type, name, configMap);
        }
        return create(type, new Class[] { String.class, String.class, IWintabConfigurationMap.class },
                new Object[] { name, qualifier, configMap });
    }

    /** The tab, or null when the type names no tab class that can be built so. */
    private Wintab create(String type, Class[] parameters, Object[] arguments) {
        try {
            Class<?> tabClass = Class.forName(type);
            // Checked before building, so a class of another kind is refused here rather than
            // failing at the cast.
            if (!Wintab.class.isAssignableFrom(tabClass)) {
                StringUtils.logError("Not a wintab type: " + type);
                return null;
            }
            Constructor<?> constructor = tabClass.getConstructor(parameters);
            return (Wintab) constructor.newInstance(arguments);
        } catch (Exception e) {
            StringUtils.logError("Can't create wintab " + type + ": " + e);
            return null;
        }
    }
}
