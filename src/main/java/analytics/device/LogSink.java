package analytics.device;

/**
 * Single-method callback taking no arguments and returning nothing.
 */
public interface LogSink
{
	void log();
}
