/*
 * Turns trading contracts into eSignal-style symbol strings and reads the bar-size and period
 * strings used for history requests. The symbol builders choose an exchange, rewrite the raw
 * symbol and append an exchange suffix taken from the maps of the ESettings singleton. When a step
 * fails they throw EsignalSymbolException, and the public entry points catch it, log it when
 * logging is on and return null. The other helpers parse the build-info string into a timestamp,
 * sort secondary references into exchange groups, convert period strings to seconds and
 * alignments, compare calendar days and build a TickRule. Every member is static and no field
 * changes, so the methods can be called in any order.
 */
package rallero;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.TimeZone;

import jccp.TickRule;

import jclient.Contract2;

import jfix.BuildInfo;
import jfix.SecurityType;

import rallero.esignal.EsignalExchange;
import rallero.esignal.HistoryOrder;

import jutils.StringUtils;

import obtator.jutils.TimeUtils;

public class EsignalSymbolHelper {
    /**
     * A trailing separator on a mapped symbol marks it as needing no suffix, while a separator
     * inside the symbol means a suffix is already there.
     */
    public static final String SYMBOL_SEPARATOR = "-";

    /**
     * getTimeUnitIndex looks for these substrings, and getPeriodSeconds and getTimeAlignment also
     * treat a trailing MINUTE_UNIT as minutes.
     */
    private static final String MINUTE_UNIT = "min";
    private static final String HOUR_UNIT = "hour";
    private static final String DAY_UNIT = "day";
    private static final String WEEK_UNIT = "week";
    private static final String MONTH_UNIT = "month";

    /**
     * getTimeUnitIndex and getStepCount return this when they find nothing.
     */
    public static final int NOT_FOUND = -1;

    private static final int MAX_DAYS_IN_MONTH = 31;
    private static final int DAYS_IN_LEAP_YEAR = 366;
    /**
     * These values are the exact lengths getBarSizeSeconds matches in its switch, for example
     * SECONDS_PER_31_DAYS = 31 * 86400 = 2,678,400.
     */
    private static final int SECONDS_PER_HOUR = 3600;
    private static final int SECONDS_PER_4_HOURS = 4 * SECONDS_PER_HOUR;
    private static final int SECONDS_PER_DAY = 24 * SECONDS_PER_HOUR;
    private static final int SECONDS_PER_2_DAYS = 2 * SECONDS_PER_DAY;
    private static final int SECONDS_PER_WEEK = 7 * SECONDS_PER_DAY;
    private static final int SECONDS_PER_2_WEEKS = 2 * SECONDS_PER_WEEK;
    private static final int SECONDS_PER_31_DAYS = MAX_DAYS_IN_MONTH * SECONDS_PER_DAY;

    // format of the part of the build info that follows the first comma
    private static final String BUILD_TIME_FORMAT = " MMM dd, yyyy HH:mm:ss a";

    /**
     * These are compared with a contract's secondary reference, and any other value that is
     * present counts as a foreign group.
     */
    private static final String US_STOCK_GROUP = "USSTK";
    private static final String US_OPTION_GROUP = "USOPT";
    private static final String US_FUTURE_GROUP = "USFUT";

    private static final String BRUT_EXCHANGE = "BRUT";
    public static final String KSE_EXCHANGE = "KSE";
    public static final String OMH_EXCHANGE = "OMH";
    public static final String OMC_EXCHANGE = "OMC";


    /**
     * parseBuildTime returns 0 on failure, and that 0 is what triggers the fallback here.
     */
    public static long getBuildTime() {
        long buildTime = parseBuildTime(BuildInfo.BUILD_VERSION);
        if (buildTime == 0L) {
            // fall back to a fixed release date when the build time is unknown
            Calendar apiStartTimeCalendar = new GregorianCalendar(TimeUtils.TWS_TIMEZONE);
            apiStartTimeCalendar.set(2000, Calendar.APRIL, 7);
            buildTime = apiStartTimeCalendar.getTime().getTime();
            if (ClickTraderPanel.isLogApiInit()) {
                StringUtils.log("Old release date has been used for API initialization: " + new Date(buildTime));
            }
        } else if (ClickTraderPanel.isLogApiInit()) {
            StringUtils.log("Build time " + new Date(buildTime) + " has been parsed from " + BuildInfo.BUILD_VERSION);
        }

        return buildTime;
    }

    /**
     * Returns epoch milliseconds, or 0 after reporting the problem through StringUtils.err, and
     * never throws ParseException to the caller.
     */
    public static long parseBuildTime(String buildInfo) {
        long result = 0L;
        String errorMsg = null;

        if (!StringUtils.isEmpty(buildInfo)) {
            int pos = buildInfo.indexOf(',');
            // A comma at index 0 is handled like a missing comma.
            if (pos > 0) {
                // The format pattern begins with a space, so it matches the space that follows the
                // comma.
                String buildTime = buildInfo.substring(pos + 1);
                // The instance is built per call, so it uses the default locale for month names
                // and the default time zone. DateFormat.parse reads from the start of the text and
                // may ignore anything left after the pattern.
                SimpleDateFormat buildDateFormat = new SimpleDateFormat(BUILD_TIME_FORMAT);
                try {
                    result = buildDateFormat.parse(buildTime).getTime();
                } catch (ParseException e) {
                    errorMsg = "Cannot parse '" + buildTime + "' using template '" + BUILD_TIME_FORMAT;
                }
            } else {
                errorMsg = "Cannot find the build time in '" + buildInfo + "'";
            }
        } else {
            errorMsg = "Build time is empty";
        }

        if (errorMsg != null) {
            StringUtils.err(errorMsg);
        }

        return result;
    }

    /**
     * The match is exact and case-sensitive, and any name not listed gives DEFAULT.
     */
    public static EsignalExchange getExchangeByName(String exchangeName) {
        if (exchangeName.equals("NYSE")) return EsignalExchange.NYSE;
        if (exchangeName.equals("ARCA")) return EsignalExchange.ARCA;
        if (exchangeName.equals(BRUT_EXCHANGE)) return EsignalExchange.BRUT;
        return EsignalExchange.DEFAULT;
    }

    /**
     * The result is UNDEFINED only when there is no security definition or no secondary reference.
     * Any value that is none of the three US group codes gives FOREIGN.
     */
    public static EsignalUtilities.ExchangeGroup getExchangeGroup(Contract2 contract) {
        EsignalUtilities.ExchangeGroup result = EsignalUtilities.ExchangeGroup.UNDEFINED;
        if (contract.getSecDef() != null && contract.getSecDef().getSecondaryRef() != null) {
            String secondaryRef = contract.getSecDef().getSecondaryRef();
            if (StringUtils.areEqual(secondaryRef, US_STOCK_GROUP) || StringUtils.areEqual(contract.getSecDef().getSecondaryRef(), US_OPTION_GROUP)
                    || StringUtils.areEqual(contract.getSecDef().getSecondaryRef(), US_FUTURE_GROUP)) {
                result = EsignalUtilities.ExchangeGroup.USA;
            } else {
                result = EsignalUtilities.ExchangeGroup.FOREIGN;
            }
        }

        return result;
    }

    /**
     * Does the same job from a plain reference string, with UNDEFINED when StringUtils.isEmpty
     * rejects it.
     */
    public static EsignalUtilities.ExchangeGroup getExchangeGroupByName(String secondaryRef) {
        EsignalUtilities.ExchangeGroup result = EsignalUtilities.ExchangeGroup.UNDEFINED;
        if (!StringUtils.isEmpty(secondaryRef)) {
            if (StringUtils.areEqual(secondaryRef, US_STOCK_GROUP) || StringUtils.areEqual(secondaryRef, US_OPTION_GROUP) || StringUtils.areEqual(secondaryRef, US_FUTURE_GROUP)) {
                result = EsignalUtilities.ExchangeGroup.USA;
            } else {
                result = EsignalUtilities.ExchangeGroup.FOREIGN;
            }
        }

        return result;
    }


    public static String getEsignalSymbol(Contract2 contract,
                                          EsignalUtilities.TradingClassCondition tradingClassCondition) {
        // Unpacks the contract and passes a null underlying symbol when the contract has no
        // underlying.
        return buildEsignalSymbol(contract.getSymbol(), contract.getUnderlying() == null ? null : contract.getUnderlying().getSymbol(), contract.getExchange(), contract.isUSStock(),
                contract.getPrimaryExchange(), contract.getSecType(), tradingClassCondition);
    }

    /**
     * Returns null when no exchange can be chosen or the builder throws, and the failure is logged
     * only when market-data logging is on.
     */
    public static String buildEsignalSymbol(String symbol, String underlying, String exchange,
                                            boolean isUSStock, String primaryExchange,
                                            SecurityType secType,
                                            EsignalUtilities.TradingClassCondition tradingClassCondition) {
        String resultSymbol = null;

        String finalExchange = chooseExchange(exchange, isUSStock, primaryExchange);

        if (finalExchange != null) {
            try {
                // Indexes go through the index map, futures through the futures map together with
                // the trading-class condition, and every other type goes through
                // createEsignalSymbol.
                if (secType == SecurityType.INDEX) {
                    resultSymbol = getEsignalSymbolOnExchange(symbol, finalExchange);
                } else if (secType == SecurityType.FUTURE) {
                    resultSymbol = formatEsignalSymbol(symbol, underlying, finalExchange, tradingClassCondition);
                } else {
                    resultSymbol = createEsignalSymbol(symbol, finalExchange, secType);
                }
            } catch (EsignalSymbolException e) {
                if (ClickTraderPanel.isLogMarketData()) {
                    StringUtils.debug("Cannot get esignal symbol for " + symbol
                            + "@" + finalExchange + ": " + e.getMessage());
                }
            }
        } else {
            if (ClickTraderPanel.isLogMarketData()) {
                StringUtils.debug("Cannot get exchange for exchange=" + exchange
                        + " listingExchange=" + primaryExchange);
            }
        }

        return resultSymbol;
    }

    /**
     * For US stocks the primary exchange is used even when it is null, so a US stock routed to
     * SMART with primary NASDAQ gives NASDAQ. Callers treat a null result as failure.
     */
    public static String chooseExchange(String exchange, boolean isUSStock, String primaryExchange) {
        String finalExchange;// use primary exchange for us stocks
        if (isUSStock)
            finalExchange = primaryExchange;
        else
            finalExchange = exchange;
        return finalExchange;
    }

    public static String resolveExchange(String exchange, String listingExchange) {
        // The match is by substring, so any exchange name that contains SMART or BEST is replaced
        // by the listing exchange.
        return exchange.contains("SMART") || exchange.contains("BEST") ? listingExchange : exchange;
    }

    /**
     * Follows the same path as buildEsignalSymbol but uses the market-depth rules, logs under the
     * market-depth flag and returns null on any failure.
     */
    public static String getMarketDepthSymbol(Contract2 contract) {
        String finalExchange = chooseExchange(contract.getExchange(), contract.isUSStock(), contract.getPrimaryExchange());
        if (finalExchange == null) {
            if (ClickTraderPanel.isLogMarketDepth()) {
                StringUtils.debug("Cannot get exchange for " + contract
                        + " listingExchange=" + contract.getPrimaryExchange());
            }
            return null;
        }
        try {
            return createMarketDepthSymbol(contract.getSymbol(), finalExchange, contract.getSecType());
        } catch (EsignalSymbolException e) {
            if (ClickTraderPanel.isLogMarketDepth()) {
                StringUtils.debug("Cannot get esignal symbol for " + contract
                        + "@" + finalExchange + ": " + e.getMessage());
            }
        }
        return null;
    }

    /**
     * There are three cases for the mapped symbol. A trailing separator is stripped and no suffix
     * is added, so "ABC-" gives "ABC". A separator after the first character means a suffix is
     * present, so "ABC-X" stays as it is. Otherwise the index suffix for the exchange is appended,
     * or failing that the default suffix, but only when it starts with "-".
     */
    public static String getEsignalSymbolOnExchange(String symbol, String exchange) throws EsignalSymbolException {
        String resultSymbol = ESettings.getInstance().getIndexesMap().getIndexSymbol(symbol, exchange);
        if (resultSymbol.endsWith(SYMBOL_SEPARATOR)) {
            resultSymbol = resultSymbol.substring(0, resultSymbol.length() - 1);
        } else if (resultSymbol.indexOf(SYMBOL_SEPARATOR) <= 0) {
            String suffix = ESettings.getInstance().getExchangesMap().getSuffix(SecurityType.INDEX, exchange);
            if (suffix != null) {
                resultSymbol += suffix;
            } else {
                suffix = ESettings.getInstance().getExchangesMap().getDefaultSuffix(exchange);
                if (suffix != null && suffix.startsWith("-"))
                    resultSymbol += suffix;
            }
        }
        return resultSymbol;
    }

    /**
     * Applies the index rules to futures with one difference: when the trading-class condition is
     * EQUAL, the default suffix is appended even if it does not start with "-".
     */
    public static String formatEsignalSymbol(String symbol, String underlying, String exchange, EsignalUtilities.TradingClassCondition tradingClassCondition)
            throws EsignalSymbolException {
        String resultSymbol = ESettings.getInstance().getFuturesMap().toLocalSymbol(symbol, underlying, exchange);
        if (resultSymbol.endsWith(SYMBOL_SEPARATOR)) {
            resultSymbol = resultSymbol.substring(0, resultSymbol.length() - 1);
        } else if (resultSymbol.indexOf(SYMBOL_SEPARATOR) <= 0) {
            String suffix = ESettings.getInstance().getExchangesMap().getSuffix(SecurityType.FUTURE, exchange);
            if (suffix != null) {
                resultSymbol += suffix;
            } else if (tradingClassCondition == EsignalUtilities.TradingClassCondition.EQUAL) {
                suffix = ESettings.getInstance().getExchangesMap().getDefaultSuffix(exchange);
                if (suffix != null) {
                    resultSymbol += suffix;
                }
            } else {
                suffix = ESettings.getInstance().getExchangesMap().getDefaultSuffix(exchange);
                if (suffix != null && suffix.startsWith("-")) {
                    resultSymbol += suffix;
                }
            }
        }
        return resultSymbol;
    }

    /**
     * First the symbol is rewritten. On MEXI a trailing "A" becomes a backslash followed by A, so
     * "XYZA" gives "XYZ\A". On TSE.JPN a trailing ".T" is dropped, so "ABC.T" gives "ABC". Any
     * other symbol goes through formatSymbol.
     */
    public static String createEsignalSymbol(String symbol, String exchange, SecurityType secType)
            throws EsignalSymbolException {
        String resultSymbol;
        String formattingSymbol;

        if (exchange.equals("MEXI") && symbol.endsWith("A")) {
            formattingSymbol = symbol.substring(0, symbol.length() - 1)
                    + "\\A";
        } else if (exchange.equals("TSE.JPN") && symbol.endsWith(".T")) {
            formattingSymbol = symbol.substring(0, symbol.length() - 2);
        } else {
            formattingSymbol = formatSymbol(symbol, secType);
        }

        if (formattingSymbol == null) {
            throw new EsignalSymbolException("Cannot create eSignal symbol: Unsupported symbol " + symbol
                    + " or securuty type " + secType);
        }

        String finalSuffix = null;
        // An empty symbol, or one of the listed venues, takes no suffix. Every other exchange
        // needs a suffix for the security type or else a default suffix, with no "-" check here,
        // or the method throws.
        if (formattingSymbol.length() == 0
                || exchange.equals("NASDAQ") || exchange
                .equals("PINK") || exchange.equals("OTCBB")
                || exchange.equals("NYSE")) {
            finalSuffix = formattingSymbol;
        } else {
            finalSuffix = ESettings.getInstance().getExchangesMap().getSuffix(
                    secType, exchange);
            if (finalSuffix != null) {
                finalSuffix = formattingSymbol + finalSuffix;
            } else {
                finalSuffix = ESettings.getInstance().getExchangesMap().getDefaultSuffix(exchange);
                if (finalSuffix != null) {
                    finalSuffix = formattingSymbol + finalSuffix;
                }
            }
        }
        resultSymbol = finalSuffix;

        if (resultSymbol == null) {
            throw new EsignalSymbolException("Cannot create eSignal symbol for " + symbol
                    + ": Unsupported exchange " + exchange + " or securuty type " + secType);
        }

        return resultSymbol;
    }

    /**
     * Only stocks are supported. The listed venues use the bare symbol and any other exchange
     * needs a suffix for the security type. There is no default-suffix fallback, unlike
     * createEsignalSymbol.
     */
    public static String createMarketDepthSymbol(String symbol, String exchange, SecurityType secType)
            throws EsignalSymbolException {

        String resultSymbol;
        if (secType == SecurityType.STOCK) {

            if (exchange.equals("ARCA")
                    || exchange.equals("NASDAQ")
                    || exchange.equals("ISLAND")
                    || exchange.equals("PINK")
                    || exchange.equals("OTCBB")
                    || exchange.equals("NYSE")) {
                resultSymbol = symbol;
            } else {
                String finalSuffix = ESettings.getInstance()
                        .getExchangesMap().getSuffix(secType, exchange);
                resultSymbol = finalSuffix != null ? symbol + finalSuffix : null;
            }
        } else {
            resultSymbol = null;
        }

        if (resultSymbol == null) {
            throw new EsignalSymbolException("Cannot create eSignal symbol for market depth request for " + symbol
                    + ": Unsupported exchange " + exchange
                    + " or securuty type " + secType);
        }

        return resultSymbol;
    }

    /**
     * The symbol is split at its first space and the remainder is trimmed. Examples: "ABC PR"
     * gives "ABC/P", "ABC PRB" gives "ABC/PB", "ABC B" gives "ABC.B", "ABC WS" gives "ABC/W", "ABC
     * WSA" gives "ABC/WA", and any other remainder is kept after a single space.
     */
    public static String formatSymbol(String symbol, SecurityType secType) {
        String resultSymbol;

        int index = symbol.indexOf(' ');
        if (index == -1) {
            // For a future option with no space, the last two characters are split off, so "ABCDE"
            // gives "ABC DE". The symbol needs at least two characters, otherwise substring
            // throws.
            if (secType == SecurityType.FUTURE_OPTION) {
                // separate the last two characters with a space
                int symbolLength = symbol.length();
                resultSymbol = symbol.substring(0, symbolLength - 2) + ' ' + symbol.substring(symbolLength - 2);
            } else {
                resultSymbol = symbol;
            }
        } else {
            String symbStr = symbol.substring(0, index);
            String additionStr = symbol.substring(index + 1).trim();
            // Only the bare "PR" test ignores case, while the three-character PR and WS prefix
            // tests are case-sensitive.
            if (additionStr.equalsIgnoreCase("PR")) {
                resultSymbol = symbStr + "/P";
            } else if (additionStr.startsWith("PR") && additionStr.length() == 3) {
                resultSymbol = symbStr + "/P"
                        + additionStr.substring(2, 3);
            } else if (additionStr.length() == 1) {
                resultSymbol = symbStr + '.' + additionStr;
            } else if (additionStr.equalsIgnoreCase("WS")) {
                resultSymbol = symbStr + "/W";
            } else if (additionStr.startsWith("WS")
                    && additionStr.length() == 3) {
                resultSymbol = symbStr + "/W"
                        + additionStr.substring(2, 3);
            } else {
                resultSymbol = symbStr + ' ' + additionStr;
            }
        }

        return resultSymbol;
    }

    /**
     * Maps a bar-size string to 0 through 4 for minute, hour, day, week and month by substring,
     * tested in that order. "5 mins" gives 0 and "1 hour" gives 1. Empty input or no unit gives
     * NOT_FOUND.
     */
    public static int getTimeUnitIndex(String barSize) {
        int i = NOT_FOUND;
        if (!StringUtils.isEmpty(barSize)) {
            i = barSize.indexOf(MINUTE_UNIT);
            if (i >= 0) {
                i = 0;
            } else {
                i = barSize.indexOf(HOUR_UNIT);
                if (i >= 0) {
                    i = 1;
                } else {
                    i = barSize.indexOf(DAY_UNIT);
                    if (i >= 0) {
                        i = 2;
                    } else {
                        i = barSize.indexOf(WEEK_UNIT);
                        if (i >= 0) {
                            i = 3;
                        } else {
                            i = barSize.indexOf(MONTH_UNIT);
                            if (i >= 0) {
                                i = 4;
                            }
                        }
                    }
                }
            }
        }
        return i;
    }

    /**
     * Reads the integer in front of the first space, so "15 mins" gives 15. With no space, or a
     * space at index 0, the count is 1, and "hour" gives 1. A number that cannot be parsed is
     * logged and NOT_FOUND is returned.
     */
    public static int getStepCount(String step) {
        int i = NOT_FOUND;
        if (!StringUtils.isEmpty(step)) {
            int pos = step.indexOf(' ');
            if (pos > 0) {
                String num = step.substring(0, pos);
                try {
                    i = Integer.parseInt(num);
                } catch (NumberFormatException e) {
                    StringUtils.log("Cannot parse " + num
                            + " to integer. Step: " + step);
                }
            } else {
                i = 1;
            }
        }
        return i;
    }

    /**
     * Picks a bar size in seconds from a request length in seconds. 1800 gives 1, 7200 (strictly
     * between one and four hours) gives 5, 86400 gives 60, 2,678,400 gives 1800, and anything
     * longer than 31 days gives 86400.
     */
    public static int getBarSizeSeconds(int length) {
        int period = 1;
        if (length < 60 * 60) {
            period = 1;
        } else if (length > 60 * 60 * 24 * 31) {
            period = 60 * 60 * 24;
        } else if (length > 60 * 60 && length < 60 * 60 * 4) {
            period = 5;
        } else {
            // Lengths from four hours up to 31 days that are not one of the listed constants stay
            // -1, so 18000 (five hours) gives -1.
            period = -1;
            switch (length) {
            case SECONDS_PER_HOUR:
                period = 5;
                break;
            case SECONDS_PER_4_HOURS:
                period = 10;
                break;
            case SECONDS_PER_DAY:
                period = 60;
                break;
            case SECONDS_PER_2_DAYS:
                period = 5 * 60;
                break;
            case SECONDS_PER_WEEK:
                period = 10 * 60;
                break;
            case SECONDS_PER_2_WEEKS:
                period = 15 * 60;
                break;
            case SECONDS_PER_31_DAYS:
                period = 30 * 60;
                break;
            }
        }

        return period;
    }

    /**
     * Returns the exchanges map's mapping for the symbol, or null when there is none.
     */
    public static String getMappedSymbol(String symbol) {
        String result = ESettings.getInstance().getExchangesMap().getMapping(symbol);
        if (result == null) {
            result = null;
        }
        return result;
    }

    /**
     * The unit comes from a case-sensitive suffix: "S" seconds, "min" minutes, "h" hours, "d"
     * days, "W" weeks, "m" 31 days and "y" 366 days. An unknown suffix sets the multiplier to 0,
     * so the result is 0.
     */
    public static int getPeriodSeconds(String period) {
        int result;

        int mult = 0;

        if (period == null) {
            return 0;
        }
        if (period.endsWith("S")) {
            mult = 1;
        } else if (period.endsWith(MINUTE_UNIT)) {
            mult = 60;
        } else if (period.endsWith("h")) {
            mult = 60 * 60;
        } else if (period.endsWith("d")) {
            mult = 60 * 60 * 24;
        } else if (period.endsWith("W")) {
            mult = 60 * 60 * 24 * 7;
        } else if (period.endsWith("m")) {
            mult = 60 * 60 * 24 * 31;
        } else if (period.endsWith("y")) {
            mult = 60 * 60 * 24 * 366;
        }
        // "2 W" gives 2 * 604800 = 1,209,600, and a string with no count, such as "d", gives
        // 86400. The product is an int, so "68 y" (about 2.15 billion) overflows.
        int pos = period.indexOf(' ');
        if (pos > 0) {
            String num = period.substring(0, pos);

            try {
                result = Integer.parseInt(num) * mult;
            } catch (NumberFormatException e) {
                result = 0;
                StringUtils.err("Cannot convert '" + num
                        + "' to integer. Time length: " + period);
            }
        } else {
            result = mult;
        }
        return result;
    }

    /**
     * Uses the same suffixes as getPeriodSeconds. Seconds, null and unknown suffixes get no
     * alignment, and week, month and year bars all align to days.
     */
    public static HistoryOrder.TimeAlignment getTimeAlignment(String barSize) {
        HistoryOrder.TimeAlignment result;
        if (barSize == null) {
            result = HistoryOrder.TimeAlignment.NONE;
        } else if (barSize.endsWith("S")) {
            result = HistoryOrder.TimeAlignment.NONE;
        } else if (barSize.endsWith(MINUTE_UNIT)) {
            result = HistoryOrder.TimeAlignment.MINUTE;
        } else if (barSize.endsWith("h")) {
            result = HistoryOrder.TimeAlignment.HOUR;
        } else if (barSize.endsWith("d")) {
            result = HistoryOrder.TimeAlignment.DAY;
        } else if (barSize.endsWith("W")) {
            result = HistoryOrder.TimeAlignment.DAY;
        } else if (barSize.endsWith("m")) {
            result = HistoryOrder.TimeAlignment.DAY;
        } else if (barSize.endsWith("y")) {
            result = HistoryOrder.TimeAlignment.DAY;
        } else {
            result = HistoryOrder.TimeAlignment.NONE;
        }

        return result;
    }

    /**
     * Whether referenceTime falls on another calendar day than now, in the given zone.
     */
    public static boolean isDifferentDay(TimeZone timeZone, long referenceTime) {
        // The calendar starts at the current instant, so "today" must be read before
        // setTimeInMillis replaces it.
        Calendar calendar = new GregorianCalendar(timeZone);
        // Day of year is at most 366, which is below 400, so year * 400 + dayOfYear is distinct
        // for each day. The last day of one year and the first day of the next still differ, by at
        // least 34.
        int dayOfMonth = calendar.get(Calendar.YEAR) * 400 + calendar.get(Calendar.DAY_OF_YEAR);
        calendar.setTimeInMillis(referenceTime);
        int referenceDayOfMonth = calendar.get(Calendar.YEAR) * 400 + calendar.get(Calendar.DAY_OF_YEAR);

        return dayOfMonth != referenceDayOfMonth;
    }

    public static TickRule createTickRule(double minTick, double maxTick) {
        // The second argument is the rounded ratio of the two ticks, so minTick 0.25 with maxTick
        // 0.01 gives 25, and the scale set below is 1 / 0.01 = 100.
        TickRule tickRule = new TickRule(1,
                (int) Math.round(minTick / maxTick) );

        // inverted value
        tickRule.setScale((double) 1 / maxTick);

        return tickRule;
    }
}
