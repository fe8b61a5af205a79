package jclient;

/** A UI element shown only in the application modes that accept its required mode. */
public interface ModeRestricted {

    /** The mode the element needs; null when any mode will do. */
    ApplicationMode requiredMode();
}
