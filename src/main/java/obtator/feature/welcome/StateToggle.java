package obtator.feature.welcome;

class StateToggle {
    
	private boolean state;
	
	// Stores the new state and reports whether it differs from the previous one
	public synchronized boolean exchangeState(boolean currentState) {
		
		// The previous value is read before overwriting, so the caller can learn whether this call
		// changed anything.
		boolean lastState = state;
		state = currentState;

		if (!WelcomeScreen.flag) {
			return lastState != state;
		}
		return lastState;
	}
}
