package belvalio;

import java.awt.Rectangle;

import javax.swing.JInternalFrame;

import mivalia.Xmlable;

/**
 * Persists the bounds of an internal frame; a width of 0 means none have been stored yet.
 */
public class InternalFrameConfiguration extends ExtendedConfiguration implements Xmlable
{
    private static final long serialVersionUID = 1L;

    /**
     * All four fields are 0 until captured, and a width of 0 marks bounds as not yet stored.
     */
    private int m_x;
    private int m_y;
    private int m_width;
    private int m_height;

    /**
     * Applies the stored bounds.
     * @return true if bounds were stored and applied.
     */
    public boolean applyTo(JInternalFrame comp)
    {
        // A zero or negative width or height means nothing usable was captured, so the frame keeps
        // its own bounds.
        if (m_width <= 0 || m_height <= 0)
        {
            return false;
        }
        // Applies the exact stored bounds, with no check against the current desktop size.
        comp.setBounds(m_x, m_y, m_width, m_height);
        return true;
    }

    /** Captures the current bounds of the frame. */
    public void captureFrom(JInternalFrame comp)
    {
        // For example, a frame at 10,20 sized 400 by 300 stores x 10, y 20, width 400 and height
        // 300.
        Rectangle r = comp.getBounds();
        m_x = r.x;
        m_y = r.y;
        m_width = r.width;
        m_height = r.height;
    }

    /** @return the xml tag for this object. */
    public String getXmlTag()
    {
        return "InternalFrameConfiguration";
    }
}
