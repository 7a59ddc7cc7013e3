package function;

/** A function of two values. */
public interface BiFunction<A, B, R> {
    R apply(A a, B b);
}
