package u4;

/**
 * Slot of the install-package screen for a helper; nothing fills it.
 */
public final class InstallPkgHelper {
}
