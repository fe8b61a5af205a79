package scanner.defaulttickers;

import scanner.ScanParameterResponse;

/**
 * Told when the scanner parameters have been received (or are known to be missing).
 */
interface TickFlags {
    /**
     * FieldValue passes NONE, never null, when the answer is missing.
     */
    void onParameterResponse(ScanParameterResponse response);
}
