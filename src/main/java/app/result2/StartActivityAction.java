/*
 * Callback that starts the given intent from the page context, then finishes the page's activity.
 */
package app.result2;

import android.content.Intent;

import kotlin.jvm.functions.Function0;

public final class StartActivityAction implements Function0 {
    public final ResultPage page;
    public final Intent intent;

    @Override
    public final Object invoke() {

        page.context.startActivity(intent);
        // Finishing closes the result screen.
        page.activity.finish();
        return null;
    }

    public StartActivityAction(ResultPage page, Intent intent) {
        this.page = page;
        this.intent = intent;
    }
}
