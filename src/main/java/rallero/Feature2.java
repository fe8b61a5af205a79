package rallero;

import rallero.esignal.RequestType;

/**
 * A subscriber of the eSignal feed for one contract and request type; told when its request got
 * no answer.
 */
interface Feature2 {

    void onNoResponse(RequestType requestType, int errorCode);
}
