package adcore;

import admodel.AdData;
import ads.adapter.AdLoadParam;

/**
 * A stream (draw) ad. No SDK loader supplies this style, so nothing shows it.
 */
public class StreamAdData extends AdData {

    public StreamAdData(AdLoadParam param) {
        super(param);
    }

    public void show() {
    }
}
