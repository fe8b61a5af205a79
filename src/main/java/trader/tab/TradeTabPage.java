package trader.tab;

/** A page with its own trading controls; the generic page trading actions leave it alone. */
public interface TradeTabPage {
}
