package veldaren;

/**
 * A window that can be docked; its title buttons are registered with {@link TitleButtonRegistry}.
 */
public interface DockableWindow {
}
