package galrara;

import torlerel.FrozenListener;

/**
 * Listens for frozen state changes of the observed instrument.
 */
class FrozenStateListener implements FrozenListener
{
    final PriceObserver state;

    /**
     * Constructor.
     */
    FrozenStateListener(PriceObserver obs)
    {
        state = obs;
    }

    public void onFrozenChanged(boolean frozen) { 
		// The state is handled first, and the refresh is skipped when there is no instrument.
		PriceObserver.onFrozenStateChanged(state); 
		if(PriceObserver.getInstrument(state) == null) { 
		 return; 
		} 
		PriceObserver.getInstrument(state).refresh(); 
	} 
}
