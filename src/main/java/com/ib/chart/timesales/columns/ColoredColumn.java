/*
 * Base for the time and sales table columns: it sets a cell's background for error and highlighted
 * ticks, then hands the cell to the subclass's paintColumn for content and text color. Up, down
 * and no-change colors come from the column configuration through the setters, and the neutral
 * setting is ignored. Each text color choice goes through one helper with a fixed order of checks,
 * which the subclasses reach through applyTrendColor and applyColor. The header is the localized
 * text for the column description's key.
 */
package com.ib.chart.timesales.columns;

import com.ib.chart.timesales.TimeSale;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;

import javax.swing.JLabel;

import jclient.AppContext;

import cybezo.settings.IConfigurableColumn;

import ji18n.Language;

import jtable.basic.ColumnedTableModel;
import jtable.basic.NonEditableColumn;
import jtable.basic.TrackableColumn;
import jtable.jtsrow.JtsRow;

import jutils.Colors;

public abstract class ColoredColumn extends NonEditableColumn implements IConfigurableColumn, TrackableColumn {

    private Color m_upColor;
    private Color m_downColor;
    private Color m_noChangeColor;

    @Override
    public void renderCell(ColumnedTableModel model, Object value, Component component, boolean isSelected, boolean hasFocus) {
        // Cells always hold a TimeSale or null; a null tick skips the background step but is still
        // passed to paintColumn.
        TimeSale tick = (TimeSale) value;
        if (tick != null) {
            // An error tick turns the background red and skips highlighting.
            if (tick.isError()) {
                component.setBackground(Color.red);
            } else if (tick.isHighlighted(this)) {
                boolean dark = AppContext.getInstance().getSettings().getColorSettings().isDarkScheme();
                // Highlighting blends the current background, taking dark or light scheme into
                // account.
                component.setBackground(Colors.highlight(component.getBackground(), dark));
            }
        }
        paintColumn(model, tick, component, isSelected, hasFocus);
    }

    @Override
    public String getHeaderText() {
        return Language.get(getDescription().getKey());
    }

    protected abstract void paintColumn(ColumnedTableModel model, TimeSale tick, Component c, boolean isSelected, boolean hasFocus);

    @Override
    public void setUpColor(Color c) {
        m_upColor = c;
    }

    @Override
    public void setDownColor(Color c) {
        m_downColor = c;
    }

    @Override
    public void setNeutralColor(Color c) {
        // not used
    }

    @Override
    public void setNoChangeColor(Color c) {
        m_noChangeColor = c;
    }

    /**
     * Order of checks: the updatesColors flag gives bold white text, then noChange gives the
     * neutral color, then up, then down, and the configured no-change color is used only when none
     * of those apply. An unset up or down color leaves the foreground as it was.
     */
    protected void applyTextColor(Component comp, boolean isTickUp, boolean isTickDown, boolean noChange, boolean updatesColors) {
        if (updatesColors) {
            comp.setForeground(Color.white);
            // A component with no font falls back to a fresh JLabel's default font before bolding.
            Font f = (comp.getFont() != null) ? comp.getFont() : (new JLabel()).getFont();
            f = f.deriveFont(Font.BOLD);
            comp.setFont(f);
            return;
        }

        // The unchanged flag wins over up and down, so a tick flagged both up and unchanged is
        // drawn neutral.
        if (noChange) {
            comp.setForeground(Colors.NEUTRAL);
            return;
        }

        if (isTickUp) {
            if (m_upColor == null) {
                return;
            }
            comp.setForeground(m_upColor);
            return;
        }
        if (isTickDown) {
            if (m_downColor == null) {
                return;
            }
            comp.setForeground(m_downColor);
            return;
        }

        if (m_noChangeColor != null) {
            comp.setForeground(m_noChangeColor);
        }
    }

    protected void applyTrendColor(Component comp, boolean isTickUp, boolean isTickDown, boolean noChange) {
        // Passes updatesColors as false, so this path never produces the bold white style.
        applyTextColor(comp, isTickUp, isTickDown, noChange, false);
    }

    protected void applyColor(Component comp, boolean isTickUp, boolean isTickDown) {
        // Never passes the unchanged flag, so only up, down or the configured no-change color can
        // result.
        applyTextColor(comp, isTickUp, isTickDown, false, false);
    }

    @Override
    public boolean isTrackable(JtsRow row) {
        // Every row is trackable in these columns.
        return true;
    }
}
