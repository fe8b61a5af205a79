package belvalio;

import feature.ui.ExpandablePanel;

import mivalia.Xmlable;

/**
 * Persists whether a folding panel is expanded; until a state is captured the initial one applies.
 */
public class FoldingPanelConfiguration extends ExtendedConfiguration implements Xmlable
{
    private static final long serialVersionUID = 1L;

    /**
     * True by default, so a panel opens expanded until told otherwise or a state is captured.
     */
    private boolean m_initialState = true;
    /**
     * Tells a captured collapsed state apart from one that was never captured.
     */
    private boolean m_stored;
    private boolean m_expanded;

    public void setInitialState(boolean expanded)
    {
        m_initialState = expanded;
    }

    /** Applies the stored state, or else the initial one. */
    public void applyTo(ExpandablePanel panel)
    {
        // A captured state always wins over the initial one.
        panel.setExpanded(m_stored ? m_expanded : m_initialState);
    }

    /** Captures the current state. */
    public void captureFrom(ExpandablePanel panel)
    {
        m_expanded = panel.isExpanded();
        m_stored = true;
    }

    /** @return the xml tag for this object. */
    public String getXmlTag()
    {
        return "FoldingPanelConfiguration";
    }
}
