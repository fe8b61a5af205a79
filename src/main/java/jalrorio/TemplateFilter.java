package jalrorio;

/**
 * Lets through the combo templates the session can build: those of a category for which the
 * controller's catalog holds underlyings.
 */
class TemplateFilter {
    private final ComboController controller;

    TemplateFilter(ComboController controller) {
        this.controller = controller;
    }

    boolean accepts(SpreadDescriptionKind template) {
        // A template in no category is refused before the catalog is asked.
        String category = StrategyType.categoryOf(template);
        return category != null && controller.getCatalog().getUnderlyings(category).length > 0;
    }
}
