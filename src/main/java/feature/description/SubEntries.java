package feature.description;

import java.util.ArrayList;

/**
 * The lines listed under one heading.
 */
class SubEntries extends ArrayList<DescriptionItem> {
}
