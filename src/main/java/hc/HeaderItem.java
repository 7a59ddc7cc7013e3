package hc;

/**
 * Header of the installed or the not-installed group of the install-package list.
 * checkState: 112 none ticked, 113 all ticked, 114 some ticked.
 */
public class HeaderItem extends ListItem {
    public String title;
    public final boolean installedGroup;
    public int checkState = 112;
    /** The header's own tick, which ticks or clears the whole group. */
    public boolean checked;

    public HeaderItem(String title, boolean installedGroup) {
        this.title = title;
        this.installedGroup = installedGroup;
    }

    @Override
    public int getItemType() {
        return TYPE_HEADER;
    }
}
