package jclient;

/** A menu of the main window's menu bar. */
public interface MainMenuComponent {
}
