/*
 * Immutable value that ties a history series to a key, a numeric value and an optional qualifier.
 * Equality and hashing use the series, key and value but leave the qualifier out, so two values
 * differing only by qualifier are equal.
 */
package solleza.xml;

import jutils.StringUtils;

public class SeriesValue {

    private final feature.mt.shared.history.HistorySeries series;
    private final String key;
    private final double value;
    private final String qualifier;

    public feature.mt.shared.history.HistorySeries getSeries() {
    	return series;
	}
    public String getKey() { return key;}
	public double getValue() {
		return value;
	}
	public String getQualifier() {
		return qualifier;
	}
	
	public SeriesValue( feature.mt.shared.history.HistorySeries series, String key, double value) {
        // The qualifier defaults to an empty string rather than null.
        this( series, key, value, "");
    }

    public SeriesValue( feature.mt.shared.history.HistorySeries series, String key, double value, String qualifier) {
        this.series = series;
		this.key = key;
        this.value = value;
        this.qualifier = qualifier;
    }

    @Override
    public String toString() {
        // Dereferences series, so a null series makes toString throw.
        return series.getName() + "(" + value + ")";
	}
    
    @Override
    public boolean equals( Object that) {
        if ( this == that) return true;
        if ( that == null) return false;
        if ( getClass() != that.getClass()) return false;
        SeriesValue o = (SeriesValue)that;
        // The series is compared by reference, not equals, and the double value with ==, so a NaN
        // value never equals another instance while 0.0 equals -0.0.
        return
    		this.series == o.series &&
    		this.value == o.value &&
    		StringUtils.areEqual(key,o.key);
    }

    @Override
    public int hashCode() {
        // The qualifier is left out here as in equals, keeping the hash consistent with equality.
        return StringUtils.hashAll( new Object[] { series, key, value } );
    }
}
