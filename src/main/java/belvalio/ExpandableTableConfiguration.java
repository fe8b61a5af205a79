package belvalio;

import mivalia.Xmlable;

/**
 * Configuration of an expandable table, kept under the table's key.
 */
public class ExpandableTableConfiguration extends ExtendedConfiguration implements Xmlable
{
    private static final long serialVersionUID = 1L;

    /** @return the xml tag for this object. */
    public String getXmlTag()
    {
        // The xml names this configuration by this tag, so the tag must stay fixed.
        return "ExpandableTableConfiguration";
    }
}
