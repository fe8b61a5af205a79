package jfix;

/**
 * What the symbol directory knows of an underlying symbol.
 */
public interface SymbolInfo {
}
