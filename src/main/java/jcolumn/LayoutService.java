package jcolumn;

/**
 * The session's services on column layouts.
 */
public class LayoutService {
    /**
     * One updater per service, made with it and always handed out by getUpdater.
     */
    private final LayoutUpdater updater = new LayoutUpdater();

    public LayoutUpdater getUpdater() {
        return updater;
    }
}
