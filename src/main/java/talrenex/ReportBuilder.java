package talrenex;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import jfa.groups.Group;

/**
 * The positions of a group's accounts in one contract, one line per account.
 */
public class ReportBuilder {
    private final Group group;
    private final List lines = new ArrayList();

    public ReportBuilder(Group group) {
        this.group = group;
    }

    public Group getGroup() {
        return group;
    }

    public void add(String account, double position) {
        // Each line reads "account=position": add("A1", 100.0) gives "A1=100.0".
        lines.add(account + "=" + position);
    }

    public List getLines() {
        // A read-only view of the live list, so later adds show through it.
        return Collections.unmodifiableList(lines);
    }

    @Override
    public String toString() {
        // A null group prints as an empty name, leaving a leading space.
        return (group != null ? group.getName() : "") + " " + lines;
    }
}
