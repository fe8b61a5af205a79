package feature.evrule;

import javax.swing.Icon;

import trader.common.ImageCatalog;

/**
 * Why an economic value could not be calculated: the rule is invalid, or its algorithm failed.
 * Both are shown with the warning icon.
 */
public enum CalculationError$ErrorType {
    INVALID_RULE,
    ALGORITHM_ERROR;

    public Icon icon() {
        // Both constants return the same icon, so only the constant tells the cases apart.
        return ImageCatalog.WARNING_ICON;
    }
}
