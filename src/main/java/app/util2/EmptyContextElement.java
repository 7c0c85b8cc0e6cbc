/*
 * Singleton coroutine context element that carries no data and acts as its own key, so getKey
 * returns the same INSTANCE that is placed in a context. Combining, lookup and key removal are
 * delegated to shared helpers, while fold just passes this one element to the operation together
 * with the initial value.
 */
package app.util2;

public final class EmptyContextElement implements coroutines.ContextElement, coroutines.ContextElementKey {

	public static final EmptyContextElement INSTANCE = new EmptyContextElement();

	@Override
	public final coroutines.CoroutineContext plus(coroutines.CoroutineContext context) {
		return common.Preconditions.plusContext(this, context);
	}

	@Override
	public final coroutines.ContextElement get(coroutines.ContextElementKey key) {
		return common.Preconditions.getElement(this, key);
	}

	@Override
	public final Object fold(Object initial, functions.SuspendFunction2 operation) {
		return operation.invoke(initial, this);
	}

	@Override
	public final coroutines.ContextElementKey getKey() {
		return INSTANCE;
	}

	@Override
	public final coroutines.CoroutineContext minusKey(coroutines.ContextElementKey key) {
		return common.Preconditions.minusKey(this, key);
	}
}
