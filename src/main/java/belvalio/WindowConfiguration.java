package belvalio;

import java.awt.GraphicsEnvironment;
import java.awt.Point;
import java.awt.Rectangle;
import java.util.ArrayList;
import java.util.List;

import mivalia.DontObfuscate;

import java.util.Objects;

/**
 * The saved state of one window of a workspace: its type and tab slot, its bounds, its flags,
 * the contents it shows and extra configurations by key.
 */
public class WindowConfiguration implements DontObfuscate {

    /**
     * The size reset asks for; fitToScreen shrinks it on a smaller usable area.
     */
    public static final int DEFAULT_WIDTH = 600;
    public static final int DEFAULT_HEIGHT = 400;

    private String m_type;
    private String m_tab;
    /**
     * Bounds start at zero, so needsReset is true until width and height are set.
     */
    private int m_x;
    private int m_y;
    private int m_width;
    private int m_height;
    private boolean m_visible;
    private boolean m_persistent;
    private boolean m_primary;
    private boolean m_chartWindow;
    private boolean m_saveEnabled = true;
    private WindowGroup m_group = WindowGroup.GROUP_NONE;
    private List m_contents = new ArrayList();
    private ExtendedConfigurationMap m_extendedConfiguration = new ExtendedConfigurationMap();
    /**
     * Marked transient, as are the two fields below, so Java serialization skips them.
     */
    private transient boolean m_saveContent = true;
    private transient boolean m_updateSettings;
    /**
     * Created by the first addListener; null means no listeners.
     */
    private transient List m_listeners;

    public WindowConfiguration() {
    }

    public WindowConfiguration(String type, String tab) {
        m_type = type;
        m_tab = tab;
    }

    public String getType() { return m_type; }
    public String getTab() { return m_tab; }
    public int getX() { return m_x; }
    public int getY() { return m_y; }
    public int getWidth() { return m_width; }
    public int getHeight() { return m_height; }
    public boolean isVisible() { return m_visible; }
    public boolean isPersistent() { return m_persistent; }
    public boolean isPrimary() { return m_primary; }
    public boolean isChartWindow() { return m_chartWindow; }
    public boolean isSaveEnabled() { return m_saveEnabled; }
    public boolean isSaveContent() { return m_saveContent; }
    public boolean isUpdateSettings() { return m_updateSettings; }
    public WindowGroup getGroup() { return m_group; }

    public void setX(int x) { m_x = x; }
    public void setY(int y) { m_y = y; }
    public void setWidth(int width) { m_width = width; }
    public void setHeight(int height) { m_height = height; }
    public void setVisible(boolean visible) { m_visible = visible; }
    public void setPersistent(boolean persistent) { m_persistent = persistent; }
    public void setPrimary(boolean primary) { m_primary = primary; }
    public void setChartWindow(boolean chartWindow) { m_chartWindow = chartWindow; }
    public void setSaveEnabled(boolean saveEnabled) { m_saveEnabled = saveEnabled; }
    public void setSaveContent(boolean saveContent) { m_saveContent = saveContent; }
    public void setUpdateSettings(boolean updateSettings) { m_updateSettings = updateSettings; }
    public void setGroup(WindowGroup group) { m_group = group; }

    public boolean isType(String type, String tab) {
        // A null tab matches any tab; the type must match exactly, a null type matching only null.
        return Objects.equals(m_type, type) && (tab == null || Objects.equals(m_tab, tab));
    }

    /** A window is restored at start-up when it was open when the settings were saved. */
    public boolean shouldRestore() {
        return m_visible;
    }

    public int getContentCount() {
        return contents().size();
    }

    public AbstractContent getContent(int index) {
        // The index must lie from 0 to getContentCount() - 1.
        return (AbstractContent) contents().get(index);
    }

    /**
     * The content of the given class; a new one is created and kept when there is none yet.
     */
    public AbstractContent getContent(Class contentClass) {
        for (Object content : contents()) {
            // isInstance also matches subclasses, so a kept subclass content is returned.
            if (contentClass.isInstance(content)) {
                return (AbstractContent) content;
            }
        }
        try {
            java.lang.reflect.Constructor constructor = contentClass.getDeclaredConstructor();
            // Lets a private or package-private no-argument constructor be used.
            constructor.setAccessible(true);
            AbstractContent content = (AbstractContent) constructor.newInstance();
            contents().add(content);
            return content;
        } catch (ReflectiveOperationException e) {
            // An abstract class, one with no no-argument constructor, or a constructor that throws
            // ends here.
            throw new IllegalArgumentException("Cannot create content " + contentClass.getName(), e);
        }
    }

    /** The content of the given class, as getContent(Class). */
    public AbstractContent get(Class contentClass) {
        return getContent(contentClass);
    }

    /** Adds a listener that is told each time a content is set. */
    public void addListener(WindowConfigurationListener listener) {
        if (m_listeners == null) {
            m_listeners = new ArrayList();
        }
        m_listeners.add(listener);
    }

    /** Keeps the content, in place of any earlier content of the same class. */
    public void setContent(AbstractContent content) {
        List list = contents();
        boolean replaced = false;
        for (int i = 0; i < list.size(); i++) {
            // Exact class match, unlike getContent(Class): a subclass content is added beside its
            // parent's, not in its place.
            if (list.get(i).getClass() == content.getClass()) {
                list.set(i, content);
                replaced = true;
                break;
            }
        }
        if (!replaced) {
            list.add(content);
        }
        if (m_listeners != null) {
            // Listeners are told after the list holds the content, whether it was added or
            // replaced.
            for (int i = 0; i < m_listeners.size(); i++) {
                ((WindowConfigurationListener) m_listeners.get(i)).contentSet(this, content);
            }
        }
    }

    private List contents() {
        // Created on demand, so callers never get a null list.
        if (m_contents == null) {
            m_contents = new ArrayList();
        }
        return m_contents;
    }

    private ExtendedConfigurationMap extended() {
        if (m_extendedConfiguration == null) {
            m_extendedConfiguration = new ExtendedConfigurationMap();
        }
        return m_extendedConfiguration;
    }

    public ExtendedConfiguration getExtendedConfiguration(String key) {
        return extended().getConfiguration(key);
    }

    public ExtendedConfiguration putExtendedConfiguration(String key, ExtendedConfiguration configuration) {
        return (ExtendedConfiguration) extended().put(key, configuration);
    }

    /**
     * putExtension and put are the same as putExtendedConfiguration.
     */
    public ExtendedConfiguration putExtension(String key, ExtendedConfiguration configuration) {
        return putExtendedConfiguration(key, configuration);
    }

    public ExtendedConfiguration get(String key) {
        return getExtendedConfiguration(key);
    }

    public ExtendedConfiguration put(String key, ExtendedConfiguration configuration) {
        return putExtendedConfiguration(key, configuration);
    }

    /** Ends an update: without save-content the contents are dropped, so defaults come back. */
    public void commit() {
        // The flag itself is left as it is; only the contents are cleared.
        if (!m_saveContent) {
            contents().clear();
        }
    }

    /** Makes the current state the one to keep. */
    public void save() {
        // Set first so that commit keeps the contents instead of clearing them.
        m_saveContent = true;
        commit();
    }

    /** True when the bounds were never set and the window would show with no size. */
    public boolean needsReset() {
        // Negative sizes count too, e.g. a width of -1 needs a reset.
        return m_width <= 0 || m_height <= 0;
    }

    /** Puts the window back at its default place and size on screen. */
    public void reset() {
        // e.g. a usable area of 500x300 at 0,0 gives bounds 0,0 500x300.
        Rectangle r = fitToScreen(0, 0, DEFAULT_WIDTH, DEFAULT_HEIGHT);
        m_x = r.x;
        m_y = r.y;
        m_width = r.width;
        m_height = r.height;
    }

    public void applyScale(ScaleFactor factor) {
        // x and width take the horizontal factor, y and height the vertical; each is rounded, e.g.
        // 101 * 1.5 = 151.5 becomes 152.
        m_x = Math.round(m_x * factor.getHorizontal());
        m_width = Math.round(m_width * factor.getHorizontal());
        m_y = Math.round(m_y * factor.getVertical());
        m_height = Math.round(m_height * factor.getVertical());
    }

    public void scale(ScaleFactor factor) {
        applyScale(factor);
    }

    /**
     * Shifts position only; when called after applyScale the offset is not scaled.
     */
    public void applyOrigin(Point origin) {
        m_x += origin.x;
        m_y += origin.y;
    }

    /**
     * The given bounds moved and, where needed, shrunk to lie within the usable screen area.
     */
    public static Rectangle fitToScreen(int x, int y, int width, int height) {
        // With no screen, bounds are limited only by the int range.
        Rectangle screen = GraphicsEnvironment.isHeadless()
                ? new Rectangle(0, 0, Integer.MAX_VALUE, Integer.MAX_VALUE)
                : GraphicsEnvironment.getLocalGraphicsEnvironment().getMaximumWindowBounds();
        // Shrunk first so the position is clamped against the shrunk size.
        int w = Math.min(width, screen.width);
        int h = Math.min(height, screen.height);
        // x is held between the left edge and the last place the window still fits, e.g. area 0 to
        // 1920, width 600, x 1500 gives 1320.
        int fx = Math.max(screen.x, Math.min(x, screen.x + screen.width - w));
        // The same for y against the top and bottom edges.
        int fy = Math.max(screen.y, Math.min(y, screen.y + screen.height - h));
        return new Rectangle(fx, fy, w, h);
    }

    public String toString() {
        return "WindowConfiguration[" + m_type + "/" + m_tab + " " + m_x + "," + m_y + " " + m_width + "x" + m_height + "]";
    }
}
