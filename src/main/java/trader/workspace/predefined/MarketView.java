package trader.workspace.predefined;

/**
 * The market watch preset: the trading workspace's windows around an anchor window.
 */
public class MarketView extends TradingWorkspaceLayout {

}
