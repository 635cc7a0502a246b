/*
 * Singleton one-argument function that casts its argument to ValueHolder and returns its value
 * field.
 */
package app.core;

public final class ValueExtractor extends ArityLambda implements OneArgFunction {
   public static final ValueExtractor INSTANCE = new ValueExtractor();

   @Override
   public final Object invoke(Object holder) {
      return ((ValueHolder) holder).value;
   }

   public ValueExtractor() {
      super(1);
   }
}
