package feature.dividends;

/**
 * Asked by the dividend columns before an edited value replaces the shown one.
 */
public interface DividendsValidator {

    /** Whether a change must be confirmed by the user first. */
    boolean isConfirmationRequired();

    /** Asks the user; true when the change may go on. */
    boolean confirmChange();
}
