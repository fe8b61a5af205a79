package pelbetec.selection;

public class HotkeySelection {
}
