package feature.fx;

import java.util.ArrayList;

import mivalia.DontObfuscate;
import mivalia.ListOfXmlables;

/**
 * The cell loaders of an FX trader window, one per grid cell in row order; saved with the
 * window's content.
 */
public class ArCellLoader extends ArrayList implements ListOfXmlables, DontObfuscate
{
    /**
     * Shared list handed out when there is no content.
     */
    public static final ArCellLoader EMPTY = new ArCellLoader();

    /**
     * Transient, so Java serialization leaves it out. It is set only by bind.
     */
    private transient CellModel model;

    public String getKey()
    {
        // A null key.
        return null;
    }

    public Class getItemClass()
    {
        // Items of the list are CellLoader instances.
        return CellLoader.class;
    }

    /**
     * Binds the list to the model whose lock guards the cells loaded from it.
     */
    public void bind ( final CellModel model )
    {
        // Binding again replaces the earlier model.
        this.model = model;
    }

    public CellModel getModel()
    {
        return model;
    }
}
