/*
 * Boolean attribute column for an order's create-OMS-ticket flag. isAttributeSet reads the flag
 * through getOmsTicketFlag and treats a missing order or a null flag as false. hasAttribute
 * narrows super's answer to orders whose details carry a non-empty OMS id.
 */
package jcolumn;

import norrivio.attribs.CreateOmsTicket;

import jclient.ColumnRow;
import jclient.Order;

import jtable.basic.ColumnedTableModel;

import jutils.StringUtils;

import trader.common.tag.ActionTags;

public class CreateOmsTicketColumn extends BooleanAttributeColumn
{
  public CreateOmsTicketColumn()
  {
    super(CreateOmsTicket.INSTANCE, ColumnCategory.OMS);
    m_toolTip = ActionTags.CREATE_OMS_TICKET.getText();
  }

  @Override
  protected boolean isAttributeSet(Object value)
  {
    Boolean createOms = getOmsTicketFlag( value );
    if( createOms == null )
    {
      return false;
    }
    return createOms;
  }
  
  private Boolean getOmsTicketFlag(Object value)
  {
    // The value is cast to ColumnRow; rows without an order yield null, which isAttributeSet turns
    // into false.
    ColumnRow row = (ColumnRow) value;
    Order order = row.getOrder();
    if( order == null )
    {
      return null;
    }
    return order.getCreateOmsTicket();
  }

  @Override
  public boolean hasAttribute(ColumnedTableModel table, Object value)
  {
    boolean hasAtt = super.hasAttribute(table, value);
    if( hasAtt )
    {
      ColumnRow row = (ColumnRow) value;
      Order order = row.getOrder();
      // Only when super already reports the attribute does the OMS id decide; an empty or missing
      // id turns it off.
      hasAtt = StringUtils.isNotEmpty(order.getDetails().getOmsId());
    }
    
    return hasAtt;
  }
}
