package hc;

/**
 * A row of the install-package list: a group header or a package.
 */
public abstract class ListItem {
    public static final int TYPE_HEADER = 1001;
    public static final int TYPE_ITEM = 1002;

    public abstract int getItemType();
}
