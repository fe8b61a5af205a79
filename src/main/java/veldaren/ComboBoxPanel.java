package veldaren;

/**
 * The combo box of a table cell that chooses a contract: its items may include group headers.
 */
public class ComboBoxPanel extends ComboBoxComponent {
    /**
     * Fixed serialization id. This class adds no state.
     */
    private static final long serialVersionUID = 1L;
}
