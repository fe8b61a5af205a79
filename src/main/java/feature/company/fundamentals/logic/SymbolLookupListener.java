package feature.company.fundamentals.logic;

/**
 * The owner of a contract box, whose symbol lookups the box makes for it.
 */
public interface SymbolLookupListener {
}
