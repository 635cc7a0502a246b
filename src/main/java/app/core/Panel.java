package app.core;

import java.util.ArrayList;

/**
 * A settings panel: the pages that its navigator has opened, the last one on top.
 */
public final class Panel {
    public final ServiceRegistry serviceRegistry;
    public final Navigator navigator = new Navigator();

    public Panel(ServiceRegistry serviceRegistry) {
        this.serviceRegistry = serviceRegistry;
    }

    public static final class Navigator {
        public final ArrayList<Object> pages = new ArrayList<>();

        public void push(Object page) {
            pages.add(page);
        }
    }
}
