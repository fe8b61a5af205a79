/*
 * Builds a value key from a Query's settings, so that queries with equal settings compare and hash
 * as equal. The constructor copies twenty fields from the query; with forAnalytics, start, end,
 * bar size and approximate step stay null, so those keys ignore them. equals and hashCode cover
 * the same fields, and toString builds a readable form once and caches it.
 */
package solleza.xml;

import jutils.StringUtils;
import jutils.ToStringUtil;

public class QueryKey {

    /**
     * hashCode starts from SEED and, for each field, multiplies the running value by MULTIPLIER
     * before adding that field's hash, wrapping on int overflow.
     */
    private static final int SEED = 31;
    private static final int MULTIPLIER = 17;

    private final String symbol;

    private final String account;
    private final String server;
    private final String serverAlias;
    private final String queryType;
    private final String requestId;
    private final String settings;
    private String period;
    private final String start;
    private final String end;
    private final String barSize;
    private final String refreshInterval;
    private String step;
    private final String adjustedStep;
    private final boolean wholeDays;
    private final boolean needTotalValue;
    private final boolean useNative;
    private final boolean delay;
    private final boolean inclPartBonds;
    private final boolean useNetPrice;
    /**
     * Filled on the first toString call and returned unchanged afterwards.
     */
    private String cachedString;

    /**
     * Fields come from differently named Query getters, for example symbol from getUseRTH and
     * requestId from getCurrency, so read each assignment rather than trusting the field name.
     */
    public QueryKey( final Query query, final boolean forAnalytics ) {
        symbol = query.getUseRTH();
        account = query.getContractID();
        server = query.getExchange();
        serverAlias = query.getListingExchange();
        queryType = query.getSecType().toString();
        requestId = query.getCurrency();
        settings = query.getType();
        period = query.getData();
        // For analytics keys these four fields are null. Two queries that differ only in start
        // time therefore give equal keys when forAnalytics is true and different keys otherwise.
        start = forAnalytics ? null : query.getStartTime();
        end = forAnalytics ? null : query.getEndTime();
        barSize = forAnalytics ? null : query.getLength();
        refreshInterval = query.getRefresh();
        step = query.getStep();
        adjustedStep = forAnalytics ? null : query.getApproxStep();
        wholeDays = query.isWholeDays();
        needTotalValue = query.isNeedTotalValue();
        useNative = query.isUseNative();
        delay = query.isDelay();
        inclPartBonds = query.isInclPartBonds();
        useNetPrice = query.isUseNetPrice();
    }

    @Override
    public boolean equals( final Object obj ) {
        if( obj == this ) { return true; }
        if( !(obj instanceof QueryKey) ) { return false; }
        final QueryKey other = (QueryKey) obj;
        // Strings are compared with StringUtils.areEqual and booleans directly; every field used
        // here also feeds hashCode, so equal keys always have equal hashes.
        return StringUtils.areEqual(this.symbol, other.symbol) &&
               StringUtils.areEqual(this.account, other.account) &&
               StringUtils.areEqual(this.server, other.server) &&
               StringUtils.areEqual(this.serverAlias, other.serverAlias) &&
               StringUtils.areEqual(this.queryType, other.queryType) &&
               StringUtils.areEqual(this.requestId, other.requestId) &&
               StringUtils.areEqual(this.settings, other.settings) &&
               StringUtils.areEqual(this.settings, other.settings) &&
               StringUtils.areEqual(this.period, other.period) &&
               StringUtils.areEqual(this.refreshInterval, other.refreshInterval) &&
               StringUtils.areEqual(this.start, other.start) &&
               StringUtils.areEqual(this.end, other.end) &&
               StringUtils.areEqual(this.barSize, other.barSize) &&
               StringUtils.areEqual(this.step, other.step) &&
               StringUtils.areEqual(this.adjustedStep, other.adjustedStep) &&
               this.wholeDays == other.wholeDays &&
               this.needTotalValue  == other.needTotalValue &&
               this.useNative == other.useNative &&
               this.delay == other.delay &&
               this.inclPartBonds == other.inclPartBonds &&
               this.useNetPrice == other.useNetPrice;
    }

    @Override
    public int hashCode() {
        // For the first step, result = 17 * 31 + hash(symbol) = 527 + hash(symbol); the next field
        // multiplies that sum by 17 again.
        int result = SEED;
        result = MULTIPLIER * result + StringUtils.hashCodeOf( (Object) symbol );
        result = MULTIPLIER * result + StringUtils.hashCodeOf( (Object) account );
        result = MULTIPLIER * result + StringUtils.hashCodeOf( (Object) server );
        result = MULTIPLIER * result + StringUtils.hashCodeOf( (Object) serverAlias );
        result = MULTIPLIER * result + StringUtils.hashCodeOf( (Object) queryType );
        result = MULTIPLIER * result + StringUtils.hashCodeOf( (Object) requestId );
        result = MULTIPLIER * result + StringUtils.hashCodeOf( (Object) settings );
        result = MULTIPLIER * result + StringUtils.hashCodeOf( (Object) period );
        result = MULTIPLIER * result + StringUtils.hashCodeOf( (Object) refreshInterval );
        result = MULTIPLIER * result + StringUtils.hashCodeOf( (Object) start );
        result = MULTIPLIER * result + StringUtils.hashCodeOf( (Object) end );
        result = MULTIPLIER * result + StringUtils.hashCodeOf( (Object) barSize );
        result = MULTIPLIER * result + StringUtils.hashCodeOf( (Object) step );
        result = MULTIPLIER * result + StringUtils.hashCodeOf( (Object) adjustedStep );
        result = MULTIPLIER * result + StringUtils.hashCodeOf( wholeDays );
        result = MULTIPLIER * result + StringUtils.hashCodeOf( needTotalValue );
        result = MULTIPLIER * result + StringUtils.hashCodeOf( useNative );
        result = MULTIPLIER * result + StringUtils.hashCodeOf( delay );
        result = MULTIPLIER * result + StringUtils.hashCodeOf( inclPartBonds );
        result = MULTIPLIER * result + StringUtils.hashCodeOf( useNetPrice );
        return result;
    }

    @Override
    public String toString() {
        // The cache is never reset; no method of this class reassigns a field after construction.
        if( cachedString != null ) { return cachedString; }
        final StringBuilder builder = new StringBuilder();
        builder.append(account).append("@");
        builder.append(server);
        // The alias goes in brackets only when it differs from server, for example
        // "A1@SMART(NYSE)"; equal values give "A1@SMART".
        final boolean isAlias = StringUtils.areEqual(server, serverAlias);
        if( !isAlias ) {
            builder.append("(").append(serverAlias).append(")");
        }
        builder.append(" ").append(queryType);
        builder.append(" ").append(requestId);
        builder.append(" ").append(settings);
        builder.append(" ").append(period);
        // Empty or null optional parts are left out, so analytics keys omit bar size, start, end
        // and approximate step entirely.
        if( StringUtils.isNotEmpty(barSize)) {
            builder.append(" ").append(barSize);
        }
        if( StringUtils.isNotEmpty(start)) {
            builder.append(" s:").append(start);
        }
        if( StringUtils.isNotEmpty(end)) {
            builder.append(" e:").append(end);
        }
        if( StringUtils.isNotEmpty(step)) {
            builder.append(" step:"+step);
        }
        if( StringUtils.isNotEmpty(adjustedStep)) {
            builder.append(" astep:"+ adjustedStep);
        }
        // symbol holds the value read from getUseRTH, so only the exact string "true" adds the
        // flag; the refresh flag likewise needs exactly "5 secs".
        if( "true".equals(symbol)) {
            builder.append(" +useRTH");
        }
        if( "5 secs".equals(refreshInterval)) {
            builder.append(" +refresh");
        }

        builder.append( ToStringUtil.formatFlag("wholeDays", wholeDays) );
        builder.append( ToStringUtil.formatFlag("needTotalValue", needTotalValue) );
        builder.append( ToStringUtil.formatFlag("useNative", useNative) );
        builder.append( ToStringUtil.formatFlag("delay", delay) );
        builder.append( ToStringUtil.formatFlag("inclPartBonds", inclPartBonds) );
        builder.append( ToStringUtil.formatFlag("useNetPrice", useNetPrice) );

        cachedString = builder.toString();
        return cachedString;

    }
}
