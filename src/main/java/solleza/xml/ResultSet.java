/*
 * Holds the fields common to a query result set: end-of-query flag, time zone, approximate step,
 * data text, minimum tick, derived start and end, adjustment-error flag and events. Most fields
 * are raw strings that helpers interpret on demand: isEoq reads the flag as a boolean, hasMinTick
 * treats a sentinel as absent, and getApproxStepSeconds turns the step text into seconds with a
 * one-day default. copyFrom lets subclasses copy the scalar fields after the superclass state.
 */
package solleza.xml;

import solleza.data.DurationParser;

import java.util.logging.Level;

import jutils.AppLogger;
import jutils.ChartLogWriter;
import jutils.StringUtils;

public class ResultSet extends QueryResponse {

    private String m_eoq;
    private String m_tz;

    private String m_approxStep;
    private String m_data;

    /**
     * Double.MAX_VALUE marks "no minimum tick received"; hasMinTick treats it and any value of
     * zero or below as absent.
     */
    private double m_minTick = Double.MAX_VALUE;

    private String m_derivedStart;
    private String m_derivedEnd;
    private boolean m_adjError;
    
    public String getEoq() {
		return m_eoq;
	}
    public String getTz() {
		return m_tz;
	}
    public String getData() {
		return m_data;
	}
    public String getApproxStep() {
		return m_approxStep;
	}
    public double getMinTick() {
		return m_minTick;
	}
    public Events getEvents() {
		return m_events;
	}
    public String getDerivedEnd() {
		return m_derivedEnd;
	}
    public String getDerivedStart() {
		return m_derivedStart;
	}
    public void setEoq(String eoq) {
		m_eoq = eoq;
	}
    public void setTz(String tz) {
		m_tz = tz;
	}
    public void setData(String data) {
		m_data = data;
	}
    public void setApproxStep(String approxStep) {
		m_approxStep = approxStep;
	}
    public void setEvents(Events events) {
		m_events = events;
	}
    public void setMinTick(double minTick) {
		m_minTick = minTick;
	}
	public void setAdjError(boolean adjError) {
		m_adjError = adjError;
	}
    public void setDerivedStart(String derivedStart) {
		m_derivedStart = derivedStart;
	}
    public void setDerivedEnd(String derivedEnd) {
		m_derivedEnd = derivedEnd;
	}
	/**
	 * Starts null; hasRealEvents iterates it directly, so setEvents must be called before that.
	 */
	private Events m_events;

	public boolean hasTz() {
        return StringUtils.isNotEmpty( m_tz);
    }
    
    public boolean hasRealEvents() {
        // An empty list answers false without scanning; otherwise one non-Gap event is enough for
        // true.
        if ( getEvents().isEmpty() ) {
            return false;
        }
        return hasNonGapEvent();
    }

    public boolean isEoq() {
        // Boolean.valueOf is true only for "true" in any case; null or other text gives false.
        return Boolean.valueOf(getEoq());
    }

    public boolean hasMinTick() {
        // For example a minimum tick of 0.01 gives true, while 0 or the unset sentinel gives
        // false.
        return m_minTick > 0 && m_minTick != Double.MAX_VALUE;
    }

    /** The last result set of a query is the one marked end-of-query. */
    public boolean isLast() {
        return isEoq();
    }

    /** Sets the request id the result is for, which is its id. */
    public void setRequestId(String requestId) {
        setId(requestId);
    }

    public boolean isAdjError() {
        return m_adjError;
    }

    public ResultSet copy() {
        StringUtils.reportError( "not implemented");
        return null;
    }

    /**
     * Protected so subclass copy code can reuse it; the superclass fields are copied first, then
     * each scalar field here.
     */
    protected void copyFrom( ResultSet copyFrom) {
        super.copyFrom( copyFrom);
        m_eoq = copyFrom.m_eoq;
        m_tz = copyFrom.m_tz;
        m_approxStep = copyFrom.m_approxStep;
        m_data = copyFrom.m_data;
        m_minTick = copyFrom.m_minTick;
        m_derivedStart = copyFrom.m_derivedStart;
        m_derivedEnd = copyFrom.m_derivedEnd;
        m_adjError = copyFrom.m_adjError;
    }

    /** @return true if any event is not a Gap */
    private boolean hasNonGapEvent() {
        for( Event e : getEvents() ) {
            if ( !(e instanceof Gap) ) {
                return true;
            }
        }
        return false;
    }

    public long getApproxStepSeconds() {
        // 86400 seconds is returned when no step text is present.
        long step = 60 * 60 * 24;    // default: one day
        String s = getApproxStep();
        if ( StringUtils.isNotEmpty( s) ) {
            // A duration parsed to a positive number of milliseconds becomes seconds, e.g. 300000
            // ms gives 300; zero or less becomes Long.MAX_VALUE.
            long millis = DurationParser.parseFull( s);
            step = millis > 0 ? millis / 1000 : Long.MAX_VALUE;
            // If StringUtils.isValid rejects that step, the text is read again as a plain number
            // of seconds; if that also fails, a warning is logged and the earlier step value is
            // kept.
            if ( !StringUtils.isValid( step) ) {
                try {
                    step = Long.parseLong( s);
                }
                catch( NumberFormatException nfe) {
                    AppLogger.log( ChartLogWriter.DebugArea.QUERY_RESPONSE, Level.WARNING, getId(),
                            new Object[] { "Failed to parse approxStep", s });
                }
            }
        }
        return step;
    }

    @Override
    public String toString() {
        return getClass() + " [" +
            m_eoq + "], [" +
            m_tz + "], [" +
            m_data + "], [" +
            m_approxStep + "], [" +
            m_events + ']';
    }
}
