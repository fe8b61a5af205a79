package jtable.row;

/**
 * A tree row that stands for a symbol, so the tree can find it by that symbol.
 */
public interface SymbolAddPanel {

    /**
     * The key that the tree matches when it searches by symbol.
     */
    String getSymbol();
}
