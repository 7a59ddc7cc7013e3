package resultdata;

/** The "recommended for you" title row above the feature entries. */
public final class ResultHeaderItem extends Action {
}
