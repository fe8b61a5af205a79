/*
 * Shows, in an order table, where each order was routed by turning the order's routed-entity value
 * into display text and a tooltip. getValue and getToolTipText read the same two order attributes
 * and convert the routed-entity type to a DestinationType. They then look the value up in the
 * context's destination registry under that type. They differ only in which descriptor text they
 * show and in what they fall back to when no descriptor is found. A row without an order gives
 * null for both.
 */
package jcolumn;

import feature.destination.DestinationDescriptor;
import feature.destination.DestinationType;

import norrivio.attribs.blotter.OrderRoutedEntityType;

import java.awt.event.MouseEvent;

import jclient.AppContext;
import jclient.ColumnRow;
import jclient.Order;

import ji18n.Language;

import jtable.basic.ColumnedTableModel;

import jutils.StringUtils;

import trader.common.tag.Tags;

public class RoutedEntityColumn extends NonEditableOrderColumn
{
	RoutedEntityColumn()
	{
		super( 3691, ColumnCategory.ORDER_INFO );
	}
	
	@Override
	public void initialize( AppContext context, Layout layout, int savedIndex )
	{
		super.initialize( context, layout, 3691 );
		setTitle( Tags.ROUTED_TO.text() );
		setToolTip( Language.getText( "Routed_To_Tip" ) );
	}			

	@Override
	public final Object getValue( ColumnRow rowData )
	{
		return getDestinationName( rowData );
	}
	
	/**
	 * Text is picked by type. ROUTED_DESTINATION gives the descriptor's short name and PERSISTENT
	 * gives its long name, and each falls back to the raw value when the registry has no match.
	 * Any type not listed returns the raw value unchanged.
	 */
	private String getDestinationName( ColumnRow rowData )
	{
		Order order = getOrder( rowData );
		if( order == null ) return null;
		
		String value = order.getAttributes().getRoutedEntity();
		
		DestinationType destinationType = OrderRoutedEntityType.toDestinationType( order.getAttributes().getRoutedEntityType() );
		
		switch( destinationType )
		{
		case ROUTED_DESTINATION:
		{
			DestinationDescriptor descriptor = getContext().getDestinations().getRegistry().find( value, destinationType );
			if( descriptor == null ) return value;
			
			return descriptor.getShortName();
		}
		case PERSISTENT:
		{
			DestinationDescriptor descriptor = getContext().getDestinations().getRegistry().find( value, destinationType );
			
			if( descriptor == null ) return value;
			
			return descriptor.getLongName();
		}
		case USER:
		{
			DestinationDescriptor descriptor = getContext().getDestinations().getRegistry().find( value, destinationType );
			
			// USER never returns null. With no descriptor, a restricted session or an empty value
			// yields an empty string, while an unrestricted session sees the raw value.
			StringBuilder builder = new StringBuilder();
			
			if( descriptor != null )
			{
				builder.append( descriptor.getLabel() );
				builder.append( descriptor.getSuffix() );
			}
			else if( !getContext().getSession().isRestricted() && StringUtils.isNotEmpty( value ) )
			{
				builder.append( value );
			}
			
			return builder.toString();
		}
		default:
			return value;
		}
	}
	
	@Override
	public String getToolTipText( ColumnedTableModel model, Object rowData, MouseEvent e )
	{
		Order order = getOrder( (ColumnRow) rowData );
		if( order == null ) return null;
		
		String value = order.getAttributes().getRoutedEntity();
		
		DestinationType destinationType = OrderRoutedEntityType.toDestinationType( order.getAttributes().getRoutedEntityType() );

		switch( destinationType )
		{
		case ROUTED_DESTINATION:
		case PERSISTENT:
		case USER:
		{
			DestinationDescriptor descriptor = getContext().getDestinations().getRegistry().find( value, destinationType );
			
			// With no descriptor, an unrestricted session with a non-empty value gets the raw
			// value appended to Tags.DESTINATION.textWith(": "). A restricted session or an empty
			// value gets no tooltip.
			if( descriptor == null )
			{
				if( !getContext().getSession().isRestricted() && StringUtils.isNotEmpty( value ) )
				{
					return Tags.DESTINATION.textWith( ": " ).concat( value );
				}
				
				return null;
			}
			
			return descriptor.getDescription();
		}
		case VIRTUAL_VENDOR:
		{	
			// Only a restricted session looks up a VIRTUAL_VENDOR value in the registry, and it
			// looks it up as a USER destination. No tooltip is shown when nothing is found.
			if( getContext().getSession().isRestricted() )
			{
				DestinationDescriptor descriptor = getContext().getDestinations().getRegistry().find( value,
						DestinationType.USER );
				return descriptor == null ? null : descriptor.getDescription();
			}
			// An unrestricted session is shown the raw value as it is, without any registry
			// lookup.
			return value;
		}
		default:
			return null;
		}
	}
}
