package belvalio;

import mivalia.Xmlable;

/**
 * Configuration of the blade tabs of a window, kept under the "BladeTabs" key.
 */
public class BladeTabsConfiguration extends ExtendedConfiguration implements Xmlable
{
    private static final long serialVersionUID = 1L;

    /** @return the xml tag for this object. */
    public String getXmlTag()
    {
        // The tag matches the class name, not the "BladeTabs" key.
        return "BladeTabsConfiguration";
    }
}
