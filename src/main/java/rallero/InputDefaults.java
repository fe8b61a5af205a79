package rallero;

import scanner.ScanParameterResponse;

/**
 * Receives the scanner parameters once the server has sent them.
 */
public interface InputDefaults {
    void onParameterResponse(ScanParameterResponse response);
}
