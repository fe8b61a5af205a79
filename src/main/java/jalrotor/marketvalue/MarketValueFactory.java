/*
 * Builds the market value table and its two default column layouts. createTable takes the saved
 * market value layout from the session settings, builds a MarketValueModel from that layout's
 * columns and the given content provider, and wraps both in a MarketValueTable registered under
 * the "Market_Value_Columns" name. createSummaryLayout and createLayout return fresh default
 * layouts in which column order follows the add calls and the less common value columns start
 * hidden.
 */
package jalrotor.marketvalue;

import jalrotor.PortfolioType;

import jclient.AppContext;

import belvalio.IContentProvider;

import obtator.jutils.AppFlags;

public class MarketValueFactory
{
    /**
     * The model receives the layout's columns and the table receives the layout itself, both taken
     * from the one settings object read here.
     */
    public static MarketValueTable createTable(IContentProvider contentProvider, PortfolioType portfolioType)
    {
        AppContext session = AppContext.getInstance();
        MarketValueLayout layout = session.getSettings().getLayouts().getMarketValueLayout();
        MarketValueModel model = new MarketValueModel(layout.getColumns(), contentProvider, portfolioType);
        return new MarketValueTable(contentProvider, model, layout, "Market_Value_Columns", portfolioType);
    }

    /**
     * Summary variant: it puts an account column before currency, and it hides FX cash, accrued
     * cash, futures option value, net liquidation value and exchange rate, which the plain layout
     * shows, along with the same eight columns the plain layout hides.
     */
    public static MarketValueSummaryLayout createSummaryLayout()
    {
        MarketValueSummaryLayout layout = new MarketValueSummaryLayout();
        layout.add(new MAccount());
        layout.add(new MCurrencyColumn());
        layout.add(new MTotalCashBalance());
        layout.add(new MSettledCash());
        MarketValueColumn col = new MFxCashBalance();
        layout.add(col);
        // A hidden column is still part of the layout and keeps its position in the order; it is
        // only not shown.
        col.setVisible(false);
        col = new MAccruedCash();
        layout.add(col);
        col.setVisible(false);
        layout.add(new MStockValue());
        layout.add(new MSecuritiesOptionValue());
        layout.add(new MFuturesPnl());
        col = new MFuturesOptionValue();
        layout.add(col);
        col.setVisible(false);

        col = new MFundsValue();
        col.setVisible(false);
        layout.add(col);

        col = new MNetDividend();
        col.setVisible(false);
        layout.add(col);

        col = new MMFundMarketValue();
        col.setVisible(false);
        layout.add(col);

        col = new MMMarketFundValue();
        col.setVisible(false);
        layout.add(col);

        col = new MCorpBondValue();
        col.setVisible(false);
        layout.add(col);

        col = new MTBondValue();
        col.setVisible(false);
        layout.add(col);

        col = new MTBillValue();
        col.setVisible(false);
        layout.add(col);

        col = new MWarrantValue();
        col.setVisible(false);
        layout.add(col);

        col = new MNetLiquidationValue();
        col.setVisible(false);
        layout.add(col);

        layout.add(new MUnrealizedPnL());
        layout.add(new MRealizedPnL());

        col = new MExchangeRate();
        col.setVisible(false);
        layout.add(col);
        if(MarketValueColumn.flag)
            AppFlags.flag = !AppFlags.flag;
        return layout;
    }

    /**
     * Default layout without an account column; only the eight columns from MFundsValue through
     * MWarrantValue start hidden.
     */
    public static MarketValueLayout createLayout()
    {
        MarketValueLayout layout = new MarketValueLayout();
        layout.add(new MCurrencyColumn());
        layout.add(new MTotalCashBalance());
        layout.add(new MSettledCash());
        layout.add(new MFxCashBalance());
        layout.add(new MAccruedCash());
        layout.add(new MStockValue());
        layout.add(new MSecuritiesOptionValue());
        layout.add(new MFuturesPnl());
        layout.add(new MFuturesOptionValue());
        MarketValueColumn col = new MFundsValue();
        col.setVisible(false);
        layout.add(col);

        col = new MNetDividend();
        col.setVisible(false);
        layout.add(col);

        col = new MMFundMarketValue();
        col.setVisible(false);
        layout.add(col);

        col = new MMMarketFundValue();
        col.setVisible(false);
        layout.add(col);

        col = new MCorpBondValue();
        col.setVisible(false);
        layout.add(col);

        col = new MTBondValue();
        col.setVisible(false);
        layout.add(col);

        col = new MTBillValue();
        col.setVisible(false);
        layout.add(col);

        col = new MWarrantValue();
        col.setVisible(false);
        layout.add(col);

        layout.add(new MNetLiquidationValue());
        layout.add(new MUnrealizedPnL());
        layout.add(new MRealizedPnL());
        layout.add(new MExchangeRate());
        return layout;
    }
}
