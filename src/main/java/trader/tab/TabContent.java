package trader.tab;

/**
 * A marker with no members.
 */
public interface TabContent {
}
