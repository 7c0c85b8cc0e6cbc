/*
 * Starts a fragment's background coroutines: create binds a fresh copy to a coroutine scope,
 * invoke makes such a copy and runs it once, and invokeSuspend launches that kind's coroutines
 * into the scope and returns Unit without suspending. The three methods switch on the same kind
 * values. The settings screen gets one coroutine, the profile screen four, and each other screen
 * two, each built with the fragment and a null continuation and numbered from 0.
 */
package app.soldebex.ui;


import com.taldetor.sms.ui.soldebex.SoldeBexFragment;
import com.taldetor.sms.ui.soldebex.SoldeBexSettingsFragment;
import com.taldetor.sms.ui.defaultsms.DefaultSmsTemplatesFragment;
import com.taldetor.sms.ui.home.HomeFragment;
import com.taldetor.sms.ui.inbox.InboxFragment;
import com.taldetor.sms.ui.profile.ProfileContactsSyncFragment;
import com.taldetor.sms.ui.profile.ProfileFragment;

import kotlinx.coroutines.CoroutineScope;
import coroutines.CoroutineLauncher;


import kotlin.Unit;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function2;

import u3.DefaultSmsTemplatesFragmentCollector;


import app.home.HomeObserverCoroutine;

import app.session.AppHelpersKt;


import app.inbox2.InboxFragmentCollector;

import app.profile.ContactsSyncCoroutine;
import app.profile.ProfileFragmentCoroutine;

/**
 * One suspend lambda for ten kinds; kind decides both how target is cast and what invokeSuspend
 * runs. Kinds 5 and 7 come only from the typed constructors.
 * Kinds 3, 5 and 7 are library lambdas (lifecycle, Room); they are kept in
 * SoldeBexSuspendLambdaLibraryCases, out of the build, and nothing in the app constructs them.
 */
public final class SoldeBexSuspendLambda extends SuspendLambda implements Function2<Object, Object, Object> {
  /**
   * Fixed per instance; create passes the matching value to each copy, except the default branch,
   * which writes 9.
   */
  public final int kind;
  /**
   * Cast to the kind's fragment type in create and invokeSuspend; a target of the wrong type
   * throws ClassCastException there.
   */
  public final Object target;
  /**
   * Null on constructor-built instances; create sets it on each copy, and invokeSuspend launches
   * into it.
   */
  public Object scope;

  public SoldeBexSuspendLambda(Object target, Continuation continuation, int kind) {
    // Arity 2 matches the Function2 shape: a scope and a continuation.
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
        // The scope is stored on the copy, not on this object.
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
      case 4:
        final SoldeBexSuspendLambda suspendLambda5 = new SoldeBexSuspendLambda(
          (HomeFragment) target, continuation, 4);
        suspendLambda5.scope = value;
        created = suspendLambda5;
        break;
      case 6:
        final SoldeBexSuspendLambda suspendLambda7 = new SoldeBexSuspendLambda(
          (InboxFragment) target, continuation, 6);
        suspendLambda7.scope = value;
        created = suspendLambda7;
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

    // Every kind here discards what invokeSuspend produces and returns Unit (kinds 3, 5 and 7,
    // which return it, are the library copy's).
    switch (kind) {
      case 0:
        // create builds the copy that actually runs; value2 becomes its continuation.
        lambda = create((CoroutineScope) value, (Continuation) value2);
        // Unit is passed as the first resume value.
        result = Unit.INSTANCE;
        ((SoldeBexSuspendLambda) lambda).invokeSuspend(result);
        break;
      case 1:
        lambda = create((CoroutineScope) value, (Continuation) value2);
        result = Unit.INSTANCE;
        ((SoldeBexSuspendLambda) lambda).invokeSuspend(result);
        break;
      case 2:
        lambda = create((CoroutineScope) value, (Continuation) value2);
        result = Unit.INSTANCE;
        ((SoldeBexSuspendLambda) lambda).invokeSuspend(result);
        break;
      case 4:
        lambda = create((CoroutineScope) value, (Continuation) value2);
        result = Unit.INSTANCE;
        ((SoldeBexSuspendLambda) lambda).invokeSuspend(result);
        break;
      case 6:
        lambda = create((CoroutineScope) value, (Continuation) value2);
        result = Unit.INSTANCE;
        ((SoldeBexSuspendLambda) lambda).invokeSuspend(result);
        break;
      case 8:
        lambda = create((CoroutineScope) value, (Continuation) value2);
        result = Unit.INSTANCE;
        ((SoldeBexSuspendLambda) lambda).invokeSuspend(result);
        break;
      default:
        lambda = create((CoroutineScope) value, (Continuation) value2);
        result = Unit.INSTANCE;
        ((SoldeBexSuspendLambda) lambda).invokeSuspend(result);
        break;

    }

    return result;
  }

  @Override
  public final Object invokeSuspend(Object value) {
    Object result;

    // Kind is the only thing branched on; no branch keeps a resume step, since none suspends.
    switch (kind) {
      case 0: {
        final CoroutineScope coroutineScope = (CoroutineScope) scope;
        // The scope is read before the value check, but nothing is launched until the check
        // returns.
        AppHelpersKt.throwOnFailure(value);
        final SoldeBexFragmentCollector soldeBexFragmentCollector = new SoldeBexFragmentCollector(
          (SoldeBexFragment) target, (Continuation) null, 0);
        // Collector 0 is launched before collector 1; both share this scope and the same fragment.
        CoroutineLauncher.launch(coroutineScope, null, soldeBexFragmentCollector, 3);
        final SoldeBexFragmentCollector soldeBexFragmentCollector2 = new SoldeBexFragmentCollector(
          (SoldeBexFragment) target, (Continuation) null, 1);
        CoroutineLauncher.launch(coroutineScope, null, soldeBexFragmentCollector2, 3);
        // Unit is returned straight after launching; the collectors are not awaited here.
        result = Unit.INSTANCE;
        break;
      }
      case 1: {
        final CoroutineScope coroutineScope = (CoroutineScope) scope;
        AppHelpersKt.throwOnFailure(value);
        final SoldeBexSettingsFragmentCollector soldeBexSettingsFragmentCollector = new SoldeBexSettingsFragmentCollector(
          (SoldeBexSettingsFragment) target, (Continuation) null, 0);
        // The settings screen gets a single collector, kind 0.
        CoroutineLauncher.launch(coroutineScope, null, soldeBexSettingsFragmentCollector, 3);
        result = Unit.INSTANCE;
        break;
      }
      case 2: {
        final CoroutineScope coroutineScope = (CoroutineScope) scope;
        AppHelpersKt.throwOnFailure(value);
        final DefaultSmsTemplatesFragmentCollector defaultSmsTemplatesFragmentCollector = new DefaultSmsTemplatesFragmentCollector(
          (DefaultSmsTemplatesFragment) target, (Continuation) null, 0);
        // Same two-job pattern as kind 0, for the default SMS templates screen.
        CoroutineLauncher.launch(coroutineScope, null, defaultSmsTemplatesFragmentCollector, 3);
        final DefaultSmsTemplatesFragmentCollector defaultSmsTemplatesFragmentCollector2 = new DefaultSmsTemplatesFragmentCollector(
          (DefaultSmsTemplatesFragment) target, (Continuation) null, 1);
        CoroutineLauncher.launch(coroutineScope, null, defaultSmsTemplatesFragmentCollector2, 3);
        result = Unit.INSTANCE;
        break;
      }
      case 4: {
        final CoroutineScope coroutineScope = (CoroutineScope) scope;
        AppHelpersKt.throwOnFailure(value);
        final HomeObserverCoroutine coroutine = new HomeObserverCoroutine((HomeFragment) target,
                                                                          (Continuation) null, 0);
        // HomeObserverCoroutine kinds 0 and 1 are launched in that order into the one scope.
        CoroutineLauncher.launch(coroutineScope, null, coroutine, 3);
        final HomeObserverCoroutine ownerField = new HomeObserverCoroutine((HomeFragment) target,
                                                                           (Continuation) null, 1);
        CoroutineLauncher.launch(coroutineScope, null, ownerField, 3);
        result = Unit.INSTANCE;
        break;
      }
      case 6: {
        final CoroutineScope coroutineScope = (CoroutineScope) scope;
        AppHelpersKt.throwOnFailure(value);
        final InboxFragmentCollector inboxFragmentCollector = new InboxFragmentCollector(
          (InboxFragment) target, (Continuation) null, 0);
        // Two InboxFragmentCollector jobs, kinds 0 then 1, share the fragment and scope.
        CoroutineLauncher.launch(coroutineScope, null, inboxFragmentCollector, 3);
        final InboxFragmentCollector inboxFragmentCollector2 = new InboxFragmentCollector(
          (InboxFragment) target, (Continuation) null, 1);
        CoroutineLauncher.launch(coroutineScope, null, inboxFragmentCollector2, 3);
        result = Unit.INSTANCE;
        break;
      }
      case 8: {
        final CoroutineScope coroutineScope = (CoroutineScope) scope;
        AppHelpersKt.throwOnFailure(value);
        final ContactsSyncCoroutine contactsSyncCoroutine = new ContactsSyncCoroutine(
          (ProfileContactsSyncFragment) target, (Continuation) null, 0);
        // ContactsSyncCoroutine kinds 0 and 1 are launched in order into the scope.
        CoroutineLauncher.launch(coroutineScope, null, contactsSyncCoroutine, 3);
        final ContactsSyncCoroutine contactsSyncCoroutine2 = new ContactsSyncCoroutine(
          (ProfileContactsSyncFragment) target, (Continuation) null, 1);
        CoroutineLauncher.launch(coroutineScope, null, contactsSyncCoroutine2, 3);
        result = Unit.INSTANCE;
        break;
      }
      // Every kind not matched above, kind 9 included, lands here and launches four
      // ProfileFragmentCoroutine jobs, kinds 0 to 3 in order, differing only in that kind
      // argument.
      default: {
        final CoroutineScope coroutineScope = (CoroutineScope) scope;
        AppHelpersKt.throwOnFailure(value);
        final ProfileFragmentCoroutine profileFragmentCoroutine = new ProfileFragmentCoroutine(
          (ProfileFragment) target, (Continuation) null, 0);
        CoroutineLauncher.launch(coroutineScope, null, profileFragmentCoroutine, 3);
        final ProfileFragmentCoroutine profileFragmentCoroutine2 = new ProfileFragmentCoroutine(
          (ProfileFragment) target, (Continuation) null, 1);
        CoroutineLauncher.launch(coroutineScope, null, profileFragmentCoroutine2, 3);
        final ProfileFragmentCoroutine profileFragmentCoroutine3 = new ProfileFragmentCoroutine(
          (ProfileFragment) target, (Continuation) null, 2);
        CoroutineLauncher.launch(coroutineScope, null, profileFragmentCoroutine3, 3);
        final ProfileFragmentCoroutine profileFragmentCoroutine4 = new ProfileFragmentCoroutine(
          (ProfileFragment) target, (Continuation) null, 3);
        CoroutineLauncher.launch(coroutineScope, null, profileFragmentCoroutine4, 3);
        result = Unit.INSTANCE;
        break;
      }

    }

    return result;
  }

}
