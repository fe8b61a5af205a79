package elrelin;

import java.util.HashMap;

import jfix.SecurityType;

/**
 * The column each security type was last sorted by, kept with the UI settings.
 */
public class MapSecTypeToSorter extends HashMap<SecurityType, ColumnIdEnum> {
}
