package feature.search.recorder;

import java.io.Serializable;

/**
 * One container around a recorded component, such as the tab it sits on: its kind ("Tab") and
 * the title that selects it.
 */
public class Parent implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * ArParent.reveal compares this with "Tab"; kinds other than "Tab" are never selected.
     */
    private final String kind;
    private final String title;

    public Parent(String kind, String title) {
        this.kind = kind;
        this.title = title;
    }

    public String getKind() {
        return kind;
    }

    public String getTitle() {
        return title;
    }

    @Override
    public int hashCode() {
        // A null kind or title hashes as 0, which agrees with equals treating two nulls as equal.
        return (kind == null ? 0 : kind.hashCode()) * 31 + (title == null ? 0 : title.hashCode());
    }

    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof Parent)) {
            return false;
        }
        Parent other = (Parent) obj;
        return (kind == null ? other.kind == null : kind.equals(other.kind))
                && (title == null ? other.title == null : title.equals(other.title));
    }

    @Override
    public String toString() {
        // For example, kind Tab and title Orders print as "Tab:Orders"; a null part prints as
        // "null".
        return kind + ":" + title;
    }
}
