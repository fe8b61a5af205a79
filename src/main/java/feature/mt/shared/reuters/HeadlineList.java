package feature.mt.shared.reuters;

import java.util.ArrayList;

/**
 * The headlines of one news reply, in the order received.
 */
public class HeadlineList extends ArrayList<Headline> {
}
