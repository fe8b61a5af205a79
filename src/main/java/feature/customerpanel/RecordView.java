package feature.customerpanel;

import jclient.Contract2;

/**
 * The contract a customer panel item shows, as its item last set it.
 */
public class RecordView {
    private Contract2 record;

    public Contract2 getRecord() {
        return record;
    }

    /**
     * Null clears the shown contract; nothing is notified of the change.
     */
    public void setRecord(Contract2 record) {
        this.record = record;
    }
}
