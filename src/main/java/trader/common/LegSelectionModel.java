package trader.common;

import java.util.ArrayList;

import jclient.Contract2;

/**
 * The contracts collected from the rows of a table, e.g. to build the legs of a combo.
 */
public class LegSelectionModel extends ArrayList<Contract2> {
}
