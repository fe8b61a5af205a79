package talrenex;

/** The allocation group an execution row was placed for, and whether its accounts show merged. */
public class GroupInfo {
    private final String name;
    /**
     * Not final, because setMerged can switch the merged display after creation.
     */
    private boolean merged;

    public GroupInfo(String name, boolean merged) {
        this.name = name;
        this.merged = merged;
    }

    public String getName() {
        return name;
    }

    public boolean isMerged() {
        return merged;
    }

    public void setMerged(boolean merged) {
        this.merged = merged;
    }
}
