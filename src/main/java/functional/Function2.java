package functional;

/** A one-argument callback that gives a result (callers here pass and return what they need). */
public interface Function2 {
    Object apply(Object obj);
}
