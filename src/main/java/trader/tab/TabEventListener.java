package trader.tab;

/** A TabListener kept by a tab bar to follow the pages of its window. */
public interface TabEventListener extends TabListener {
}
