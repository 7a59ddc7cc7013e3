package app.callbacks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import com.galneto.qnqlw.R;

import kotlin.Unit;

/** The splash's load error dialog: back does not close it, retry closes it and loads again. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LoadErrorDialogTest {

    @Test
    public void onlyRetryClosesAndRetries() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        int[] retries = {0};
        LoadErrorDialog dialog = new LoadErrorDialog(activity, () -> {
            retries[0]++;
            return Unit.INSTANCE;
        });
        dialog.show();
        dialog.onBackPressed();
        ShadowLooper.idleMainLooper();
        assertTrue(dialog.isShowing());

        dialog.findViewById(R.id.err_dialog_btn).performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(dialog.isShowing());
        assertEquals(1, retries[0]);
    }
}
