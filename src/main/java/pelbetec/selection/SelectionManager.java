package pelbetec.selection;

public class SelectionManager {
}
