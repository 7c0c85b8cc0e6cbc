/*
 * Exposes one shared TypeCheckingEngine, taken from DefaultTypeCheckingEngine after
 * TypeCheckingEngineHolder is initialized.
 */
package types.system;

public interface TypeSystemProvider {
   public static final TypeCheckingEngine INSTANCE = TypeSystemProvider.createInstance();

   static TypeCheckingEngine createInstance() {
      TypeCheckingEngineHolder.INSTANCE.getClass();
      return DefaultTypeCheckingEngine.INSTANCE;
   }
}
