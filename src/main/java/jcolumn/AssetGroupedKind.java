package jcolumn;

/**
 * The kind of the built-in "AssetGrouped" order layout: the ticker and trader columns of a trading
 * page.
 */
class AssetGroupedKind extends StandardOrderColumnsLayout {
    /**
     * The flag passes straight to StandardOrderColumnsLayout; nothing else is added.
     */
    AssetGroupedKind(String name, boolean special) {
        super(name, special);
    }
}
