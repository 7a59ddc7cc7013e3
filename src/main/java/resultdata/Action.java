package resultdata;

/** A row of the result page's list. */
public abstract class Action {

    /** Frees what the row holds (views, ads) when the page goes away. */
    public void release() {
    }
}
