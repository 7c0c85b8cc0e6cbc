/*
 * Holds the suspended state of LoginResponseParser.parseLoginResult so that call can be resumed as
 * a Kotlin coroutine continuation.
 */
package api.response;

public final class LoginContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    int label;
    Object result;
    Object savedValue0;
    Object savedValue1;
    Object savedValue2;
    Object savedValue3;
    Object savedValue4;
    Object savedValue5;
    final LoginResponseParser owner;
    public LoginContinuation(final LoginResponseParser owner, final kotlin.coroutines.Continuation continuation) {
        super(continuation);
        this.owner = owner;
    }
    /**
     * Stores the resumed value, sets the sign bit of label, and re-enters parseLoginResult with
     * this object as its continuation and null for the other two arguments.
     */
    @Override
    public final Object invokeSuspend(final Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.owner.parseLoginResult(null, null, this);
    }
}
