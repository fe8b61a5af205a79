/*
 * Table column that shows a moving average of a contract's prices, set by a MovingAverageKey
 * holding price type, number of units, unit length in milliseconds and an outside-regular-hours
 * flag. initColumn fills in a default key when none is set. The settings panel is built lazily and
 * loaded from the key, and onCustomPanelOK replaces the key with the values in its controls.
 * getTickKeys passes the key, wrapped in a MovingAverageTickTag, to the tick machinery, and
 * getValue reads the matching value back through the contract's tick tags, so both depend on the
 * key's equality.
 */
package jcolumn;

import feature.algotrader.TimeUnit;

import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.GridLayout;

import javax.swing.JComboBox;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

import jclient.AppContext;
import jclient.ColumnRow;
import jclient.Contract2;
import jclient.PriceType;
import jclient.TickListener;

import pelbetec.order.PriceTypeBox;

import ji18n.Language;

import veldaren.BasePanel;

import trader.common.SwingUiUtils;
import trader.common.document.DurationField;
import trader.common.tag.TagLabel;
import trader.common.tag.TagOption;

public class MovingAverageColumn extends TickerColumn implements TickListener, IdSet
{
	/**
	 * Only simple and exponential moving averages are offered in the type box.
	 */
	private static final PriceType [] priceTypes = new PriceType [] {
		PriceType.MOVING_AVG,
		PriceType.EXP_MOVING_AVG
	};

	/**
	 * Unlike the transient Swing fields below, the key is not marked transient, so it is the state
	 * kept if the column is serialized; it is replaced as a whole on OK rather than changed in
	 * place.
	 */
	private MovingAverageKey m_key;

	private transient BasePanel settingsPanel;
	private transient PriceTypeBox priceTypeBox;
	private transient DurationField unitsSpinner;
	private transient JComboBox unitComboBox;
	private transient TagOption outsideRthBox;
	
	public MovingAverageColumn()
	{
		super( 393, 1230, ColumnCategory.MOVING_AVERAGES );
		m_alignment = SwingConstants.RIGHT;
		m_title = Language.getString( "Moving_Average" );
	}

	@Override
	public void initColumn( AppContext appContext, Layout layout, int colset)
	{
		super.initColumn( appContext, layout, 393);
		
		// A key already present is kept; otherwise the default is a simple moving average over one
		// MONTHS unit (numUnits 1), excluding data outside regular trading hours.
		if ( m_key == null )
		{
			m_key = new MovingAverageKey( PriceType.MOVING_AVG, 1, TimeUnit.MONTHS.durationInMillis(), false);
		}
	}

	/***************************************************************************
	 * Tooltip
	 **************************************************************************/
	@Override
	public String getTooltip( jtable.basic.ColumnedTableModel model)
	{
		// The unit name is recovered from the stored millisecond length, so the tooltip shows the
		// TimeUnit whose duration matches it.
		String unitsName = TimeUnit.getFromDuration( m_key.getUnitMillis() ).toString();
		return Language.formatString( "Moving_Average_Tip", new String [] { m_key.getPriceType().toString(), m_key.getNumUnits() + "", unitsName });
	}
    
    @Override
    public JPanel addSettings( JPanel row )
    {
        row.add( SwingUiUtils.createSpacer() );
        row.add( buildSettingsPanel() );
		return row;
    }
    
	private Component buildSettingsPanel()
	{
        // Controls are created once and reused; the lines after this block reload them from the
        // current key on every call, so reopened settings show the saved values rather than
        // unsaved edits.
        if ( settingsPanel == null )
        {
            priceTypeBox = new PriceTypeBox( priceTypes );
            unitsSpinner = DurationField.create( 4);
            unitComboBox = new JComboBox( new TimeUnit [] {
                    TimeUnit.SECONDS,
					TimeUnit.MINUTES,
					TimeUnit.HOURS,
					TimeUnit.DAYS,
					TimeUnit.WEEKS,
					TimeUnit.MONTHS,
					TimeUnit.YEARS, });
            outsideRthBox = new TagOption( "Include_data_outsideRTH");
    
            JPanel typePanel = new BasePanel( new FlowLayout( FlowLayout.LEFT ) );
            typePanel.add( new TagLabel( "Type" ) );
            typePanel.add( priceTypeBox );
    
            JPanel timePanel = new BasePanel( new FlowLayout( FlowLayout.LEFT ) );
            timePanel.add( new TagLabel( "Time" ) );
            timePanel.add( unitsSpinner );
            timePanel.add( unitComboBox);
    
            settingsPanel = new BasePanel();
            // Three rows in one column with a 3 px vertical gap, holding the type row, the time
            // row and the outside-RTH option.
            settingsPanel.setLayout( new GridLayout( 3, 1, 0, 3 ) );
            settingsPanel.setBorder( SwingUiUtils.createTitledBorder( "Moving_Average" ) );
            settingsPanel.add( typePanel );
            settingsPanel.add( timePanel );
            settingsPanel.add( outsideRthBox );
        }
        priceTypeBox.setPriceType( m_key.getPriceType() );
        unitsSpinner.setIntValue( m_key.getNumUnits() );
        // The combo box holds TimeUnit values, so the stored millisecond length is mapped back to
        // a TimeUnit before it is selected.
        unitComboBox.setSelectedItem( TimeUnit.getFromDuration( m_key.getUnitMillis() ) );
        outsideRthBox.setSelected( m_key.isOutsideRTH() );
		return settingsPanel;
	}

	@Override
	public void onCustomPanelOK()
	{
		// Reads the controls created in buildSettingsPanel, so addSettings must have run first;
		// the chosen unit is stored as its length, e.g. 3 and HOURS give numUnits 3 and unitMillis
		// equal to one hour in milliseconds.
		m_key = new MovingAverageKey( 
			priceTypeBox.getPriceType(),
			unitsSpinner.getIntValue(),
			((TimeUnit) unitComboBox.getSelectedItem()).durationInMillis(),
			outsideRthBox.isSelected() );
	}

	/***************************************************************************
	 * TickerColumn Methods
	 **************************************************************************/
	@Override
	public Object getValue( ColumnRow colRow)
	{
		Contract2 contract = colRow.getContract();
		// A missing contract or a non-positive contract id gives an empty cell instead of a tick
		// lookup.
		if ( contract == null)
		{
			return null;
		}
		
		contract = colRow.getContract();
		if ( contract.getId() <= 0)
		{
			return null;
		}
		// The key is turned into the contract's tick tag, and the value is read from the
		// contract's tick data for that tag.
		return colRow.getContract().getTickData().
				getValue( 
					colRow.getContract().getTickTags().
						getTag( m_key ),
					colRow.getContract());
	}

	@Override
	public feature.selector.FeatureKey getSelector()
	{
		return feature.selector.TradingFeatures.movingAverageColumn;
	}
	
	/***************************************************************************
	 * Tick Methods
	 **************************************************************************/
	public torlerel.TickTag [] getTickKeys()
	{
		// One tag per column, built from the current key, so changing the key on OK changes the
		// tag requested.
		return new torlerel.TickTag [] {new torlerel.MovingAverageTickTag( m_key )};
	}
}
