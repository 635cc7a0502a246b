package app.core;

import org.koin.core.context.GlobalContext;

/**
 * A class that reaches the launcher's container, as Koin's KoinComponent.
 */
public interface qJyEdWhSmXfCXMjiov6a {

    VXP6eFe4xzHziAN2 getKoin();

    /**
     * The global container, which KoinComponent's getKoin gives by default.
     */
    final class xxvkMyllGPrj9X1bV9ugYQuk1 {

        private xxvkMyllGPrj9X1bV9ugYQuk1() {
        }

        public static VXP6eFe4xzHziAN2 VHlJ2q8BXNvNBrcxm4BghGi() {
            return new VXP6eFe4xzHziAN2(GlobalContext.INSTANCE.get());
        }
    }
}
