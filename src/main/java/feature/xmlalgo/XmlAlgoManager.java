package feature.xmlalgo;

public class XmlAlgoManager {

    /** Drops what was cached; nothing is cached yet, so there is nothing to drop. */
    public void clear() {
    }
}
