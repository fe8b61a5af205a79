package trader.common.factory;

import belvalio.IWintabConfigurationMap;

import veldaren.wintab.WintabContent;

import jutils.ArString;

/**
 * Makes the content of a window of one type from its launch arguments, its id and the stored
 * settings of the windows.
 */
public interface WindowContentFactory {

    /**
     * The id names the window, and the map holds the stored settings of the windows.
     */
    WintabContent createContent(ArString args, String id, IWintabConfigurationMap settings);
}
