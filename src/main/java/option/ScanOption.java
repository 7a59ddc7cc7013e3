package option;

/**
 * Settings of a WeChat/QQ files scan (clearmodule.ClearModule.scanAsync); the scan walks all the
 * app's folders, so there is nothing to set yet.
 */
public class ScanOption {
}
