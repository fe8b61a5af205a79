package belvalio;

import javax.swing.JTabbedPane;

import mivalia.Xmlable;

/**
 * Persists the selected tab of a tabbed pane; -1 means none has been stored yet.
 */
public class TabPaneConfiguration extends ExtendedConfiguration implements Xmlable
{
    private static final long serialVersionUID = 1L;

    public static final int INDEX_UNKNOWN = -1;
    private int m_selectedIndex = INDEX_UNKNOWN;

    /** Selects the stored tab, when there is one and the pane has it. */
    public void applyTo(JTabbedPane comp)
    {
        // A stored index past the pane's tabs is ignored, e.g. 5 on a pane of three tabs.
        if (m_selectedIndex != INDEX_UNKNOWN && m_selectedIndex < comp.getTabCount())
        {
            comp.setSelectedIndex(m_selectedIndex);
        }
    }

    /** Captures the selected tab. */
    public void captureFrom(JTabbedPane comp)
    {
        // A pane with nothing selected gives -1, which reads as unknown.
        m_selectedIndex = comp.getSelectedIndex();
    }

    /** @return the xml tag for this object. */
    public String getXmlTag()
    {
        return "TabPaneConfiguration";
    }
}
