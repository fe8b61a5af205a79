/*
 * Immutable request row; parse reads text of the form id,symbol,securityType with an optional
 * exchange, and trims each field.
 */
package feature.history;

import java.util.StringTokenizer;

import jfix.SecurityType;

import jutils.StringUtils;

public class QueryRecord {
    private final int requestId;
    private final String symbol;
    private final SecurityType securityType;
    private final String exchange;

    public int getRequestId() {
        return requestId;
    }

    public String getSymbol() {
        return symbol;
    }

    public SecurityType getSecurityType() {
        return securityType;
    }

    public String getExchange() {
        return exchange;
    }

    public QueryRecord(int requestId, String symbol, SecurityType securityType, String exchange) {
        this.requestId = requestId;
        this.symbol = symbol;
        this.securityType = securityType;
        this.exchange = exchange;
    }

    public static QueryRecord parse(String data) {
        QueryRecord result = null;
        try {
            // StringTokenizer skips empty fields, so 7,,ABC,X reads ABC as the symbol and X as the
            // security type.
            StringTokenizer strT = new StringTokenizer(data, ",");
            int requestId = Integer.parseInt(strT.nextToken().trim());
            String symbol = strT.nextToken().trim();
            String secStr = strT.nextToken().trim();
            // The exchange defaults to an empty string when the fourth field is absent.
            String exch = "";
            if (strT.hasMoreTokens()) {
                exch = strT.nextToken().trim();
            }
            SecurityType securityType = SecurityType.lookup(secStr);
            if (securityType == null || securityType == SecurityType.NONE) {
                return result;
            }

            if (!StringUtils.isValid(symbol)) {
                return result;
            }

            // A zero id gives null, as do an unknown or NONE security type and an invalid symbol;
            // too few fields or a non-numeric id throw inside the try, are logged, and also give
            // null.
            if (requestId != 0) {
                result = new QueryRecord(requestId, symbol, securityType, exch);
            }
        } catch (Exception e) {
            StringUtils.logException(e);
        }
        return result;
    }

}
