package trader.tab;

/**
 * A page of a trade window as the actions see it; every page (TabItem) is one.
 */
public interface Tab {
}
