/*
 * Defines the fixed set of account types as shared constants, each with a short key and a display
 * name, and converts them to and from a one-character code. Key lookups and combo-box filling go
 * through the inherited helpers over SELECTABLE, which leaves out NONE; NONE is handed to the
 * lookup separately.
 */
package feature.oats.enums;

import javax.swing.JComboBox;

public class AccountType extends OatsEnum {

    private AccountType(String id, String name) {
        super(id, name);
    }

    public static AccountType findByKey(String key) {
        return (AccountType) lookupByKey(SELECTABLE, NONE, key);
    }

    public static void populateComboBox(JComboBox box) {
        fillComboBox(SELECTABLE, box);
    }

    /**
     * Only 'c' maps to RETAIL, and every other character, 'f' included, yields WHOLESALE.
     */
    public static AccountType fromChar(char c) {
        return switch(c) {
            case 'c' -> RETAIL;
            default -> WHOLESALE;
        };
    }

    /**
     * Every type other than RETAIL, NONE and PROPRIETARY included, gives 'f', so a round trip
     * through fromChar turns any non-retail type into WHOLESALE.
     */
    public static char toChar(AccountType type) {
        return type == RETAIL ? 'c' : 'f';
    }

    public static final AccountType NONE = new AccountType("?", "None");
    public static final AccountType RETAIL = new AccountType("R", "Retail");
    public static final AccountType WHOLESALE = new AccountType("W", "Wholesale");
    public static final AccountType PROPRIETARY = new AccountType("P", "Proprietary");
    public static final AccountType EMPLOYEE = new AccountType("E", "Employee");
    public static final AccountType COMBINED = new AccountType("C", "Combined");

    /**
     * Declared after the constants it lists, since static initializers run in text order and an
     * earlier array would hold nulls.
     */
    public static final AccountType[] SELECTABLE = {
            RETAIL,
            WHOLESALE,
            PROPRIETARY,
            EMPLOYEE,
            COMBINED,
    };
}
