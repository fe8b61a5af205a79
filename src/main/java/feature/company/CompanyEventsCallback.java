package feature.company;

import java.util.List;

/**
 * Told the company events a request found, or that it failed.
 */
public interface CompanyEventsCallback {
    /** The events found, as feature.company.events.data.CompanyEvent objects. */
    void onSuccess(List events);

    /**
     * Told when the request fails; no events come with it.
     */
    void onError();
}
