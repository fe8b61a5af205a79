package jclient;

/** Something available only in the application modes that accept its required mode. */
public interface ModeAware {

    /**
     * Same signature as ModeRestricted.requiredMode, so one class can implement both interfaces.
     */
    ApplicationMode requiredMode();
}
