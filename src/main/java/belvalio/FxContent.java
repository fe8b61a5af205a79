/*
 * Holds the list of FX cell loaders that fills an FX trader window and supplies it from a cached
 * config, from a component request keyed FXTRADER, or from a fixed default set when that request
 * fails. Results reach the caller only through IFXContentProcessor.onContentReady, which in both
 * request paths runs later through StringUtils.invokeLater rather than inside the call. A saved
 * window takes its loader list in through attachPanel and gets it back when attach builds an
 * FxSession around this object.
 */
package belvalio;

import feature.fx.ArCellLoader;
import feature.fx.CellLoader;
import feature.fx.FxConfig;
import feature.fx.FxSession;
import feature.fx.gui.ResolveTarget;

import jclient.AppContext;
import jclient.TradeRecord;

import elrelin.AlgoTraderKind;
import elrelin.ComponentRequest;
import elrelin.Contract2;

import jutils.StringUtils;

import mivalia.DontObfuscate;

import trader.tab.TabItem;
import trader.tab.TradeWindow;

public class FxContent extends AbstractContent implements DontObfuscate {

    private static final long serialVersionUID = 1L;
    private static final String QUERY_KEY = "FXTRADER";
    /**
     * Entries are kept in order, with CellLoader.NONE standing in where there is no contract.
     */
    private ArCellLoader m_arCellLoader = new ArCellLoader();
    private boolean m_autoActivate = true;

    public ArCellLoader getArCellLoader() {
        return m_arCellLoader;
    }

    public static void applyConfigProcessor(FxConfig config,
            IFXContentProcessor processor) {
        // A cached content is handed over at once on the calling thread; a request is made only
        // when there is none.
        if (config.getLastContent() != null) {
            processor.onContentReady(config.getLastContent());
        } else {
            requestContracts(processor);
        }
    }

    public static void requestContracts(final IFXContentProcessor processor) {
        getSession().getComponentService().request(new AlgoTraderKind() {

            // The fallback holds nine entries: seven named loaders followed by two CellLoader.NONE
            // entries.
            public void onError(AppContext appContext, String message) {
                StringBuilder msg = new StringBuilder();
                msg.append("Failed to retreive FX contracts from CCP reverting to using defaults: ");
                msg.append(message);
                StringUtils.warning(msg.toString());
                final FxContent defaultTrader = new FxContent();
                defaultTrader.m_arCellLoader.add(
                        CellLoader.forEurUsd());
                defaultTrader.m_arCellLoader.add(
                        CellLoader.forUsdJpy());
                defaultTrader.m_arCellLoader.add(
                        CellLoader.forGbpUsd());
                defaultTrader.m_arCellLoader.add(
                        CellLoader.forEurChf());
                defaultTrader.m_arCellLoader.add(
                        CellLoader.forAudUsd());
                defaultTrader.m_arCellLoader.add(
                        CellLoader.forUsdCad());
                defaultTrader.m_arCellLoader.add(
                        CellLoader.forInvertedA());
                defaultTrader.m_arCellLoader.add(
                        CellLoader.NONE);
                defaultTrader.m_arCellLoader.add(
                        CellLoader.NONE);
                StringUtils.invokeLater(new Runnable() {

                    public void run() {
                        processor.onContentReady(defaultTrader);
                    }
                });
            }

            public String getQueryKey() {
                return QUERY_KEY;
            }

            public void process(ComponentRequest request, AppContext appContext, TradeRecord tradeRecord) {
                final FxContent fxTrader = new FxContent();
                // A null contract becomes CellLoader.NONE instead of being dropped, so the others
                // keep their positions; for example contracts A, null, B give three entries.
                for (Contract2 contract : (Iterable<Contract2>) request.getContracts()) {
                    fxTrader.m_arCellLoader.add(
                            contract != null ? new CellLoader(contract) : CellLoader.NONE);
                }
                // The content is built on the callback's thread but handed to the processor
                // through invokeLater, as in the error path.
                StringUtils.invokeLater(new Runnable() {

                    public void run() {
                        processor.onContentReady(fxTrader);
                    }
                });
            }
        });
    }

    @Override
    public void attach(AppContext app, TradeWindow tw) {
        new FxSession(null, tw, this);
    }

    @Override
    public void attachPanel(TabItem lastTab) {
        // Shares the model's loader list instead of copying it; refresh() below replaces the
        // reference rather than clearing the panel model's list.
        m_arCellLoader = ((ResolveTarget) lastTab).getController().getModel().getCellLoaders();
    }

    @Override
    public void refresh() {
        m_arCellLoader = new ArCellLoader();
    }

    @Override
    public boolean isActive() {
        // True when there is no list or it has no entries, as right after refresh.
        return m_arCellLoader == null || m_arCellLoader.size() == 0;
    }

    /**
     * Whether the window is activated once it is shown.
     */
    public boolean isAutoActivate() {
        return m_autoActivate;
    }

    @Override
    public String toString() {
        return "FxContent: m_arCellLoader ["
                + m_arCellLoader + "] " + super.toString();
    }
}
