package ad;

/** An ad platform the app loads ads from: its SDK type (1 Pangle, 2 GDT, 3 Baidu, 4 Kuaishou, 5 Torch). */
public final class AdPlatform {

    public final int sdkType;

    public AdPlatform(int sdkType) {
        this.sdkType = sdkType;
    }
}
