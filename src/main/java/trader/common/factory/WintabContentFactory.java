package trader.common.factory;

import belvalio.IWintabConfigurationMap;

import veldaren.wintab.WintabContent;

import jutils.ArString;

/** Makes the contents of one kind of window tab, from their saved configuration. */
public interface WintabContentFactory {

    /** The kind of tab made. */
    String getName();

    /** The content for the specifier, its settings kept in the map. */
    WintabContent createTabable(String specifier, IWintabConfigurationMap map);

    /** The content for the configuration specifiers and the window, its settings kept in the map. */
    WintabContent createWintabContent(ArString configSpecifiers, String windowID, IWintabConfigurationMap settings);
}
