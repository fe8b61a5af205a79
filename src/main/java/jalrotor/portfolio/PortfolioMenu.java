package jalrotor.portfolio;

import javax.swing.JMenu;

import veldaren.FeatureMenu;

/**
 * The menu of the portfolio window, with its position submenu; the feature selector tags both.
 */
public class PortfolioMenu extends FeatureMenu {
    private final JMenu positionMenu;

    public PortfolioMenu() {
        super("Portfolio");
        positionMenu = new JMenu("Position");
        // The position submenu is added under the portfolio menu rather than on its own.
        add(positionMenu);
    }

    public JMenu getPositionMenu() {
        return positionMenu;
    }
}
