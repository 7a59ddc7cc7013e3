/*
 * Abstract base that implements ReportModule and adds no members.
 */
package net.fendalix;

public abstract class BaseReportModule implements ReportModule {
}
