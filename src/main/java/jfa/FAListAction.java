package jfa;

/**
 * The list actions on the advisor's allocation data: the entries come from the source model and
 * the editor offers the accounts of the source and target models.
 */
public abstract class FAListAction extends ListActionHandler {
    private final FAController.FAData data;
    private final MapListModel sourceModel;
    private final MapListModel targetModel;

    protected FAListAction(FAController.FAData data, MapListModel sourceModel, MapListModel targetModel) {
        // The base class creates, edits and deletes entries of the source model. The target model
        // is only kept for subclasses.
        super(sourceModel);
        this.data = data;
        this.sourceModel = sourceModel;
        this.targetModel = targetModel;
    }

    public FAController.FAData getData() {
        return data;
    }

    public MapListModel getSourceModel() {
        return sourceModel;
    }

    public MapListModel getTargetModel() {
        return targetModel;
    }
}
