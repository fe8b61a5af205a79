package rallero;

/**
 * A market-data recipient other than a contract, such as a tick subscriber; diagnostics show it
 * by its own text.
 */
public interface DataRecipient extends DebuggableComponent {
}
