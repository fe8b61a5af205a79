package scanner.defaulttickers;

import rallero.InputDefaults;

import scanner.ScanParameterResponse;

/**
 * Waits on the scanner manager for the parameter answer and hands it to the callback; a one-shot
 * listener removes itself after the first answer.
 */
class FieldValue implements InputDefaults {
    final DefaultTickersManager owner;
    final TickFlags callback;
    final boolean once;
    final Object tag;

    FieldValue(final DefaultTickersManager owner, final TickFlags callback, final boolean once, final Object tag) {
        this.owner = owner;
        this.callback = callback;
        this.once = once;
        this.tag = tag;
    }

    @Override
    public void onParameterResponse(final ScanParameterResponse response) {
        // A one-shot listener leaves the scanner manager before calling back.
        if (this.once) {
            DefaultTickersManager.client().scannerManager().removeListener(this);
        }
        // The callback never gets null: a missing answer arrives as ScanParameterResponse.NONE.
        this.callback.onParameterResponse(response != null ? response : ScanParameterResponse.NONE);
    }
}
