package belvalio;

import java.util.ArrayList;
import java.util.List;

import mivalia.DontObfuscate;
import mivalia.ListOfXmlables;

/**
 * The RSS news suppliers of the user.
 */
public class ArLinkPattern extends ArrayList<LinkPattern> implements ListOfXmlables, DontObfuscate {

    public Class getElementClass() {
        return LinkPattern.class;
    }

    public LinkPattern getPattern(int index) {
        return (LinkPattern) get(index);
    }

    public void addPattern(LinkPattern pattern) {
        add(pattern);
    }

    /** All the patterns, for checking that a new name or link is not taken. */
    public LinkPattern[] getNames() {
        // A copy: changing the array does not change the list.
        return (LinkPattern[]) toArray(new LinkPattern[size()]);
    }

    /** The patterns other than the given one, for checking an edited pattern. */
    public LinkPattern[] getNamesExcept(LinkPattern pattern) {
        List others = new ArrayList(this);
        // remove uses equals and drops only the first match; if the pattern is absent, every
        // pattern is returned.
        others.remove(pattern);
        return (LinkPattern[]) others.toArray(new LinkPattern[others.size()]);
    }
}
