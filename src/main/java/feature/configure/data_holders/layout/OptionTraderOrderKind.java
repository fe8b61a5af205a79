package feature.configure.data_holders.layout;

/**
 * Marks a configuration container of the option trader's rapid order entry; the search files what
 * it holds under the rapid order entry feature.
 */
public interface OptionTraderOrderKind {
}
