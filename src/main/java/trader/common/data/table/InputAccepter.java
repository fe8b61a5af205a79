package trader.common.data.table;

import jclient.ColumnRow;
import jclient.Contract2;

/**
 * Takes what the user types into a table row: a text (usually a symbol to look up) or a
 * contract chosen for the row.
 */
public interface InputAccepter {
    /** Takes no input at all. */
    InputAccepter DEFAULT = new InputAccepter() {
        @Override
        public boolean canAccept(ColumnRow row) {
            // DEFAULT refuses every row and its accept methods drop their input, so it can stand
            // where a table takes no input.
            return false;
        }

        @Override
        public void acceptText(String text, ColumnRow row) {
        }

        @Override
        public void acceptContract(Contract2 contract, ColumnRow row) {
        }
    };

    /** Whether the row takes input. */
    boolean canAccept(ColumnRow row);

    void acceptText(String text, ColumnRow row);

    void acceptContract(Contract2 contract, ColumnRow row);

    /** Same as canAccept. */
    default boolean accepts(ColumnRow row) {
        // The accepts and accept defaults only forward, so an implementation supplies canAccept,
        // acceptText and acceptContract.
        return canAccept(row);
    }

    /** Same as acceptText. */
    default void accept(String text, ColumnRow row) {
        acceptText(text, row);
    }

    /** Same as acceptContract. */
    default void accept(Contract2 contract, ColumnRow row) {
        acceptContract(contract, row);
    }
}
