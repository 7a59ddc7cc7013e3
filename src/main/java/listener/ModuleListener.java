package listener;

/** Hears the module framework's events. */
public interface ModuleListener {
}
