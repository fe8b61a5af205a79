/*
 * Receives the result of a similar products scan and rebuilds the service's sections from it,
 * dropping restricted sections when the fundamentals config is restricted, then hands the sections
 * to the subscriber.
 */
package feature.company.fundamentals;

import java.util.Arrays;

import jclient.AppContext;

import scanner.similarproducts.SimilarProductsListener;
import scanner.similarproducts.SimilarProductsScanList;

class SimilarProductsCallback implements SimilarProductsListener {
    final FundamentalsSubscriber subscriber;
    final FundamentalsService service;

    SimilarProductsCallback(FundamentalsService fundamentalsService, FundamentalsSubscriber fundamentalsSubscriber) {
        service = fundamentalsService;
        subscriber = fundamentalsSubscriber;
    }

    public void onScanList(SimilarProductsScanList list) {
        FundamentalsService.setSections(service, FundamentalsService.buildSections(service, list));
        AppContext appContext = FundamentalsService.appContext();
        if (appContext.getConfig().getFundamentalsConfig().isRestricted()) {
            FundamentalsService.getSections(service).removeAll(Arrays.asList(FundamentalsService.getRestrictedSections()));
        }
        // After the restricted sections are removed, the sections are normalized, the change is
        // signalled, the subscriber is told and the service's update task is dispatched, in that
        // order.
        ActiveSections.normalize(FundamentalsService.getSections(service));
        FundamentalsService.sectionsChanged(service);
        subscriber.onSections(FundamentalsService.getSections(service));
        FundamentalsService.appContext().getServices().getDispatcher().dispatch(FundamentalsService.getUpdateTask(service));
    }

    /**
     * On failure the sections are built from an empty scan list; unlike onScanList, this path does
     * not normalize, signal a change or dispatch the update task.
     */
    public void onFailure(String message) {
        FundamentalsService.setSections(service, FundamentalsService.buildSections(service, new SimilarProductsScanList()));
        if (FundamentalsService.appContext().getConfig().getFundamentalsConfig().isRestricted()) {
            FundamentalsService.getSections(service).removeAll(Arrays.asList(FundamentalsService.getRestrictedSections()));
        }
        subscriber.onSections(FundamentalsService.getSections(service));
    }
}
