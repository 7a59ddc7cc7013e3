/*
 * Item click listener with an empty handler, so tapping a list item triggers no action.
 */
package app.clean;

import android.view.View;
import android.widget.AdapterView;

public final class NoOpItemClickListener
    implements android.widget.AdapterView.OnItemClickListener
{
    @Override
    public final void onItemClick(AdapterView<?> adapterview, View view, int i, long l)
    {
    }
}
