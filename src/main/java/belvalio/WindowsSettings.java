package belvalio;

import java.io.ByteArrayInputStream;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import mivalia.DontObfuscate;
import mivalia.XmlGenerator;
import mivalia.XmlParser;

import java.util.Objects;

/**
 * The window configurations of one workspace.
 */
public class WindowsSettings implements DontObfuscate {

    /**
     * Used for both writing and reading the xml in copy.
     */
    private static final String ENCODING = "UTF-8";

    private List m_configurations = new ArrayList();
    private boolean m_anchored;
    /**
     * Transient, so the link is not kept when these settings are serialized.
     */
    private transient WindowsSettings m_attached;

    /**
     * Recreates the list when the field is null, so callers never get null.
     */
    private List list() {
        if (m_configurations == null) {
            m_configurations = new ArrayList();
        }
        return m_configurations;
    }

    public boolean isAnchored() {
        return m_anchored;
    }

    public void setAnchored(boolean anchored) {
        m_anchored = anchored;
    }

    public void add(WindowConfiguration configuration) {
        list().add(configuration);
    }

    /** Drops the own configurations; attached settings keep theirs. */
    public void clear() {
        list().clear();
    }

    public WindowConfiguration createConfiguration(String name, String tab) {
        WindowConfiguration configuration = new WindowConfiguration(name, tab);
        add(configuration);
        return configuration;
    }

    public WindowConfiguration createWindow(String name, String componentType) {
        return createConfiguration(name, componentType);
    }

    /** All configurations: own ones, then those of the attached settings. */
    public Collection getConfigurations() {
        // Copies the own list, so adding the attached configurations never changes it. Each call
        // returns a new list.
        List all = new ArrayList(list());
        if (m_attached != null) {
            // Follows the whole chain of attachments, so the chain must not lead back to these
            // settings.
            all.addAll(m_attached.getConfigurations());
        }
        return all;
    }

    public Iterator configurations() {
        return getConfigurations().iterator();
    }

    public Iterator windows() {
        return configurations();
    }

    /** The same as windows. */
    public Iterator windowIterator() {
        return windows();
    }

    public Collection getByName(String name) {
        List result = new ArrayList();
        for (Object o : getConfigurations()) {
            // The name is compared with each configuration's type. A null name matches
            // configurations with a null type.
            if (Objects.equals(((WindowConfiguration) o).getType(), name)) {
                result.add(o);
            }
        }
        return result;
    }

    public boolean contains(String name) {
        return !getByName(name).isEmpty();
    }

    public WindowConfiguration getWindow(String name, String tab) {
        for (Object o : getConfigurations()) {
            // The first match wins, own configurations before attached ones.
            if (((WindowConfiguration) o).isType(name, tab)) {
                return (WindowConfiguration) o;
            }
        }
        return null;
    }

    public WindowConfiguration getConfiguration(String name) {
        return getWindow(name, null);
    }

    public boolean hasConfiguration(String name) {
        return getConfiguration(name) != null;
    }

    /** Links other settings whose configurations are listed with these ones. */
    public void attach(WindowsSettings other) {
        // Replaces any earlier attachment; null detaches.
        m_attached = other;
    }

    /** Copies the configurations of other into these settings. */
    public void merge(WindowsSettings other) {
        // Merging into itself would add every configuration a second time. Only the other's own
        // configurations are added, not its attached ones, and they are the same objects, not
        // copies.
        if (other != null && other != this) {
            list().addAll(other.list());
        }
    }

    /** Makes a key usable as an xml tag: anything but letters, digits and '_' becomes '_'. */
    public static String escapeKey(String key) {
        // Example: "a-b.c" becomes "a_b_c". Non-ASCII letters are kept. A null key throws
        // NullPointerException.
        StringBuilder sb = new StringBuilder(key.length());
        for (int i = 0; i < key.length(); i++) {
            char c = key.charAt(i);
            sb.append(Character.isLetterOrDigit(c) || c == '_' ? c : '_');
        }
        return sb.toString();
    }

    /** A deep copy made by writing the object to settings xml and reading it into a new one. */
    public static Object copy(Object source) {
        if (source == null) {
            return null;
        }
        try {
            byte[] xml = XmlGenerator.generate(source, ENCODING);
            // The class needs a no-argument constructor, which may be private because
            // setAccessible is called. Any failure is rethrown as an IllegalStateException naming
            // the class.
            java.lang.reflect.Constructor constructor = source.getClass().getDeclaredConstructor();
            constructor.setAccessible(true);
            Object copy = constructor.newInstance();
            XmlParser.parse(copy, new ByteArrayInputStream(xml));
            return copy;
        } catch (Exception e) {
            throw new IllegalStateException("Cannot copy " + source.getClass().getName(), e);
        }
    }

    public static AbstractContent deepCopy(AbstractContent content) {
        return (AbstractContent) copy(content);
    }
}
