// Shared part of the ad SDK stand-ins: the full-screen ad page (an "AD" view with a close mark; back or close ends the ad).
package adstandin;

import android.app.Activity;
import android.os.Bundle;

public class AdStandInActivity extends Activity {
    private Runnable[] callbacks;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        callbacks = AdStandIn.takePage(getIntent().getIntExtra(AdStandIn.KEY, 0));
        if (callbacks == null) {
            finish();
            return;
        }
        setContentView(AdStandIn.view(this, "关闭", 0, callbacks[0], callbacks[1], this::finish));
    }

    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    public void finish() {
        super.finish();
        if (callbacks != null) {
            Runnable closed = callbacks[2];
            callbacks = null;
            closed.run();
        }
    }
}
