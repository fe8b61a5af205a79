package feature.calendars.content;

import jclient.Contract2;

/** Told the contract found for a calendar's symbol, or why none was found. */
public interface SecDefCallback {

    void onSecDef(Contract2 contract);

    /**
     * Called instead of onSecDef when no contract matches the symbol.
     */
    void onError(String error);
}
