package trader.action;

/**
 * A marker with no methods; ActivityAction keeps one as its source.
 */
public interface ActionSource {
}
