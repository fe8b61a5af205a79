package app.brabeto;

/**
 * Marks that the registry's first initialization set up the Risk Navigator's windows; later runs
 * only refresh them.
 */
class FlagHolder {

    /**
     * The initialization task whose first run this marks.
     */
    final InitializationTask task;

    FlagHolder(InitializationTask task) {
        this.task = task;
    }
}
