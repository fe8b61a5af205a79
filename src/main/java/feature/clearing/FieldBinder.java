package feature.clearing;

/**
 * Handed each rule of a rule set in turn.
 */
interface FieldBinder {

    /**
     * LoadCallback uses this to file each rule under its name.
     */
    void accept(ClearingAccount2 rule);
}
