package jclient;

/**
 * Returned by {@link AppContext#accountGroups()}.
 */
public class AccountGroups {

    private boolean groups;
    private boolean hidesModelPositions;

    public boolean hasGroups() {
        return groups;
    }

    public void setGroups(boolean groups) {
        this.groups = groups;
    }

    public boolean hidesModelPositions() {
        return hidesModelPositions;
    }

    public void setHidesModelPositions(boolean hidesModelPositions) {
        this.hidesModelPositions = hidesModelPositions;
    }
}
