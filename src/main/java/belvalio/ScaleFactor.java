package belvalio;

/**
 * Horizontal and vertical factors by which window bounds are scaled from one screen to another.
 */
public class ScaleFactor {

    private final float m_horizontal;
    private final float m_vertical;

    public ScaleFactor(float horizontal, float vertical) {
        m_horizontal = horizontal;
        m_vertical = vertical;
    }

    public float getHorizontal() {
        return m_horizontal;
    }

    public float getVertical() {
        return m_vertical;
    }

    /**
     * getX and getY return the same values as getHorizontal and getVertical.
     */
    public float getX() {
        return m_horizontal;
    }

    public float getY() {
        return m_vertical;
    }

    /**
     * Prints horizontal then vertical, e.g. 1.5x1.25.
     */
    public String toString() {
        return m_horizontal + "x" + m_vertical;
    }
}
