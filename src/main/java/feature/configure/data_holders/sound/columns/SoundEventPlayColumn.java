/*
 * Draws a single play button in every row and uses clicks to start or stop that row's sound. A
 * double click on an enabled row records it as pressed and redraws it pressed. The following click
 * plays or stops the sound, passing this column as the SoundPlayable callback, then clears the
 * press. renderCell sets the one shared button's enabled state, icon and pressed look for each
 * row, and refreshPressedRow redraws the row that was last stored.
 */
package feature.configure.data_holders.sound.columns;

import feature.configure.data_holders.sound.SoundModel;
import feature.configure.data_holders.sound.SoundRow;

import java.awt.Component;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;

import javax.swing.JButton;
import javax.swing.table.TableCellRenderer;

import jsound.SoundPlayable;

import jtable.basic.BasicCellRenderer;
import jtable.basic.ColumnedTableModel;

import trader.common.ImageCatalog;

/**
 * play sound column
 */
public class SoundEventPlayColumn extends SoundEventBaseColumn implements SoundPlayable {

    /**
     * One button is drawn for every row, so renderCell must set all of its state on each call.
     */
    private final JButton m_playButton = new JButton(ImageCatalog.PLAY_ICON.get());

    private final TableCellRenderer m_render = new BasicCellRenderer(m_playButton);

    /**
     * Shared by onDoubleClick, onClick, renderCell and refreshPressedRow; m_model stays null until
     * a double click or a click on an enabled row stores it.
     */
    private SoundRow m_pressedRow;
    private int m_pressedRowIndex;
    private int m_pressedColIndex;
    private ColumnedTableModel m_model;

    /**
     * Constructor
     * 
     */
    public SoundEventPlayColumn() {
        super(104);
        m_title = "Play";
        m_width = 5;
    }

    @Override
    public Object getCellValue(SoundRow tleHealth) {
        // The button is drawn from the row's state, so no cell value is needed.
        return null;
    }

    @Override
    public TableCellRenderer getRenderer(ColumnedTableModel tableModel) {
        return m_render;
    }

    @Override
    public void onDoubleClick(ColumnedTableModel tm, Object value, MouseEvent me) {
        if (!((SoundRow) value).isEnabled()) {
            return;
        }
        m_pressedRow = (SoundRow) value;
        m_pressedRowIndex = tm.getRows().indexOf(value);
        m_model = tm;
        m_pressedColIndex = ((SoundModel) tm).getTable().getColumnIndexAtX(me.getPoint().x);
        tm.fireTableCellUpdated(m_pressedRowIndex, m_pressedColIndex);
    }

    @Override
    public void renderCell(ColumnedTableModel tableModel, Object value, Component cell, boolean selected, boolean noalert) {
        SoundRow sound = (SoundRow) value;
        // A disabled row gets a disabled button.
        m_playButton.setEnabled(sound.isEnabled());
        if (sound.isPlaying()) {
            setPlayingIcon();
        } else {
            resetIcon();
        }
        // Only the row stored by onDoubleClick is drawn pressed; every other row is drawn
        // released.
        if (value == m_pressedRow) {
            setButtonPressed(true);
        } else {
            setButtonPressed(false);
        }
    }

    private void setButtonPressed(boolean pressed) {
        m_playButton.getModel().setPressed(pressed);
        m_playButton.getModel().setArmed(pressed);
        m_playButton.paintImmediately(new Rectangle(0, 0, m_playButton.getWidth(), m_playButton.getHeight()));
    }

    @Override
    public void onClick(ColumnedTableModel tm, Object value, MouseEvent me) {
        // Plays the clicked row when it is enabled; the press is always cleared
        // afterwards.
        m_pressedRowIndex = ((SoundModel) tm).getRows().indexOf(value);
        // A row from an earlier double click stays in m_pressedRow, so that row is the one played
        // when the clicked row is disabled.
        if (((SoundRow) value).isEnabled()) {
            m_pressedRow = (SoundRow) value;
            m_model = tm;
        }
        if (m_pressedRow != null) {
            onPlay();
        }
        // Clearing the row before the redraw makes renderCell draw the button released.
        m_pressedRow = null;
        tm.fireTableRowsUpdated(m_pressedRowIndex, m_pressedRowIndex);
    }

    private void resetIcon() {
        m_playButton.setIcon(ImageCatalog.PLAY_ICON.get());
        m_playButton.paintImmediately(new Rectangle(0, 0, m_playButton.getWidth(), m_playButton.getHeight()));
    }

    private void setPlayingIcon() {
        m_playButton.setIcon(ImageCatalog.PLAYING_ICON.get());
        m_playButton.paintImmediately(new Rectangle(0, 0, m_playButton.getWidth(), m_playButton.getHeight()));
    }

    /**
     * Works as a toggle: a row that is playing is stopped, otherwise it starts, and this column is
     * passed as the SoundPlayable.
     */
    private void onPlay() {
        if (m_pressedRow.isPlaying()) {
            m_pressedRow.stop(this);
            return;
        }
        m_pressedRow.play(this);
    }

    @Override
    public void refreshPressedRow() {
        // Nothing to refresh until a click has stored the model.
        if (m_model == null) {
            return;
        }
        // Uses the last stored index, which onClick keeps after clearing m_pressedRow, so the most
        // recently clicked row is redrawn.
        m_model.fireTableRowsUpdated(m_pressedRowIndex, m_pressedRowIndex);
    }

}
