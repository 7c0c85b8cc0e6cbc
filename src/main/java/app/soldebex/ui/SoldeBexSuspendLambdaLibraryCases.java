/*
 * One SuspendLambda class holds three behaviours chosen by kind, and the constructor picks the
 * kind: the Function2 one sets 5, the Function1 one sets 7, and the private one takes what create
 * passes, which is 3. invoke(value, continuation) first calls create, which builds a fresh
 * instance of the same kind with value stored as scope. invokeSuspend then runs on that copy, so
 * the first instance never has a scope. Every kind passes the resumed value to throwOnFailure
 * before reading scope or target.
 */
package app.soldebex.ui;

import androidx.lifecycle.k0_2;

import ha.e1_2;
import ha.t_2;
import ha.u0_2;
import ha.u_2;
import ha.v_2;

import app.flow.SuspendTask;

import d7.Unit;

import h7.Continuation;

import j7.SuspendLambda;

import r7.Function1;
import r7.Function2;

import app.continuations.s0_2;

import w1.d0_2;

/**
 * Library copy, kept out of the build (tools/left-out.txt): the kinds of the merged
 * SoldeBexSuspendLambda that are library lambdas nobody in the app constructs: a lifecycle version
 * comparison (3), Room's uninterruptible runBlocking (5: the block runs on the caller's dispatcher
 * and the thread waits for its job) and Room's transaction block that hands the scope's connection
 * to a Function1 (7). Lifecycle and Room are in the build.
 */
final class SoldeBexSuspendLambdaLibraryCases extends SuspendLambda implements Function2 {
  /**
   * Fixed at construction; create, invoke and invokeSuspend all branch on it and throw
   * IllegalStateException for any kind other than 3, 5 and 7.
   */
  public final int kind;
  public final Object target;
  /**
   * Written only by create on the new instance, just before invokeSuspend reads it.
   */
  public Object scope;

  public SoldeBexSuspendLambdaLibraryCases(Function2 function2, Continuation continuation) {
    // Arity 2 counts the value and the continuation that invoke receives.
    super(2, continuation);
    this.kind = 5;
    // target must be a SuspendLambda here, otherwise the cast throws ClassCastException.
    this.target = (SuspendLambda) function2;
  }

  public SoldeBexSuspendLambdaLibraryCases(Function1 function1, Continuation continuation) {
    super(2, continuation);
    this.kind = 7;
    this.target = function1;
  }

  private SoldeBexSuspendLambdaLibraryCases(s0_2 target, Continuation continuation, int kind) {
    super(2, continuation);
    this.kind = kind;
    this.target = target;
  }

  @Override
  public final Continuation create(Object value, Continuation continuation) {
    Continuation created;

    switch (kind) {
      case 3:
        final SoldeBexSuspendLambdaLibraryCases suspendLambda4 = new SoldeBexSuspendLambdaLibraryCases(
          (s0_2) target, continuation, 3);
        suspendLambda4.scope = value;
        created = suspendLambda4;
        break;
      case 5:
        // target is cast back through SuspendLambda to reach the Function2 constructor, which sets
        // kind 5 on the copy again.
        final SoldeBexSuspendLambdaLibraryCases suspendLambda6 = new SoldeBexSuspendLambdaLibraryCases(
          (Function2) (SuspendLambda) target, continuation);
        suspendLambda6.scope = value;
        created = suspendLambda6;
        break;
      case 7:
        final SoldeBexSuspendLambdaLibraryCases suspendLambda8 = new SoldeBexSuspendLambdaLibraryCases(
          (Function1) target, continuation);
        suspendLambda8.scope = value;
        created = suspendLambda8;
        break;
      default:
        throw new IllegalStateException();
    }

    return created;
  }

  @Override
  public final Object invoke(Object value, Object value2) {
    final int kind = this.kind;
    Object lambda;
    Object result;

    // Kinds 3, 5 and 7 return what invokeSuspend produces; every other kind discards it and
    // returns Unit.
    switch (kind) {
      case 3:
        // value is cast to the type that this kind's scope needs, so a wrong argument throws
        // ClassCastException before invokeSuspend runs.
        lambda = create((s0_2) value, (Continuation) value2);
        // invokeSuspend runs on the new instance, not on this one, whose scope stays unset.
        result = ((SoldeBexSuspendLambdaLibraryCases) lambda).invokeSuspend(Unit.INSTANCE);
        break;
      case 5:
        lambda = create((t_2) value, (Continuation) value2);
        result = ((SoldeBexSuspendLambdaLibraryCases) lambda).invokeSuspend(Unit.INSTANCE);
        break;
      case 7:
        lambda = create((w1.l_2) value, (Continuation) value2);
        result = ((SoldeBexSuspendLambdaLibraryCases) lambda).invokeSuspend(Unit.INSTANCE);
        break;
      default:
        throw new IllegalStateException();
    }

    return result;
  }

  @Override
  public final Object invokeSuspend(Object value) {
    Object result;
    final boolean b = true;
    final boolean b2 = false;

    switch (kind) {
      case 3: {
        AppHelpersKt.throwOnFailure(value);
        Object o = (s0_2) scope;

        // True only when both scope and target are v0.c_2 and scope's a is at most target's a: 2
        // against 5 gives true, 5 against 2 false, equal values true. A scope of any other type
        // gives false; target is cast unchecked.
        if (!(o instanceof v0.c_2)) {
          o = b2;
        } else if (((v0.c_2) o).a <= ((v0.c_2) (s0_2) target).a) {
          o = b;
        } else {
          o = b2;
        }

        result = o;
        break;
      }
      case 5: {
        AppHelpersKt.throwOnFailure(value);
        // The context element keyed by h7.e_2.d must be present; requireNonNull throws
        // NullPointerException otherwise.
        Object o2 = ((t_2) scope).u().Q(h7.e_2.d);
        java.util.Objects.requireNonNull(o2);

        final ha.q_2 dispatcher = (ha.q_2) o2;

        final ha.m_2 createJob = v_2.a();
        // The target, cast back to Function2, is wrapped with createJob in a k0_2 before it is
        // started.
        v_2.n(ha.s0_2.d, dispatcher, u_2.UNDISPATCHED,
              new k0_2(createJob, (Function2) (SuspendLambda) target, null));

        // Waits for the job on the dispatcher, starting over when the wait is interrupted.
        do {
          try {
            // Java accepts catching the checked InterruptedException below only if the try body
            // can throw it; this throw never runs but meets that rule.
            if (false) {
              throw new InterruptedException();
            }

            // When K() on the job is false, v_2.s gets the dispatcher and a SuspendTask for the
            // job, and what it returns becomes the result.
            if (!createJob.K()) {
              o2 = v_2.s(dispatcher, new SuspendTask(createJob, null, 16));

              // Every path either breaks or throws, so only a caught InterruptedException makes
              // the loop go round again.
              break;
            }

            final Object state = e1_2.d.get(createJob);
            Object completed = null;

            // A u0_2 state is reported as not yet completed, an ha.o_2 state has its throwable
            // rethrown unchanged, and any other state is unwrapped through v_2.u.
            if (!(state instanceof u0_2)) {
              if (state instanceof ha.o_2) {
                // sneakyThrow always throws; its declared return type only lets the call stand in
                // a throw statement.
                throw SoldeBexSuspendLambdaLibraryCases.<RuntimeException>sneakyThrow(((ha.o_2) state).a);
              }

              completed = v_2.u(state);

            } else {

              // completed stays null on this path, so if y returns, the block's result is null.
              a8.n_2.y("This job has not completed yet");

            }

            o2 = completed;
            break;
          } catch (InterruptedException interruptedException) {
          }
        } while (true);

        // o2 first held the context element; by now it holds the job's value.
        result = o2;
        break;
      }
      case 7: {
        AppHelpersKt.throwOnFailure(value);
        // The scope must also be a d0_2; the connection it yields is handed to the Function1
        // target, whose return value becomes the result.
        final w1.l_2 transactionScope = (w1.l_2) scope;
        final c2.a_2 transaction = ((d0_2) transactionScope).d();
        // target is called without a continuation, and its return value is the result as it is.
        result = ((Function1) target).invoke(transaction);
        break;
      }
      default:
        throw new IllegalStateException();
    }

    return result;
  }

  // Rethrows any throwable without declaring it.
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    // The cast to T is unchecked, so the throwable leaves unwrapped, even a checked exception that
    // invokeSuspend does not declare.
    throw (T) thrown;
  }
}
