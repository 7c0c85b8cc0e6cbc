/*
 * Empty marker type whose single static instance serves as the shared lookup key for
 * ScopeContextElement.
 */
package app.util2;

public final class ContextKey implements coroutines.ContextElementKey
{
}
