/*
 * Arranges a container's children as a grid with a fixed number of columns, filled in child order:
 * child i goes to row i / count and column i % count. A short last row is padded with a shared
 * spacer. Each column is as wide as its widest child and each row as tall as its tallest, with a
 * per-column gap after each column and one gap between rows. With stretchRows set, rows holding no
 * visible content collapse and add no gap. The class is also a JPanel, so it can be placed as a
 * panel as well as act as a layout manager.
 */
package obtator.veldaren;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.LayoutManager;

import javax.swing.Box;
import javax.swing.JLabel;

import obtator.jutils.AppFlags;

public class Flags extends javax.swing.JPanel implements LayoutManager
{
    /**
     * Defaults are two columns, 10 pixels between columns (DEFAULT_SPACING) and 4 pixels between
     * rows (DEFAULT_GAP), as passed on by the two-argument constructor.
     */
    private static final int DEFAULT_COUNT = 2;

    private static final int DEFAULT_GAP = 4;

    private static final int DEFAULT_SPACING = 10;

    /**
     * Stands in for cells past the last child. It is never added to a parent, but its 1 by 1
     * preferred size still counts toward a padded row's height.
     */
    private static final Component SPACER =
        Box.createRigidArea(new Dimension(1, 1));

    private final int count;

    private final boolean stretchRows;

    /**
     * Entry i is the gap to the right of column i; preferredLayoutSize adds only entries 0 to
     * count - 2, the gaps between columns.
     */
    private final int[] columnGaps;

    private int rowGap = DEFAULT_GAP;

    private boolean useAlignment = false;

    /**
     * When set, each component in the last column is sized to its own preferred width instead of
     * the column's shared width.
     */
    private boolean stretchLast = false;

    public int columnCount()
    {
        return count;
    }


    public void enableStretchLast()
    {
        stretchLast = true;
    }


    /** Same as enableStretchLast. */
    public void fillWidth()
    {
        enableStretchLast();
    }


    public void setRowGap(
        int gap)
    {
        rowGap = gap;
    }


    /**
     * columnId must be from 0 to count - 1, otherwise the array access throws.
     */
    public void setColumnGap(
        int columnId,
        int gap)
    {
        columnGaps[columnId] = gap;
    }


    public void setUseAlignment(
        boolean useAlignment)
    {
        this.useAlignment = useAlignment;
    }


    /** Places each child in its row by its own vertical alignment; same as setUseAlignment(true). */
    public void alignLabels()
    {
        setUseAlignment(true);
    }


    public Flags()
    {
        this(DEFAULT_COUNT);
    }


    /**
     * A titled form panel: rows of a label and its field, laid out by a FormLayout. The panel lays
     * out its own rows; as a layout manager it still works for other containers.
     */
    public Flags(String title, veldaren.plaf.PanelStyle style)
    {
        this(DEFAULT_COUNT);
        setLayout(new FormLayout());
        setBorder(style.createBorder(title));
    }


    /** Adds a row of the form panel: the label and its field. */
    public void addRow(
        Component label,
        Component field)
    {
        add(label);
        add(field);
    }


    public Flags(
        int count)
    {
        this(count, false);
    }


    public Flags(int count,
                 int colGap,
                 int rowGap)
    {
        this(count, false, colGap, rowGap);
    }


    public Flags(
        boolean stretch)
    {
        this(DEFAULT_COUNT, stretch);
    }


    public Flags(
        int count,
        boolean rowStretching)
    {
        this(count, rowStretching, DEFAULT_SPACING, DEFAULT_GAP);
    }


    /**
     * count must be positive, because the row loops advance by count and zero would never move
     * past the first child. Every column gap starts at colGap.
     */
    public Flags(
        int count,
        boolean rowStretching,
        int colGap,
        int rowGap)
    {
        this.count = count;
        this.stretchRows = rowStretching;

        this.rowGap = rowGap;
        columnGaps = new int[this.count];
        for (int i = 0; (i < this.count); i++)
        {
            columnGaps[i] = colGap;
        }
    }


    /**
     * No per-component state is kept. Each layout pass reads the parent's children in order, so
     * the order they were added alone decides each child's cell.
     */
    @Override
    public void addLayoutComponent(
        String name,
        Component comp)
    {
    } 


    @Override
    public void removeLayoutComponent(
        Component comp)
    {
    } 


    private static int maxHeight(Dimension[] sizes)
    {
        int result = sizes[0].height;

        for (int i = 1; (i < sizes.length); i++)
        {
            result = Math.max(result, sizes[i].height);
        }

        return result;
    } 


    /**
     * Visits every count-th child starting at col; with two columns, column 1 reads children 1, 3,
     * 5 and so on. A child only ever affects the width of column index % count.
     */
    protected int columnWidth(
        Container parent,
        int col)
    {
        int result = 0;

        for (int i = col; (i < parent.getComponentCount());)
        {
            Component comp = componentAt(parent, i);

            // with stretchRows set, hidden components do not widen the column
            if (stretchRows && comp.isVisible())
            {
                result = Math.max(result, comp.getPreferredSize().width);
            }
            else if (!stretchRows)
            {
                result = Math.max(result, comp.getPreferredSize().width);
            }

            i += count;
        } 

        return result;
    } 


    /**
     * Any index outside the parent's children, negative or past the end, yields the shared spacer,
     * so every row can be read as full.
     */
    private Component componentAt(
        Container parent,
        int i)
    {
        return (i < 0)                            
                ? SPACER                               
                : ((i < parent.getComponentCount())
                ? parent.getComponent(i)              
                : SPACER);                            
    }    

    @Override
    public Dimension preferredLayoutSize(
        Container parent)
    {
        // Example: rows 20, 25 and 20 pixels tall with a rowGap of 4 give 20 + 4 + 25 + 4 + 20 =
        // 73. The gap goes only between counted rows, never before the first.
        int height = 0;

        boolean hadContents = false;

        for (int i = 0; (i < parent.getComponentCount()); i += count)
        {
            boolean vis = false;
            int maxHeightInRow = 0;

            for (int n = 0; (n < count); n++)
            {
                Component comp = componentAt(parent, (i + n));

                vis = vis || comp.isVisible();

                maxHeightInRow =
                    Math.max(maxHeightInRow, comp.getPreferredSize().height);
            }

            // with stretchRows set, rows without visible content take no space
            if (!stretchRows || vis)
            {
                if (hadContents)
                {
                    height += rowGap;
                }
                height += maxHeightInRow;
                hadContents = true;
            }
        } 

        // Two columns 80 and 120 wide with a 10-pixel first gap give 80 + 10 + 120 = 210, before
        // the parent's insets are added.
        int width = 0;

        for (int i = 0; (i < count); i++)
        {
            width += i > 0 ? columnGaps[i - 1] : 0;
            width += columnWidth(parent, i);
        }

        Insets insets = parent.getInsets();

        return new Dimension( (width + insets.left + insets.right),
                              (height + insets.top + insets.bottom) );
    }


    /**
     * Minimum equals preferred, so the layout never asks for less room than its children prefer.
     */
    @Override
    public Dimension minimumLayoutSize(
        Container parent)
    {
        return preferredLayoutSize(parent);
    }


    @Override
    public void layoutContainer(
        Container parent)
    {
        int[] columnWidths = new int[count];
        for (int i = 0; (i < count); i++)
        {
            columnWidths[i] = columnWidth(parent, i);
        }

        Insets insets = parent.getInsets();

        Component c[] = new Component[count]; 

        Dimension d[] = new Dimension[count]; 

        int  j [] = new int[count];
        int y = 0;

        boolean hadContents = false;

        for (int i = 0; 
            i < parent.getComponentCount(); 
            i += count) 
        {
            boolean vis = false;

            for (int c_idx = 0;
                 c_idx < count; 
                 c_idx++) 
            {
                c[c_idx]   = componentAt(parent, (i + c_idx));
                d[c_idx]   = c[c_idx].getPreferredSize();

                // Visibility here goes through isContentVisible, which also treats a JLabel with
                // blank text as empty.
                vis = vis || isContentVisible(c[c_idx]);
            }

            int row_height = maxHeight(d); 

            // vertical offset of each component within its row
            for (int k = 0; k < count; k++)
            {
                // Example with a 24-pixel row and a 16-pixel child: centering gives (24 - 16) / 2
                // = 4. With useAlignment, an alignmentY of 0 gives 0, 0.5 gives 4 and 1 gives 8.
                j[k] = 
                    d[k].height == row_height           
                    ? 0                                
                    : (useAlignment
                       ? Math.round(
                           c[k].getAlignmentY() * (row_height - d[k].height)) 
                       : (row_height - d[k].height)/2); 
            }

            // Components of a collapsed row are neither moved nor resized, and y does not advance
            // for that row.
            if (!stretchRows || vis)
            {
                if (hadContents)
                {
                    y += rowGap;
                }

                hadContents = true; 

                for (int x = 0, m = 0; (x < count); x++)
                {
                    Component comp = c[x];
                    int colWidth = columnWidths[x];

                    if (stretchLast && (x == (count - 1)))
                    {
                        colWidth = comp.getPreferredSize().width;
                    }

                    // Each component keeps its preferred height rather than the row height; the
                    // offset computed above places it within the row.
                    comp.setSize(
                        colWidth,
                        d[x].height);
                    comp.setLocation(
                        insets.left + m,
                        insets.top + y + j[x]);
                    m += (colWidth + columnGaps[x]);
                } 

                y += maxHeight(d);
            }
        } 

        if (AppFlags.flipState)
        {
            layoutState++;
        }
    } 

    public static int layoutState;
    public static int mode;


    /**
     * A component counts as content when it is visible, except that a JLabel whose text
     * AppFlags.isBlank accepts counts as empty even when visible.
     */
    private boolean isContentVisible(
        Component comp)
    {
        boolean contentVisible = false;

        contentVisible = comp instanceof JLabel 
            ? (AppFlags.isBlank(((JLabel) comp).getText())
               ? false
               : comp.isVisible())
            : comp.isVisible();

        return contentVisible;
    } 

}
