/*
 * Checks whether an order's two leg underlyers are missing from its order manager and, if so,
 * queues a job that swaps them in. Later it asks the user before committing a swap of the order
 * for a pending underlyer. subscribe starts the flow and loads the order first when it is
 * unresolved; finish runs the confirmation and expects setPendingOrder to have been called.
 */
package jclient.page;

import feature.messages.Prompt;

import jclient.ChangeListener;
import jclient.Client;
import jclient.OrderManager;
import jclient.SwapGuard;
import jclient.TaggedChangeListener;
import jclient.Underlyer;

class OrderSwapTask {

	private final Underlyer order;

	private final ChangeListener history;

	private final OrderManager orderManager;

	private final boolean insertMode;

	private Underlyer pendingOrder;

	final InserterQueue inserter;

	public OrderSwapTask( InserterQueue handler, int orderId, Underlyer order, boolean insertMode ) {
		this.inserter = handler;
		this.history = new TaggedChangeListener( OrderSwapTask.class );
		this.order = order;
		// The manager is looked up once by order id and is used for all later containment checks
		// and swaps.
		this.orderManager = Client.getInstance().getOrderManagers().get( orderId );
		this.insertMode = insertMode;
	}

	private void scheduleSwap() {
		final Underlyer orderCode1 = order.getLegs().getLeg( 0 ).getUnderlyer();
		final Underlyer orderCode2 = order.getLegs().getLeg( 1 ).getUnderlyer();

		// Leg 0 and leg 1 are read unconditionally, so the order needs at least two legs, and both
		// must be non-empty.
		if ( Underlyer.isEmpty( orderCode1 ) ) {
			InserterQueue.clearInFlight( inserter, order );
			return;
		}
		if ( Underlyer.isEmpty( orderCode2 ) ) {
			InserterQueue.clearInFlight( inserter, order );
			return;
		}

		final boolean swap = !orderManager.containsUnderlyer( orderCode1 );
		final boolean swap2 = !orderManager.containsUnderlyer( orderCode2 );

		final boolean sourceOrderExists = orderManager.getOptions().isSwapEnabled();

		// state 0: the swap prompt has been declined
		final boolean schedule = sourceOrderExists && orderManager.containsUnderlyer( order ) && ( swap || swap2 )
				&& InserterQueue.getState() != 0;

		if ( schedule ) {
			InserterQueue.getExecutor( inserter ).execute(
					new SwapJob( this, orderCode1, orderCode2, swap, swap2 ) );
		} else {
			// Clearing the key here lets a later insert for the same unresolved underlyer start a
			// new task.
			InserterQueue.clearInFlight( inserter, order );
		}
	}

	private void listenTo( Underlyer code ) {
		code.getLoader().request( new SubscriptionCallback( this, code ) );
	}

	public void subscribe() {
		if ( order.isResolved() ) {
			scheduleSwap();
		} else {
			order.getLoader().request( new OrderReadyCallback( this ) );
		}
	}

	private boolean canProceed() {
		return orderManager.getOptions().isSwapEnabled() && orderManager.containsUnderlyer( order )
				&& !orderManager.containsUnderlyer( pendingOrder );
	}

	private void process() {
		if ( canProceed() ) {
			final boolean insertBlocked = SwapGuard.isBlocked();
			if ( !insertBlocked ) {
				// Insert mode asks once per batch: state -1 prompts and stores 1 or 0, state 1
				// submits directly, and state 0 does nothing; outside insert mode the user is
				// asked every time.
				if ( insertMode ) {
					if ( InserterQueue.getState() == -1 ) {
						final boolean insertEnabled = Prompt.UNDERLYER_SWAP.confirm();
						if ( insertEnabled ) {
							InserterQueue.setState( 1 );
							submit();
						} else {
							InserterQueue.setState( 0 );
						}
					} else if ( InserterQueue.getState() == 1 ) {
						submit();
					}
				} else {
					if ( Prompt.UNDERLYER_SWAP.confirm() ) {
						submit();
					}
				}
			}
		}

		// Runs whatever the outcome, so pendingOrder must be non-null here.
		pendingOrder.removeListener( history );

		InserterQueue.clearInFlight( inserter, order );
	}

	private void submit() {
		orderManager.commitSwap( order, pendingOrder );
	}

	static Underlyer getOrder( OrderSwapTask task ) {
		return task.order;
	}

	static OrderManager getOrderManager( OrderSwapTask task ) {
		return task.orderManager;
	}

	static void schedule( OrderSwapTask task ) {
		task.scheduleSwap();
	}

	static void attach( OrderSwapTask task, Underlyer code ) {
		task.listenTo( code );
	}

	static ChangeListener getHistory( OrderSwapTask task ) {
		return task.history;
	}

	static Underlyer setPendingOrder( OrderSwapTask task, Underlyer pendingOrder ) {
		task.pendingOrder = pendingOrder;
		return pendingOrder;
	}

	static Underlyer getPendingOrder( OrderSwapTask task ) {
		return task.pendingOrder;
	}

	static void finish( OrderSwapTask task ) {
		task.process();
	}

}
