package belvalio;

import javax.swing.AbstractButton;

import mivalia.Xmlable;

/**
 * Persists the state of a check box; the box is left as it is until a state was captured.
 */
public class CheckBoxConfiguration extends ExtendedConfiguration implements Xmlable
{
    private static final long serialVersionUID = 1L;

    /**
     * Tells a captured false apart from a state that was never captured, so an unsaved box keeps
     * its own default.
     */
    private boolean m_stored;
    private boolean m_selected;

    /** Applies the stored state, if any. */
    public void applyTo(AbstractButton comp)
    {
        if (m_stored)
        {
            // Only a captured state is pushed to the box.
            comp.setSelected(m_selected);
        }
    }

    /** Captures the current state. */
    public void captureFrom(AbstractButton comp)
    {
        m_selected = comp.isSelected();
        m_stored = true;
    }

    /** @return the xml tag for this object. */
    public String getXmlTag()
    {
        return "CheckBoxConfiguration";
    }
}
