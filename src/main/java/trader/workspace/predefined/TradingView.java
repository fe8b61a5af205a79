package trader.workspace.predefined;

/**
 * The trading preset: the trading workspace's windows around an anchor window.
 */
public class TradingView extends TradingWorkspaceLayout {

}
