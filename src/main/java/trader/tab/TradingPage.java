package trader.tab;

public class TradingPage {
}
