package pelbetec.selection;

public class SelectionListener {
}
