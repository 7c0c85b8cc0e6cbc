package app.reflect;

/** A property reference (kotlin.reflect.KProperty), as the data store holders list their delegated properties. */
@SuppressWarnings("rawtypes")
public interface KProperty extends kotlin.reflect.KProperty {
}
