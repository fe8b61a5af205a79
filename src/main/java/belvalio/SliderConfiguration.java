package belvalio;

import veldaren.JSlider;

import mivalia.Xmlable;

/**
 * Persists one slider position; -1 means none has been stored yet.
 */
public class SliderConfiguration extends ExtendedConfiguration implements Xmlable
{
    private static final long serialVersionUID = 1L;

    public static final int DIVIDER_LOCATION_UNKNOWN = -1;
    private int m_sliderLocation;
    
    /** Constructs a configuration with an unknown slider location. */
    public SliderConfiguration()
    {
        m_sliderLocation = DIVIDER_LOCATION_UNKNOWN;
    }



    /** Specifies slider location explicitly. */
    public void setSliderLocation(int driverLocation)
    {
        m_sliderLocation = driverLocation;
    }

    /** 
     * Applies the stored slider location, or else the slider's default value when it is known.
     */
    public void applyTo(JSlider comp)
    {
        // A stored value wins. Otherwise the slider's own default is used, unless that default is
        // also -1, in which case the slider is left unchanged.
        if (DIVIDER_LOCATION_UNKNOWN != m_sliderLocation)
        {
            comp.setValue(m_sliderLocation);
        }
        else if (comp.getDefaultValue() != DIVIDER_LOCATION_UNKNOWN)
        {
            comp.setValue(comp.getDefaultValue());
        }
    }

    /** Retrieves slider's current value and captures it as configuration point. */
    public void captureFrom(JSlider comp)
    {
        // No check is made here, so a slider value of -1 would be stored as "unknown".
        m_sliderLocation  = comp.getValue();
    }
    
    /** @return the xml tag for this object. */
    public String getXmlTag()
    {
        return "SliderConfiguration";
    }
}
