package feature.calendars.content;

import jclient.Contract2;

/**
 * Told the contract an entry of a calendar response refers to, once it is looked up.
 */
interface ContractListener {

    /**
     * Gets the contract looked up for the conid it was registered for.
     */
    void onContract(Contract2 contract);
}
