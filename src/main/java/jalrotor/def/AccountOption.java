package jalrotor.def;

import java.awt.Dimension;

/**
 * One choice of a default account panel: its radio button selects it, and its columns are lined
 * up with those of the other choices.
 */
public interface AccountOption {

    /**
     * One size per column, so the choices can be given matching widths.
     */
    Dimension[] getPreferredSizes();

    void setPreferredSizes(Dimension[] sizes);

    void setSelectedState(boolean selected);

    boolean isSelected2();
}
