package jtoolbar;

public enum ToolBarButtonPanel {
    MODE
}
