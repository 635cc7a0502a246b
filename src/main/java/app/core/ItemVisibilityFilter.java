package app.core;

/**
 * Returns true for items whose metadata is not flagged as config.
 */
public final class ItemVisibilityFilter extends FunctionBase implements UnaryFunction {
    public static final ItemVisibilityFilter instance = new ItemVisibilityFilter();

    public ItemVisibilityFilter() {
        super(1);
    }

    @Override
    public final Object invoke(Object item) {
        // The item must be a ListItem, or the cast throws ClassCastException.
        return !((ListItem) item).meta.config;
    }
}
