/*
 * Holds the FX trader window's settings: grid size, which position figures are shown, the color
 * model, the price display list and the last content. The display, color and grid setters call
 * fireChanged, while setLastContent, setArmed and setShowedHotkeyPopup only store their value;
 * setColorModel and setGridSize return early when nothing changes. initialize, after the base
 * setup, binds the hotkeys to the buttons, fills in a missing color model or price display list,
 * adds default price entries to an empty list and applies the color model.
 */
package feature.fx;

import feature.fx.cell.ColorModel;

import jclient.AppContext;

import jcolumn.Columns;
import jcolumn.Layout;
import jcolumn.LayoutKind;

import talrenex.ExecTableColumnCollection;

import pelbetec.HotkeyMgr;

import belvalio.FxContent;

import trader.common.tag.ActionTags;
import trader.configuration.data.ConfigKind;
import trader.configuration.data.TraderConfig;
import trader.configuration.data.button.ButtonsMgr;

public class FxConfig extends TraderConfig
{
    /**
     * Default grid of 3 by 3, used until setGridSize changes it.
     */
    public final static int DEFAULT_ROWS = 3;
    public final static int DEFAULT_COLUMNS = 3;

    private boolean m_displayPosition = true;
    private boolean m_displayAverageCost = true;
    private boolean m_displayProfitAndLoss = true;
    private ColorModel m_colorModel = ColorModel.DEFAULT;

    private ArPriceDisplayConfig m_priceDisplayConfig;
    private int m_columns = DEFAULT_COLUMNS;
    private int m_rows = DEFAULT_ROWS;
    private FxContent m_lastContent;

    private boolean m_armed;
    private boolean m_showedHotkeyPopup = false;
    private boolean m_allowNumeratorSizes = false;
    private boolean m_focusExistingCell = true;

    public int getColumns()
    {
        return m_columns;
    }

    public int getRows()
    {
        return m_rows;
    }

    public boolean isDisplayPosition()
    {
        return m_displayPosition;
    }

    public boolean isDisplayAverageCost()
    {
        return m_displayAverageCost;
    }

    public boolean isDisplayProfitAndLoss()
    {
        return m_displayProfitAndLoss;
    }

    public FxContent getLastContent()
    {
        return m_lastContent;
    }

    public ColorModel getColorModel()
    {
        return m_colorModel;
    }

    public boolean isArmed()
    {
        return m_armed;
    }

    public boolean isShowedHotkeyPopup()
    {
        return m_showedHotkeyPopup;
    }

    public boolean isAllowNumeratorSizes()
    {
        return m_allowNumeratorSizes;
    }

    public ArPriceDisplayConfig getPriceDisplayConfig()
    {
        return m_priceDisplayConfig;
    }

    /** The same as getPriceDisplayConfig. */
    public ArPriceDisplayConfig getPriceDisplayConfigs()
    {
        return getPriceDisplayConfig();
    }

    public void setLastContent ( final FxContent lastContent )
    {
        m_lastContent = lastContent;
    }

    public void setArmed ( final boolean v )
    {
        m_armed = v;
    }

    public void setShowedHotkeyPopup ( final boolean v )
    {
        m_showedHotkeyPopup = v;
    }

    public FxConfig()
    {
        super( ConfigKind.FX, ExecTableColumnCollection.WinType.FX_TRADER );
        setPersistent( true );
    }

    @Override
    public void initialize ( final AppContext context )
    {
        super.initialize( context );
        getHotkeyMgr().bind( getButtonsMgr() );

        // Either field can be null at this point, so defaults are filled in before use;
        // populateDefaults only adds entries when the list is empty.
        if ( m_colorModel == null )
            m_colorModel = ColorModel.DEFAULT;
        if ( m_priceDisplayConfig == null )
            m_priceDisplayConfig = new ArPriceDisplayConfig();
        m_priceDisplayConfig.populateDefaults();
        m_colorModel.apply( this );
    }

    @Override
    public void restoreDefaults()
    {
        super.restoreDefaults();
        updateContents();
    }

    public void setDisplayPosition ( final boolean displayPosition )
    {
        m_displayPosition = displayPosition;
        fireChanged();
    }

    public void setDisplayAverageCost ( final boolean displayAverageCost )
    {
        m_displayAverageCost = displayAverageCost;
        fireChanged();
    }

    public void setDisplayProfitAndLoss ( final boolean displayProfitAndLoss )
    {
        m_displayProfitAndLoss = displayProfitAndLoss;
        fireChanged();
    }

    public void setAllowNumeratorSizes ( final boolean allowNumeratorSizes )
    {
        this.m_allowNumeratorSizes = allowNumeratorSizes;
        fireChanged();
    }

    public void setColorModel ( final ColorModel colorModel )
    {
        // Compared by identity, so an equal but different ColorModel instance is still applied and
        // reported.
        if ( m_colorModel == colorModel )
            return;

        m_colorModel = colorModel;
        m_colorModel.apply( this );
        fireChanged();
    }

    public void setGridSize ( final int rows, final int columns )
    {
        // Returns early when neither dimension changes, so listeners hear nothing for a resize
        // that changes nothing.
        if ( ( m_rows == rows ) && ( m_columns == columns ) )
            return;

        m_rows = rows;
        m_columns = columns;
        fireChanged();
    }

    @Override
    public void initActions()
    {
        super.initActions();
        setActionHandler( new FxActionHandler( getId(), this ) );
    }

    @Override
    protected HotkeyMgr createHotkeyMgr()
    {
        return new FxHotkeyMgr();
    }

    /**
     * Transient, and built on the first getLayout call from the FX trader cell layout kind.
     */
    private transient Layout layout;

    public final Layout getLayout()
    {
        if ( layout == null )
        {
            layout = LayoutKind.FX_TRADER_CELL_KIND.createLayout();
        }
        return layout;
    }

    @Override
    protected ButtonsMgr createButtonsMgr()
    {
        return new ButtonsMgr();
    }

    @Override
    public boolean isAlwaysVisible()
    {
        return true;
    }

    /**
     * The order columns of the quote table, from the cell layout's kind.
     */
    public Columns getQuoteColumns()
    {
        // Reads the columns through getLayout, so calling this first creates the layout.
        return getLayout().getKind().getQuoteColumns();
    }

    /**
     * Whether a dropped contract that a cell already shows focuses that cell instead of filling
     * another.
     */
    public boolean isFocusExistingCell()
    {
        return m_focusExistingCell;
    }

    public String getTag()
    {
        return ActionTags.FX_TRADER.getName();
    }
}
