package norveza;

import java.awt.FlowLayout;

import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * The position panel of a click trader window: the position held in the window's contract.
 */
public class Level1Type extends JPanel {

    private static final long serialVersionUID = 1L;

    final ClickTraderWindow2 window;
    private final JLabel position = new JLabel();
    private double size;
    private final PointList points = new PointList();

    public Level1Type(ClickTraderWindow2 window) {
        super(new FlowLayout(FlowLayout.LEADING, 4, 0));
        this.window = window;
        setOpaque(false);
        add(position);
        // Shows "Position: 0" until a position is set.
        setPosition(0);
    }

    /** The price point of an order column that is selected or being dragged on the ladder. */
    public PointList getPoints() {
        return points;
    }

    public double getPosition() {
        return size;
    }

    public void setPosition(double size) {
        this.size = size;
        // Whole sizes show without decimals, so 5.0 reads "Position: 5" and 2.5 reads "Position:
        // 2.5".
        position.setText("Position: " + (size == Math.rint(size) ? String.valueOf((long) size) : String.valueOf(size)));
    }
}
