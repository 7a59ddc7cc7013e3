package listener;

/** Receives the app's module events (the app registers a no-op one). */
public interface ModuleListener {
}
