package app.core;

public final class AppSingleton extends ItemSheet {
    /**
     * One shared Creator is passed to every AppSingleton constructed.
     */
    public static final Creator instance = new Creator();

    public AppSingleton() {
        super(instance);
    }

    public static final class Creator implements Factories.SingletonFactory<AppSingleton> {
    }
}
