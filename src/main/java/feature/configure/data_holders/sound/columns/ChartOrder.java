package feature.configure.data_holders.sound.columns;

import java.awt.event.MouseEvent;

import feature.configure.data_holders.sound.SoundModel;

/**
 * A sound event column that may take a mouse click of the sound table.
 */
public interface ChartOrder {

    /**
     * True when this column takes the click at the mouse position.
     */
    boolean acceptsClick(SoundModel soundModel, MouseEvent me);
}
