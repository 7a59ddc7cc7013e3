package opt;

/** The optimisation the app is running now, as a scene number (16 power saving). */
public final class OptManager {

    private static final OptManager INSTANCE = new OptManager();

    private volatile int scene;

    private OptManager() {
    }

    public static OptManager getInstance() {
        return INSTANCE;
    }

    public void setScene(int scene) {
        this.scene = scene;
    }

    public int getScene() {
        return scene;
    }
}
