package toolbox;

/**
 * A row of the tool box list (ToolboxListAdapter).
 */
public class ToolboxItem {
}
