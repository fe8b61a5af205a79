package trader.tab;

/**
 * The view a tab shows in its page.
 */
public interface TabView {
}
