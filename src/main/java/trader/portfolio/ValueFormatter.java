package trader.portfolio;

import jalrotor.PortfolioPosition;

import jutils.StringUtils;

/**
 * The text of one account value of a cash position, by the key the market value columns name it
 * with.
 */
public class ValueFormatter {

    /**
     * The value of the position under the key: the account and currency as they are, numbers
     * formatted with two decimals (grouped when asked); "" for an unknown key or no value.
     */
    public static String format(String key, PortfolioPosition position, boolean grouped) {
        if (position == null || key == null) {
            return "";
        }
        if ("Account".equals(key)) {
            return position.getAccountName() == null ? "" : position.getAccountName();
        }
        if ("Currency".equals(key)) {
            return position.getCurrency() == null ? "" : position.getCurrency();
        }
        double value = valueOf(key, position);
        if (Double.isNaN(value) || !StringUtils.isValidValue(value)) {
            return "";
        }
        return grouped ? StringUtils.formatValue(value)
                : new java.text.DecimalFormat("0.00", java.text.DecimalFormatSymbols.getInstance(java.util.Locale.US)).format(value);
    }

    private static double valueOf(String key, PortfolioPosition p) {
        switch (key) {
            case "AccruedCash": return p.getAccruedCash();
            case "CorpBondValue": return p.getCorpBondValue();
            case "ExchangeRate": return p.getExchangeRate();
            case "FundsValue": return p.getFundsValue();
            case "FuturesOptionValue": return p.getFuturesOptionValue();
            case "FuturesPnl": return p.getFuturesPnl();
            case "FxCashBalance": return p.getFxCashBalance();
            case "MFundMarketValue": return p.getMutualFundValue();
            case "MMarketFundValue": return p.getMoneyMarketValue();
            case "NetDividend": return p.getNetDividend();
            case "NetLiquidationValue": return p.getNetLiquidationValue();
            case "RealizedPnL": return p.getRealizedPnl();
            case "SecuritiesOptionValue": return p.getOptionValue();
            case "SettledCash": return p.getSettledCash();
            case "StockValue": return p.getStockValue();
            case "TBillValue": return p.getTBillValue();
            case "TBondValue": return p.getTBondValue();
            case "TotalCashBalance": return p.getTotalCashBalance();
            case "UnrealizedPnL": return p.getUnrealizedPnl();
            case "WarrantValue": return p.getWarrantValue();
            default: return Double.NaN;
        }
    }
}
