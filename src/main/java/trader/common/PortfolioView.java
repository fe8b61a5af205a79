/*
 * Shows one account's portfolio table inside a scroll pane and ties it to that account's activity.
 * The constructor only stores settings. initView, or setContentProvider, must run once before
 * getView, refresh, addToTabs, styling or dispose, because those use the table, model and scroll
 * pane it creates. initView also registers a change listener on the account, which dispose removes
 * before releasing the account.
 */
package trader.common;

import jalrotor.PortfolioType;
import jalrotor.PositionUtils;
import jalrotor.portfolio.PortfolioInfo;
import jalrotor.portfolio.PortfolioTable;
import jalrotor.portfolio.PortfolioTableFactory;
import jalrotor.portfolio.PortfolioTableModel;

import java.awt.Color;
import java.awt.Font;

import javax.swing.JComponent;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;

import jclient.TableUtils;

import belvalio.IContentProvider;

import veldaren.plaf.JtsLFTableHeaderUI;

import jutils.StringUtils;

import trader.common.activity.ActivityListener;

public class PortfolioView
{
    /**
     * Returns null until initView has run.
     */
    public JComponent getView()
    {
        return scrollPane;

    }

    public PortfolioTable getTable()
    {
        return portfolioTable;

    }

    public PortfolioTableModel getTableModel()
    {
        return portfolioTableModel;
    }

    public PortfolioTableModel getModel()
    {
        return getTableModel();
    }

    public JComponent getTabComponent()
    {
        return getView();
    }

    private final PositionUtils account;
    private final PortfolioType portfolioType;
    private final PortfolioInfo portfolioSource; 
    private final boolean showEmptyTab;

    private PortfolioTableModel portfolioTableModel;
    private PortfolioTable portfolioTable;
    private JScrollPane scrollPane;
    private final ActivityListener changeListener = new PortfolioChangeListener(this);

    public PortfolioView( PositionUtils acct, PortfolioInfo src, boolean showEmpty)
    {
        portfolioType  = PortfolioType.IB;
        // A null account falls back to PositionUtils.DEFAULT, so the later listener and release
        // calls always have a target.
        account = acct != null ? acct : PositionUtils.DEFAULT;
        
        portfolioSource = src;
        showEmptyTab    = showEmpty;
    }

    public void initView( IContentProvider content)
    {
        // A second call logs an error and keeps the existing table, model and listener, so the
        // account does not get a second listener.
        if ( scrollPane != null) {
            StringUtils.error( "don't create view twice");
            return;
        }

        portfolioTable      = PortfolioTableFactory.create(
            content, 
            account, 
            portfolioType,
            portfolioSource,
            6);

        portfolioTableModel = portfolioTable.getPortfolioTableModel();
        scrollPane          = new JScrollPane( portfolioTable);

        account.addListener( changeListener);
    }

    /** Builds the view for the given content; the same as initView. */
    public void setContentProvider( IContentProvider content)
    {
        initView( content);
    }

    public void dispose()
    {
        // Assumes initView ran; the table and model fields are null before that.
        portfolioTable.destroy();
        portfolioTableModel.destroy();
        account.removeListener( changeListener);
        account.release();        
    }

    public void refresh()
    {
        // Recalculates the model first, pushes its positions into the portfolio of the fixed IB
        // type, then notifies the table's listeners so the view repaints.
        portfolioTableModel.recalculate();
        portfolioType.portfolio().update( portfolioTableModel.getPositions());
        portfolioTableModel.fireTableDataChanged();
    }

    public void addToTabs( JTabbedPane tabbedPane)
    {
        // A tab with rows, or any tab when showEmptyTab is true, is added at once. Otherwise a
        // listener decides when it appears.
        if (( portfolioTableModel.getRowCount() != 0 ) || showEmptyTab) {
            // The tab title comes from the source's account display name, not from the account
            // passed to the constructor.
            tabbedPane.addTab( portfolioSource.getAccount().getDisplayName(), getView());
            return;
        }

        portfolioTableModel.addTableModelListener( new TabVisibilityListener( this, tabbedPane));
    }

    public void setViewBackground( Color c)
    {

        TableUtils.setBackground( getTable(), c);
        scrollPane.getViewport().setBackground( c);

    }

    public void applyFont( Font font)
    {
        portfolioTable.setFont( font);
        // The font is set on the table directly and also stored as client properties under the
        // custom font keys of the table and its header UI.
        portfolioTable.putClientProperty( PortfolioTable.customFontKey, font);
        portfolioTable.getTableHeader().putClientProperty( JtsLFTableHeaderUI.customFontKey, font);
    }

    /**
     * These package-level static accessors expose private fields to other classes in the same
     * package.
     */
    static PortfolioTableModel tableModelOf( PortfolioView view)
    {
        return view.portfolioTableModel;
    }

    static PortfolioInfo portfolioSourceOf( PortfolioView view)
    {
        return view.portfolioSource;
    }
}
