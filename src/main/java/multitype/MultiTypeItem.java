package multitype;

/**
 * A list entry of a list with several row layouts; the item type picks the row layout.
 */
public interface MultiTypeItem {
    int getItemType();
}
