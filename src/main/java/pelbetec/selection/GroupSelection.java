package pelbetec.selection;

import belvalio.WindowGroup;

/**
 * An empty selection that only tells the window group a new window is to join.
 */
public class GroupSelection extends Selection {

    public GroupSelection(WindowGroup group) {
        // Only the group is handed on; nothing else is set here.
        super(group);
    }
}
