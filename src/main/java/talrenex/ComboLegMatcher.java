package talrenex;

import java.util.HashMap;

import jclient.ComboLegOrder;

/**
 * Remembers main orders that carry a segment id and passes executions of their
 * combo legs on to the matching combo order.
 */
public class ComboLegMatcher {

	private final HashMap segmentsById;

	public ComboLegMatcher(){
		segmentsById = new HashMap();
	}

	/**
	 * @param updatedMatchOrder - updated order or combo leg execution
	 */
	void processUpdate(Order updatedMatchOrder) {
		// Done orders are ignored entirely, so they neither register a segment nor route fills.
		if( updatedMatchOrder.isDone() ) {
			return;
		}

		// Store the main order with its segment id
		String segId = updatedMatchOrder.getDetails().getSegmentId();
		if( jutils.StringUtils.isNotEmpty( segId) ){
			// Entries are keyed by main id, and a later order with the same main id replaces an
			// earlier one. Entries are never removed.
			segmentsById.put( updatedMatchOrder.getMainId(), new SegmentInfo( updatedMatchOrder.getOrderRef().getId(), segId));

			jutils.StringUtils.log( "Store segement Id mainId " + updatedMatchOrder.getMainId() + " vs segmentID " + segId);
		}

		// Process incoming execution
		if( updatedMatchOrder.getExecutionNumber() < 0 ) return;
		if( updatedMatchOrder.getExecution() == null ) return;
		String executionSegmentId = updatedMatchOrder.getParentSegmentId();
		jutils.StringUtils.log( "processMatchingLegExecutionUpdate combo leg eid " + updatedMatchOrder.getExecId() );

		// ... check execSegment
		SegmentInfo orderInfo = (SegmentInfo)segmentsById.get( executionSegmentId);
		if( orderInfo != null){
			final ComboLegOrder updateMainOrder = jclient.AppContext.getInstance().getOrders().getOrder( orderInfo.getOrderId() );
			// If the combo order is gone, the fill is dropped after being logged.
			if( updateMainOrder == null ){
				jutils.StringUtils.log( "processMatchingLegExecutionUpdate missing combo order for oid " + orderInfo.getOrderId() );
				return;
			}
			updateMainOrder.updateLegFill( updatedMatchOrder, orderInfo.getSegmentId() );

			return;
		}

		// Not my execution
		jutils.StringUtils.log( "won't updateMatchingOrderFill segmentExecId parent EID " + executionSegmentId + 
		" for eid : " + updatedMatchOrder.getExecId() );
		return;    
	}
}
