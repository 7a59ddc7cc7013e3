package json.support;

/** Gives a new, empty instance each time it is asked. */
public interface Provider {

    Object provide();
}
