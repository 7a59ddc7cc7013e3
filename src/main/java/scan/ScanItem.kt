package scan

import virusentity.VirusAppEntity

/**
 * An installed app the virus scan matched: [info] is the database entry under the installed
 * app's own name and package; [filePath] is a stray APK file to delete with it (null for none).
 */
class ScanItem(val info: VirusAppEntity, val filePath: String? = null)
