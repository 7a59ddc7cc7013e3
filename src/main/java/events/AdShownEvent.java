package events;

import admodel.AdData;

/**
 * Posted on the event bus when an ad has been shown.
 */
public final class AdShownEvent {
    public final AdData adData;

    public AdShownEvent(AdData adData) {
        this.adData = adData;
    }
}
