package jclient;

public class ToolbarWindow {
}
