package home.observer;

/**
 * Callback slot held by CommonUtils.sCallback; nothing is called through it.
 */
public interface Callback {
}
