package jcolumn;

import java.awt.Color;
import java.awt.Component;
import java.awt.Rectangle;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.border.Border;

import qmor.tickdot.TickDotLocation;
import qmor.tickdot.TickDotState;
import qmor.tickdot.TickDotType;

import trader.common.Icon2;

/**
 * The component a cell is rendered into, as the cell decorators see it: a label that can also
 * show several pieces of text with icons side by side ("custom fields") in a panel.
 */
public interface CellContent {
    void setText(String text);

    String getText();

    void setBorder(Border border);

    void setBackground(Color color);

    void setForeground(Color color);

    int getComponentCount();

    Component[] getComponents();

    void setBounds(Rectangle bounds);

    void doLayout();

    /** True once pieces of text were added; the panel is then shown instead of the label. */
    boolean hasCustomFields();

    /** Drops the added pieces of text. */
    void clear();

    JLabel addText(String text, Icon2 icon, String style);

    JLabel addText(String text, Icon2 icon);

    JLabel addText(String text);

    /** The panel that holds the added pieces of text. */
    JPanel panel();

    /** Sets the dot that marks the last tick; renderers without tick dots ignore it. */
    default void setTickDotState(Color color, TickDotLocation location, TickDotType type) {
    }

    /**
     * The same dot, given by a state instead of a type; renderers without tick dots ignore this
     * one too.
     */
    default void setTickDotState(Color color, TickDotLocation location, TickDotState state) {
    }

    default void renderTickDot() {
    }

    /**
     * Renderers without tick dots report that they have no dot state.
     */
    default boolean hasTickDotState() {
        return false;
    }
}
