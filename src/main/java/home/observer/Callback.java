package home.observer;

/**
 * The dialog held by CommonUtils.sCallback (the VIP coupon offer), shown and dismissed through it.
 */
public interface Callback {
    void show();

    void dismiss();
}
