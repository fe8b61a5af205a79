package jfa;

/**
 * Told when the user selects an allocation entry of a list, or when the selected entry changes
 * into another (renamed or replaced).
 */
public interface IChangeAllocationListener {

    void allocationSelected(String allocName);

    /**
     * newName is the entry's name after it was renamed or replaced.
     */
    void allocationChanged(String allocName, String newName);
}
