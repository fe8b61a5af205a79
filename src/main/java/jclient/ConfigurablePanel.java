package jclient;

/** A settings panel shown only in the application modes that accept its required mode. */
public interface ConfigurablePanel extends ModeRestricted {
}
