package belvalio;

import veldaren.JSplitPane;

import jutils.StringUtils;

import mivalia.Xmlable;

/**
 * Persists a split divider position plus the last position; -1 means unknown.
 */
public class SplitConfiguration extends ExtendedConfiguration implements Xmlable
{
    private static final long serialVersionUID = 1L;

    public static final int DIVIDER_LOCATION_UNKNOWN = -1;
    private int m_dividerLocation;
    private int m_lastDividerLocation;
    
    /** Constructs a configuration with unknown divider locations. */
    public SplitConfiguration()
    {
        m_dividerLocation = DIVIDER_LOCATION_UNKNOWN;
        m_lastDividerLocation = DIVIDER_LOCATION_UNKNOWN;
    }



    /** Specifies divider location explicitly. */
    public void setDividerLocation(int driverLocation)
    {
        m_dividerLocation = driverLocation;
    }

    /** 
     * Positions the split panel divider according to whatever configuration is available:
     * the stored location, else the panel's default, else centered later.
     */
    public void applyTo(JSplitPane comp)
    {
        // The last location is restored only together with a stored location; on the fallback
        // paths it is left unchanged.
        if (DIVIDER_LOCATION_UNKNOWN != m_dividerLocation)
        {
            comp.setDividerLocation(m_dividerLocation);
            comp.setLastDividerLocation(m_lastDividerLocation);
        }
        else if (comp.getDefaultDividerLocation() != DIVIDER_LOCATION_UNKNOWN)
        {
            comp.setDividerLocation(comp.getDefaultDividerLocation());
        }
        else
        {
            // With neither a stored location nor a default, centering is deferred via runLater;
            // CenterDividerTask only acts if the pane still has a negative location by then.
            StringUtils.runLater(new CenterDividerTask(this, comp));
        }
    }

    /** Retrieves panel's last location and captures it as configuration point. */
    public void captureFrom(JSplitPane comp)
    {
        // Capturing overwrites both values, so a later applyTo restores them together.
        m_dividerLocation = comp.getDividerLocation();
        m_lastDividerLocation = comp.getLastDividerLocation();
    }
    
    /** @return the xml tag for this object. */
    public String getXmlTag()
    {
        return "SplitConfiguration";
    }
}
