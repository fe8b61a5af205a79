package feature.fx.gui;

/**
 * The page of an FX trader window as order requests reach it: its selection panel (the grid of
 * cells) takes the contracts they select.
 */
public interface FxTraderPage extends FXTab {

    /**
     * The grid that contracts selected by order requests are put into.
     */
    FxGrid getSelectionPanel();
}
