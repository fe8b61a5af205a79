package scanner;

import java.util.ArrayList;

/**
 * The values of a scan's settings, in order.
 */
public class SettingValueList extends ArrayList<String> {
}
