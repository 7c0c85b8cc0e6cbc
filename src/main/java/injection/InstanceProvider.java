package injection;

/**
 * The provider type the generated components hold (dagger.internal.Provider, a javax.inject.Provider).
 */
public interface InstanceProvider<T> extends dagger.internal.Provider<T> {
}
