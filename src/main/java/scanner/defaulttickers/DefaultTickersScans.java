package scanner.defaulttickers;

import java.util.ArrayList;

/**
 * The configured default-ticker scans, in the order they fill the main screen.
 */
public class DefaultTickersScans extends ArrayList {
}
