package scanner.defaulttickers;

import rallero.InputDefaults;

import scanner.ScanParameterResponse;

/**
 * Keeps a valid scanner parameter answer with the manager, so later fetches reuse it.
 */
class ScanParameterListener implements InputDefaults {
    final DefaultTickersManager owner;

    ScanParameterListener(final DefaultTickersManager owner) {
        this.owner = owner;
    }

    @Override
    public void onParameterResponse(final ScanParameterResponse response) {
        // NONE marks a missing answer. Only a real, valid answer replaces the one the manager
        // holds.
        if (response != null && response != ScanParameterResponse.NONE && response.isValid()) {
            DefaultTickersManager.setResponse(this.owner, response);
        }
    }
}
