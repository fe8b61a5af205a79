/*
 * Base for an account choice shown as a radio button with an indented content panel, where
 * components are laid out in rows of three and each position is tracked as a column. The
 * constructor registers the panel with the shared InverseFormat coordinator and adds its radio
 * button to the caller's ButtonGroup. Subclasses build their fields through addComponent, and
 * notifySelected hands the selection back to the coordinator. getPreferredSizes and
 * setPreferredSizes let a caller collect the widest size per column and push it back so that
 * columns line up. Whether the content is enabled follows the radio button's selection.
 */
package jalrotor.def;

import java.awt.Dimension;
import java.util.Iterator;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.JComponent;
import javax.swing.JPanel;

import trader.common.SwingUiUtils;
import trader.common.TraderException;
import trader.common.tag.ActionTag;

public abstract class AbstractAccountPanel extends RadioWithPanel implements AccountOption {

    /**
     * One collection per column position; addComponent puts each component in the one matching its
     * index modulo three, and sizing and enabling iterate over them.
     */
    private final AttributeWriter[] columns = new AttributeWriter[] { new AttributeWriter(null), new AttributeWriter(null), new AttributeWriter(null), };

    /**
     * Widest preferred size seen per column. Entries start null and are kept between calls, so
     * within one panel they only grow.
     */
    private final Dimension[] preferredSizes = new Dimension[3];

    /**
     * Row panel that receives new components; it is replaced each time a row of three starts.
     */
    private JPanel currentRow;

    private final InverseFormat coordinator;

    /**
     * Number of components added so far; its value modulo three picks the column, e.g. the fifth
     * component (count 4) lands in column 1.
     */
    private int componentCount;

    protected abstract void buildComponents();

    public abstract void addListeners();

    public abstract boolean apply() throws TraderException;

    public void loadValues() {
    }

    public abstract void setDefaultValue();

    /**
     * The radio button comes from the tag, and the content panel is a fresh panel that gets a
     * vertical BoxLayout.
     */
    protected AbstractAccountPanel(ActionTag tag, ButtonGroup group, InverseFormat blt) {
        super(tag.createRadioButton(), new JPanel());
        this.coordinator = blt;
        this.coordinator.register(this);
        group.add(getRadioButton());
        getContentPanel().setLayout(new BoxLayout(getContentPanel(), BoxLayout.Y_AXIS));
    }

    protected final void notifySelected() {
        coordinator.select(this);
    }

    /**
     * Clears each component's explicit preferred size first, so getPreferredSize reports the
     * natural size rather than one pushed in earlier by setPreferredSizes. The returned array is
     * the field itself.
     */
    public Dimension[] getPreferredSizes() {
        int state = AccountSpec.flowState;
        for (int i = 0; i < columns.length && state == 0; i++) {
            for (Iterator iterator = columns[i].iterator(); iterator.hasNext();) {
                JComponent component = (JComponent) iterator.next();
                component.setPreferredSize(null);
                // keep the widest preferred size of each column
                if (preferredSizes[i] == null || preferredSizes[i].getWidth() < component.getPreferredSize().width) {
                    preferredSizes[i] = component.getPreferredSize();
                }
            }
        }

        return preferredSizes;
    }

    public void setSelectedState(boolean selected) {
        getRadioButton().setSelected(selected);
        updateContentEnabled();
    }

    /** Whether this choice is the one taken: its radio button is selected. */
    public boolean isActive() {
        return getRadioButton().isSelected();
    }

    public boolean isSelected2() {
        return getRadioButton().isSelected();
    }

    /**
     * Components must be added in row order. When flowState is 0, every third call opens a new
     * horizontal row, and a gap is added below that row.
     */
    protected void addComponent(JComponent c) {
        SwingUiUtils.createCenteredPanel(c);
        int columnIndex = componentCount % columns.length;
        if (AccountSpec.flowState == 0) {
            // start a new row every three components
            if (columnIndex == 0) {
                currentRow = new JPanel();
                currentRow.setLayout(new BoxLayout(currentRow, BoxLayout.X_AXIS));
                currentRow.add(Box.createHorizontalGlue());
                getContentPanel().add(currentRow);
                getContentPanel().add(SwingUiUtils.createGap());
            }

            columnIndex = componentCount % columns.length;
        }
        columns[columnIndex].add(c);

        currentRow.add(c);
        currentRow.add(SwingUiUtils.createGap());
        componentCount++;
    }

    /**
     * Expects at least three sizes, typically the per-column maxima merged across several panels;
     * the size at index i goes to every component in column i.
     */
    public void setPreferredSizes(Dimension[] osList) {
        int state = AccountSpec.flowState;
        for (int i = 0; i < columns.length; i++) {
            for (Iterator iterator = columns[i].iterator(); iterator.hasNext();) {
                ((JComponent) iterator.next()).setPreferredSize(osList[i]);
                if (state != 0) {
                    break;
                }
            }
            if (state != 0) {
                return;
            }
        }
    }

    @Override
    public void setEnabled(boolean enable) {
        int state = AccountSpec.flowState;
        getRadioButton().setEnabled(enable);
        for (AttributeWriter column : columns) {
            for (Iterator iterator = column.iterator(); iterator.hasNext();) {
                JComponent c = (JComponent) iterator.next();
                if (state != 0) {
                    break;
                }
                c.setEnabled(enable && getRadioButton().isSelected());
            }
            if (state != 0) {
                return;
            }
        }
    }

    /**
     * Enables only the radio button and leaves the content components unchanged.
     */
    public void enableSelected() {
        getRadioButton().setEnabled(true);
    }

}
