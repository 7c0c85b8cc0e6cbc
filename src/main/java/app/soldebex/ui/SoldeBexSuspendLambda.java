package app.soldebex.ui;

import androidx.lifecycle.k0_2;

import com.taldetor.sms.ui.soldebex.SoldeBexFragment;
import com.taldetor.sms.ui.soldebex.SoldeBexSettingsFragment;
import com.taldetor.sms.ui.defaultsms.DefaultSmsTemplatesFragment;
import com.taldetor.sms.ui.home.HomeFragment;
import com.taldetor.sms.ui.inbox.InboxFragment;
import com.taldetor.sms.ui.profile.ProfileContactsSyncFragment;
import com.taldetor.sms.ui.profile.ProfileFragment;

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

import u3.DefaultSmsTemplatesFragmentCollector;

import app.continuations.s0_2;

import app.home.HomeObserverCoroutine;

import app.session.AppHelpersKt;

import w1.d0_2;

import app.inbox2.InboxFragmentCollector;

import app.profile.ContactsSyncCoroutine;
import app.profile.ProfileFragmentCoroutine;

/**
 * One suspend lambda for ten kinds; kind decides both how target is cast and what invokeSuspend
 * runs. Kinds 5 and 7 come only from the typed constructors.
 */
public final class SoldeBexSuspendLambda extends SuspendLambda implements Function2 {
  public final int kind;
  public final Object target;
  public Object scope;

  public SoldeBexSuspendLambda(Function2 function2, Continuation continuation) {
    super(2, continuation);
    this.kind = 5;
    // target must be a SuspendLambda here, otherwise the cast throws ClassCastException.
    this.target = (SuspendLambda) function2;
  }

  public SoldeBexSuspendLambda(Function1 function1, Continuation continuation) {
    super(2, continuation);
    this.kind = 7;
    this.target = function1;
  }

  public SoldeBexSuspendLambda(Object target, Continuation continuation, int kind) {
    super(2, continuation);
    this.kind = kind;
    this.target = target;
  }

  @Override
  public final Continuation create(Object value, Continuation continuation) {
    Continuation created;

    switch (kind) {
      case 0:
        final SoldeBexSuspendLambda suspendLambda = new SoldeBexSuspendLambda(
          (SoldeBexFragment) target, continuation, 0);
        suspendLambda.scope = value;
        created = suspendLambda;
        break;
      case 1:
        final SoldeBexSuspendLambda suspendLambda2 = new SoldeBexSuspendLambda(
          (SoldeBexSettingsFragment) target, continuation, 1);
        suspendLambda2.scope = value;
        created = suspendLambda2;
        break;
      case 2:
        final SoldeBexSuspendLambda suspendLambda3 = new SoldeBexSuspendLambda(
          (DefaultSmsTemplatesFragment) target, continuation, 2);
        suspendLambda3.scope = value;
        created = suspendLambda3;
        break;
      case 3:
        final SoldeBexSuspendLambda suspendLambda4 = new SoldeBexSuspendLambda(
          (s0_2) target, continuation, 3);
        suspendLambda4.scope = value;
        created = suspendLambda4;
        break;
      case 4:
        final SoldeBexSuspendLambda suspendLambda5 = new SoldeBexSuspendLambda(
          (HomeFragment) target, continuation, 4);
        suspendLambda5.scope = value;
        created = suspendLambda5;
        break;
      case 5:
        final SoldeBexSuspendLambda suspendLambda6 = new SoldeBexSuspendLambda(
          (Function2) (SuspendLambda) target, continuation);
        suspendLambda6.scope = value;
        created = suspendLambda6;
        break;
      case 6:
        final SoldeBexSuspendLambda suspendLambda7 = new SoldeBexSuspendLambda(
          (InboxFragment) target, continuation, 6);
        suspendLambda7.scope = value;
        created = suspendLambda7;
        break;
      case 7:
        final SoldeBexSuspendLambda suspendLambda8 = new SoldeBexSuspendLambda(
          (Function1) target, continuation);
        suspendLambda8.scope = value;
        created = suspendLambda8;
        break;
      case 8:
        final SoldeBexSuspendLambda suspendLambda9 = new SoldeBexSuspendLambda(
          (ProfileContactsSyncFragment) target, continuation, 8);
        suspendLambda9.scope = value;
        created = suspendLambda9;
        break;
      default:
        final SoldeBexSuspendLambda suspendLambda10 = new SoldeBexSuspendLambda(
          (ProfileFragment) target, continuation, 9);
        suspendLambda10.scope = value;
        created = suspendLambda10;
        break;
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
      case 0:
        lambda = create((t_2) value, (Continuation) value2);
        result = Unit.INSTANCE;
        ((SoldeBexSuspendLambda) lambda).invokeSuspend(result);
        break;
      case 1:
        lambda = create((t_2) value, (Continuation) value2);
        result = Unit.INSTANCE;
        ((SoldeBexSuspendLambda) lambda).invokeSuspend(result);
        break;
      case 2:
        lambda = create((t_2) value, (Continuation) value2);
        result = Unit.INSTANCE;
        ((SoldeBexSuspendLambda) lambda).invokeSuspend(result);
        break;
      case 3:
        lambda = create((s0_2) value, (Continuation) value2);
        result = ((SoldeBexSuspendLambda) lambda).invokeSuspend(Unit.INSTANCE);
        break;
      case 4:
        lambda = create((t_2) value, (Continuation) value2);
        result = Unit.INSTANCE;
        ((SoldeBexSuspendLambda) lambda).invokeSuspend(result);
        break;
      case 5:
        lambda = create((t_2) value, (Continuation) value2);
        result = ((SoldeBexSuspendLambda) lambda).invokeSuspend(Unit.INSTANCE);
        break;
      case 6:
        lambda = create((t_2) value, (Continuation) value2);
        result = Unit.INSTANCE;
        ((SoldeBexSuspendLambda) lambda).invokeSuspend(result);
        break;
      case 7:
        lambda = create((w1.l_2) value, (Continuation) value2);
        result = ((SoldeBexSuspendLambda) lambda).invokeSuspend(Unit.INSTANCE);
        break;
      case 8:
        lambda = create((t_2) value, (Continuation) value2);
        result = Unit.INSTANCE;
        ((SoldeBexSuspendLambda) lambda).invokeSuspend(result);
        break;
      default:
        lambda = create((t_2) value, (Continuation) value2);
        result = Unit.INSTANCE;
        ((SoldeBexSuspendLambda) lambda).invokeSuspend(result);
        break;

    }

    return result;
  }

  @Override
  public final Object invokeSuspend(Object value) {
    Object result;
    final boolean b = true;
    final boolean b2 = false;

    switch (kind) {
      case 0: {
        final kotlinx.coroutines.CoroutineScope coroutineScope = (kotlinx.coroutines.CoroutineScope) scope;
        // Each kind first passes the resume value through throwOnFailure, so a failed resume
        // throws before any work starts.
        AppHelpersKt.throwOnFailure(value);
        // Kinds 0, 2, 4, 6 and 8 each pass two helpers, kinds 0 and 1, to v_2.o on the same scope,
        // then return Unit.
        final SoldeBexFragmentCollector soldeBexFragmentCollector = new SoldeBexFragmentCollector(
          (SoldeBexFragment) target, (Continuation) null, 0);
        coroutines.CoroutineLauncher.launch(coroutineScope, null, soldeBexFragmentCollector, 3);
        final SoldeBexFragmentCollector soldeBexFragmentCollector2 = new SoldeBexFragmentCollector(
          (SoldeBexFragment) target, (Continuation) null, 1);
        coroutines.CoroutineLauncher.launch(coroutineScope, null, soldeBexFragmentCollector2, 3);
        result = Unit.INSTANCE;
        break;
      }
      case 1: {
        final kotlinx.coroutines.CoroutineScope coroutineScope = (kotlinx.coroutines.CoroutineScope) scope;
        AppHelpersKt.throwOnFailure(value);
        final SoldeBexSettingsFragmentCollector soldeBexSettingsFragmentCollector = new SoldeBexSettingsFragmentCollector(
          (SoldeBexSettingsFragment) target, (Continuation) null, 0);
        coroutines.CoroutineLauncher.launch(coroutineScope, null, soldeBexSettingsFragmentCollector, 3);
        result = Unit.INSTANCE;
        break;
      }
      case 2: {
        final t_2 coroutineScope = (t_2) scope;
        AppHelpersKt.throwOnFailure(value);
        final DefaultSmsTemplatesFragmentCollector defaultSmsTemplatesFragmentCollector = new DefaultSmsTemplatesFragmentCollector(
          (DefaultSmsTemplatesFragment) target, (Continuation) null, 0);
        v_2.o(coroutineScope, null, defaultSmsTemplatesFragmentCollector, 3);
        final DefaultSmsTemplatesFragmentCollector defaultSmsTemplatesFragmentCollector2 = new DefaultSmsTemplatesFragmentCollector(
          (DefaultSmsTemplatesFragment) target, (Continuation) null, 1);
        v_2.o(coroutineScope, null, defaultSmsTemplatesFragmentCollector2, 3);
        result = Unit.INSTANCE;
        break;
      }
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
      case 4: {
        final t_2 coroutineScope = (t_2) scope;
        AppHelpersKt.throwOnFailure(value);
        final HomeObserverCoroutine coroutine = new HomeObserverCoroutine((HomeFragment) target,
                                                                          (Continuation) null, 0);
        v_2.o(coroutineScope, null, coroutine, 3);
        final HomeObserverCoroutine ownerField = new HomeObserverCoroutine((HomeFragment) target,
                                                                           (Continuation) null, 1);
        v_2.o(coroutineScope, null, ownerField, 3);
        result = Unit.INSTANCE;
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
        v_2.n(ha.s0_2.d, dispatcher, u_2.UNDISPATCHED,
              new k0_2(createJob, (Function2) (SuspendLambda) target, null));

        // Waits for the job on the dispatcher, starting over when the wait is interrupted.
        do {
          try {
            if (false) {
              throw new InterruptedException();
            }

            if (!createJob.K()) {
              o2 = v_2.s(dispatcher, new SuspendTask(createJob, null, 16));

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
                throw SoldeBexSuspendLambda.<RuntimeException>sneakyThrow(((ha.o_2) state).a);
              }

              completed = v_2.u(state);

            } else {

              a8.n_2.y("This job has not completed yet");

            }

            o2 = completed;
            break;
          } catch (InterruptedException interruptedException) {
          }
        } while (true);

        result = o2;
        break;
      }
      case 6: {
        final t_2 coroutineScope = (t_2) scope;
        AppHelpersKt.throwOnFailure(value);
        final InboxFragmentCollector inboxFragmentCollector = new InboxFragmentCollector(
          (InboxFragment) target, (Continuation) null, 0);
        v_2.o(coroutineScope, null, inboxFragmentCollector, 3);
        final InboxFragmentCollector inboxFragmentCollector2 = new InboxFragmentCollector(
          (InboxFragment) target, (Continuation) null, 1);
        v_2.o(coroutineScope, null, inboxFragmentCollector2, 3);
        result = Unit.INSTANCE;
        break;
      }
      case 7: {
        AppHelpersKt.throwOnFailure(value);
        // The scope must also be a d0_2; the connection it yields is handed to the Function1
        // target, whose return value becomes the result.
        final w1.l_2 transactionScope = (w1.l_2) scope;
        final c2.a_2 transaction = ((d0_2) transactionScope).d();
        result = ((Function1) target).invoke(transaction);
        break;
      }
      case 8: {
        final t_2 coroutineScope = (t_2) scope;
        AppHelpersKt.throwOnFailure(value);
        final ContactsSyncCoroutine contactsSyncCoroutine = new ContactsSyncCoroutine(
          (ProfileContactsSyncFragment) target, (Continuation) null, 0);
        v_2.o(coroutineScope, null, contactsSyncCoroutine, 3);
        final ContactsSyncCoroutine contactsSyncCoroutine2 = new ContactsSyncCoroutine(
          (ProfileContactsSyncFragment) target, (Continuation) null, 1);
        v_2.o(coroutineScope, null, contactsSyncCoroutine2, 3);
        result = Unit.INSTANCE;
        break;
      }
      default: {
        final t_2 coroutineScope = (t_2) scope;
        AppHelpersKt.throwOnFailure(value);
        // Kind 9 and any unknown kind pass four ProfileFragment helpers, kinds 0 to 3, to v_2.o.
        final ProfileFragmentCoroutine profileFragmentCoroutine = new ProfileFragmentCoroutine(
          (ProfileFragment) target, (Continuation) null, 0);
        v_2.o(coroutineScope, null, profileFragmentCoroutine, 3);
        final ProfileFragmentCoroutine profileFragmentCoroutine2 = new ProfileFragmentCoroutine(
          (ProfileFragment) target, (Continuation) null, 1);
        v_2.o(coroutineScope, null, profileFragmentCoroutine2, 3);
        final ProfileFragmentCoroutine profileFragmentCoroutine3 = new ProfileFragmentCoroutine(
          (ProfileFragment) target, (Continuation) null, 2);
        v_2.o(coroutineScope, null, profileFragmentCoroutine3, 3);
        final ProfileFragmentCoroutine profileFragmentCoroutine4 = new ProfileFragmentCoroutine(
          (ProfileFragment) target, (Continuation) null, 3);
        v_2.o(coroutineScope, null, profileFragmentCoroutine4, 3);
        result = Unit.INSTANCE;
        break;
      }

    }

    return result;
  }

  // Rethrows any throwable without declaring it.
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
