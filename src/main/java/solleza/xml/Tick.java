/*
 * Represents one price tick with price and size kept as strings, a flags string and a transient
 * time. Numeric accessors parse the strings on demand and clamp negatives to zero, scale divides
 * the price, and merge folds another tick in by taking the later price and summing sizes. Equality
 * compares the toString text.
 */
package solleza.xml;

import jutils.ContractDetails;
import jutils.ObjectFormatter;
import jutils.StringUtils;

public class Tick
    extends AdjustedEvent
    implements Timed {

	private String m_price;
    /**
     * Size defaults to "0" and flags to empty, so getSizeValue and hasHaltFlag work before any
     * setter runs.
     */
    private String m_size = "0";
    private String m_flags = "";
    
    /**
     * Transient and not copied by copyFrom, so a copy starts at Long.MAX_VALUE until setTime is
     * called.
     */
    private transient long time = Long.MAX_VALUE;
    
    public String getPrice() {
		return m_price;
	}
    public String getSize() {
		return m_size;
	}
    public void setPrice(String m_price) {
		this.m_price = m_price;
	}
    public void setSize(String m_size) {
		this.m_size = m_size;
	}
    

    public void setFlags(String m_flags) {
		this.m_flags = m_flags;
	}

	public boolean hasSize() {
        return StringUtils.isNotEmpty( m_size);
    }

    public boolean hasHaltFlag() {
        // True when "H" appears anywhere in the flags text.
        return StringUtils.isNotEmpty( m_flags) && m_flags.contains( "H");
    }

    public long getTime() {
        return time;
    }
    public void setTime(long time) {
		this.time = time;
	}

    public Tick copy() {
        Tick c = new Tick();
        c.copyFrom( this);
        return c;
    }

    protected void copyFrom( Tick c) {
        super.copyFrom( c);
        m_price = c.m_price;
        m_size = c.m_size;
        m_flags = c.m_flags;
    }

    public double getPositivePrice() {
    	double v = getPriceValue();
        return v > 0 ? v : 0;
    }

    public double getPriceValue() {
        // Parsed on every call; a missing or non-numeric price makes this throw.
        return Double.parseDouble( m_price);
    }

    public long getSizeValue() {
        // An empty or null size counts as 0; a negative one such as "-5" is clamped to 0, while a
        // non-integer such as "1.5" makes parseLong throw.
        if ( !hasSize() ) {
            return 0;
        }

        long v = Long.parseLong( m_size);
        return v > 0 ? v : 0;
    }

    @Override
    public void scale( double scaleFactor) {
        // The price is stored back as text, e.g. "10.0" scaled by 100 becomes "0.1".
        m_price = String.valueOf( getPriceValue() / scaleFactor);
    }

    @Override
    public String toString() {
        return "time " + ContractDetails.formatTime( getEventTime() ) + ", " + ObjectFormatter.format( this);
    }

    @Override
    public boolean equals( Object that) {
        // Two ticks are equal when their formatted event time and formatted fields produce the
        // same text.
        return that == this ||
               that instanceof Tick &&
               StringUtils.areEqual( toString(), ((Tick)that).toString() );
    }

    @Override
    public int hashCode() {
        // Combines the superclass hash with the clamped price and size, so it too needs a numeric
        // price.
        return StringUtils.combineHash( super.hashCode(), 31, new Object[] {
            getPositivePrice(),
            getSizeValue() });
    }

    /** Merges 'mergeFrom' into this. */
    public void merge( Tick mergeFrom) {
        // Only a strictly later timestamp replaces time and price; on a tie this tick keeps its
        // own.
        if ( mergeFrom.getTimestamp() > getTimestamp() ) {
            setTime( mergeFrom.getEventTime() );
            setPrice( mergeFrom.getPrice());
        }
        // Sizes always add, e.g. "100" merged with "50" gives "150".
        setSize( String.valueOf( getSizeValue() + mergeFrom.getSizeValue()));
        appendFrom( mergeFrom);
    }
}
