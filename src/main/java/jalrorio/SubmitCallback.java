/*
 * Handles a finished search: the source listener is detached and the result listener attached, and
 * the context is set on the table model. Results are refreshed unless, with AppState.mode zero,
 * the panel's context reports it is done.
 */
package jalrorio;

class SubmitCallback implements jutils.ResultListener<SearchContext> {

    SubmitCallback(SearchPanel owner1) {
        owner = owner1;
    }

    public void onResult(SearchContext data) {
        boolean step = AppState.mode != 0;
        SearchPanel.getSourceModel(owner).detach(SearchPanel.getSourceListener(owner));
        ((ResultTableModel) owner.getTableModel()).setContext(data);
        SearchPanel.getResultModel(owner).attach(SearchPanel.getResultListener(owner));

        if (!step && ((SearchContext) owner.getContext()).isDone()) return;
        owner.refreshResults();
    }

    final SearchPanel owner;
}
