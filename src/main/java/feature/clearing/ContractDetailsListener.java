package feature.clearing;

/**
 * Takes the clearing rules found for one contract of a load into the loader.
 */
class ContractDetailsListener extends ContractsCallback {
    final ClearingLoader loader;

    ContractDetailsListener(ClearingLoader loader) {
        this.loader = loader;
    }

    @Override
    public void onResult(ContractsResult result) {
        // Each result goes to the loader as it arrives, as a delta to the load.
        loader.applyDelta(result);
    }
}
