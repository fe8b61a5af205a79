package scanner;

import scanner.permission.FlagBits;

/**
 * A scanner control whose scan types and filters may be restricted: it tells the location chosen
 * for a scan type.
 */
public interface BuildFlags2 {

    /** The location chosen for the scan type, or null. */
    FlagBits getLocation( ScanType scanType);
}
