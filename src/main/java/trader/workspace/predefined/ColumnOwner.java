package trader.workspace.predefined;

/** Owns the columns of the main window view of a user who may not trade. */
class ColumnOwner {
    /**
     * Fixed at construction; the owner only hands the view back.
     */
    private final MainWindowView view;

    ColumnOwner(MainWindowView view) {
        this.view = view;
    }

    MainWindowView getView() {
        return view;
    }
}
