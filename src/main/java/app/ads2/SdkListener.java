package app.ads2;

/**
 * Interface without methods; NO_OP_SDK_LISTENER is the empty default AdManager starts with.
 */
public interface SdkListener {

    SdkListener NO_OP_SDK_LISTENER = new SdkListener() {
    };
}
