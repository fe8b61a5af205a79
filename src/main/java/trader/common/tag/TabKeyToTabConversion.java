package trader.common.tag;

/**
 * The tab that a trader window is opened for, as named by its tab key.
 */
public interface TabKeyToTabConversion {
}
