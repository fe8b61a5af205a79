package jalrorio;

/**
 * The two labels of a yes/no flag choice; the first stands for '1', the second for '2'.
 */
class YesNoChoices {
    /**
     * The order matters: the index plus one gives the flag, so "Yes" is '1'.
     */
    static final String[] LABELS = { "Yes", "No" };

    private YesNoChoices() {
    }
}
