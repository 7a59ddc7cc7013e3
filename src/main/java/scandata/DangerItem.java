package scandata;

/** A flagged app: from the server's black list (with its comment) or matched by a keyword. */
public final class DangerItem {

    public String comment;
    public boolean inBlackList;
}
