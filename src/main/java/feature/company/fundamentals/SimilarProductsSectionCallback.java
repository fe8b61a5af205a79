/*
 * Updates an existing set of active sections after a similar products scan: each section is reset,
 * and similar products sections take their enabled state from the scan of the same name. The first
 * time it runs, as recorded in the fundamentals config, it also inserts one extra section. Either
 * way the sections go back to the service and the subscriber; on failure, all similar products
 * sections are disabled instead.
 */
package feature.company.fundamentals;

import java.util.Iterator;
import java.util.ListIterator;

import scanner.similarproducts.SimilarProductsListener;
import scanner.similarproducts.SimilarProductsScan;
import scanner.similarproducts.SimilarProductsScanList;

import trader.common.tag.ActionTags;

class SimilarProductsSectionCallback implements SimilarProductsListener {
    final ActiveSections sections;
    final FundamentalsSubscriber subscriber;
    final FundamentalsService service;

    SimilarProductsSectionCallback(FundamentalsService fundamentalsService, ActiveSections activeSections, FundamentalsSubscriber fundamentalsSubscriber) {
        service = fundamentalsService;
        sections = activeSections;
        subscriber = fundamentalsSubscriber;
    }

    public void onScanList(SimilarProductsScanList list) {
        Iterator sectionIterator = sections.iterator();
        while (sectionIterator.hasNext()) {
            FundamentalSection section = (FundamentalSection) sectionIterator.next();
            // Every section is reset, but only similar products sections are matched against the
            // scans; if two scans share a name, the later one's enabled state wins, and a section
            // with no match keeps the state reset left.
            section.reset();
            if (section.getDataStatus().getSectionType() == SectionType.SIMILAR_PRODUCTS) {
                Iterator scanIterator = list.iterator();
                while (scanIterator.hasNext()) {
                    SimilarProductsScan scan = (SimilarProductsScan) scanIterator.next();
                    if (scan.getName().equals(section.getName())) {
                        section.setEnabled(scan.isEnabled());
                    }
                }
            }
        }
        // Inserts the new section once, ahead of the first similar products section
        if (!FundamentalsService.appContext().getConfig().getFundamentalsConfig().isSectionInserted()) {
            Section newSection = new Section(ActionTags.INSERTED_SECTION);
            newSection.reset();
            boolean inserted = false;
            ListIterator listIterator = sections.listIterator();
            while (listIterator.hasNext()) {
                FundamentalSection section = ((FundamentalSection) listIterator.next());
                if (section.getDataStatus().getSectionType() == SectionType.SIMILAR_PRODUCTS) {
                    // Stepping back one place makes add put the new section before the similar
                    // products section just found, so [A, SP, C] becomes [A, new, SP, C].
                    listIterator.previous();
                    listIterator.add(newSection);
                    inserted = true;
                    break;
                }
            }
            // With no similar products section, the new one goes at the end.
            if (!inserted) {
                sections.add(newSection);
            }
            // Recording the insertion keeps later scans from adding the section again.
            FundamentalsService.appContext().getConfig().getFundamentalsConfig().setSectionInserted(true);
        }
        FundamentalsService.setSections(service, sections);
        FundamentalsService.sectionsChanged(service);
        subscriber.onSections(FundamentalsService.getSections(service));
        FundamentalsService.appContext().getServices().getDispatcher().dispatch(FundamentalsService.getUpdateTask(service));
    }

    public void onFailure(String message) {
        // Unlike onScanList, sections are not reset here, and no update task is dispatched.
        Iterator sectionIterator = sections.iterator();
        while (sectionIterator.hasNext()) {
            FundamentalSection section = (FundamentalSection) sectionIterator.next();
            if (section.getDataStatus().getSectionType() == SectionType.SIMILAR_PRODUCTS) {
                section.setEnabled(false);
            }
        }
        FundamentalsService.setSections(service, sections);
        FundamentalsService.sectionsChanged(service);
        subscriber.onSections(FundamentalsService.getSections(service));
    }
}
