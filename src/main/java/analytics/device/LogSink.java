package analytics.device;

/**
 * Single-method callback that receives a logged message and its throwable, which may be null.
 */
public interface LogSink
{
	void log(String text, Throwable tr);
}
