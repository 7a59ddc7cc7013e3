/*
 * Forwards a click to the adapter's item callback with the target object and position fixed at
 * construction, so a listener made for one row always reports that row's values.
 */
package app.click;

import android.view.View;

import com.galneto.cleaner.business.vip.util.SimpleAdapter;

public final class AdapterClickListener implements View.OnClickListener {
    
    public final SimpleAdapter adapter;
    public final Object target;
    public final int position;
    
    public AdapterClickListener(SimpleAdapter adapter, Object target, int position) {
        this.adapter = adapter;
        this.target = target;
        this.position = position;
    }
    
    @Override
    public final void onClick(View v) {
        // The callback is looked up on every click rather than stored, so replacing the adapter's
        // callback later still takes effect for listeners already attached.
        adapter.getOnItemClicked().invoke(target, position);
    }
}
