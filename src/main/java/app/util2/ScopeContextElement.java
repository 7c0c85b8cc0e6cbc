/*
 * Coroutine context element that carries a Dispatcher, so code holding the context can look it up
 * by the shared KEY. Its context operations delegate to the same helpers the empty element uses.
 */
package app.util2;

public final class ScopeContextElement implements coroutines.ContextElement {

	/**
	 * Static, so every instance reports the same key regardless of its dispatcher.
	 */
	public static final ContextKey KEY = new ContextKey();

	public final async.Dispatcher dispatcher;

	public ScopeContextElement(async.Dispatcher dispatcher) {
		this.dispatcher = dispatcher;
	}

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
		return KEY;
	}

	@Override
	public final coroutines.CoroutineContext minusKey(coroutines.ContextElementKey key) {
		return common.Preconditions.minusKey(this, key);
	}
}
