/*
 * Works as one tagged supplier: the constructor stores a kind number and a payload, and c()
 * switches on the kind, casts the payload to the type that branch expects and builds or runs one
 * thing from it. Branches either return a new object or act for their side effect and return the
 * shared d7.o_2.a value. The new objects include a view model, a database open helper, an array
 * iterator, a navigation controller restored from saved state and an encrypted preferences
 * wrapper. Nothing is cached, so every call repeats the work. A failed check passes a message to a
 * helper and then returns null.
 */
package androidx.lifecycle;

import android.content.SharedPreferences;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.BaseBundle;
import android.security.keystore.KeyGenParameterSpec;
import androidx.navigation.fragment.NavHostFragment;
import java.io.File;
import java.io.IOException;
import java.security.KeyStore;
import java.util.Arrays;
import javax.crypto.KeyGenerator;
import javax.net.ssl.SSLPeerUnverifiedException;

/**
 * Library copy, kept out of the build (tools/left-out.txt): the kinds of the merged t0_2 supplier
 * that are library lambdas nobody in the app constructs: lifecycle's SavedStateHandlesProvider
 * view model (0), activity (1), sqlite-framework's lazy open helper (3, 20), kotlin's array
 * iterator (5), navigation's back-stack SavedStateHandle, NavHostFragment controller and deep link
 * (11-13), OkHttp's handshake peer certificates and HTTP/2 stream (14, 22), Room (18, 21),
 * DataStore (19, 23), savedstate's Recreator (24) and security-crypto's EncryptedSharedPreferences
 * (default; the app builds its saved-login preferences in app.cache.ProfileStore). The libraries
 * are in the build.
 */
final class t0_2LibraryCases {
   /**
    * Chooses the branch of c(). Any value without its own case, such as 2, 4, 6 to 10 or 15 to 17,
    * falls to the default branch and builds encrypted preferences.
    */
   final int d;
   /**
    * Its runtime type must match d, since each branch casts it; a mismatched pair is accepted here
    * and fails with ClassCastException only when c() runs.
    */
   final Object e;

   t0_2LibraryCases(int kind, Object payload) {
      this.d = kind;
      this.e = payload;
   }

   /**
    * Returns Object so every kind can share one signature; the caller casts to what its kind
    * yields, for example an e7.c_2 over the array for kind 5 or an m1.p_2 for kind 13.
    */
   final Object c() {
      int k = d;
      // Read only by kind 18, where it stands for the true result.
      boolean z = true;
      switch (k) {
         case 0:
            // Kind 0 leaves all work to s0_2.e with the payload.
            return s0_2.e((e1_2) this.e);
         case 1: {
            b.j0_2 source = (b.j0_2) this.e;
            // A new b.h0_2 is made on each call, so two calls never return the same instance.
            return new b.h0_2(source);
         }
         case 3: {
            e2.h source = (e2.h) this.e;
            Context context = source.d;
            String name = source.e;
            a0.b_2 options = new a0.b_2(8, false);
            options.e = null;
            g.g_2 errorHandler = source.f;
            // The helper gets the source's context, name and error handler plus an options object
            // whose field e was cleared just before; write-ahead logging is then set from source.h
            // before the helper is returned.
            SQLiteOpenHelper db = new e2.g_2(context, name, options, errorHandler);
            db.setWriteAheadLoggingEnabled(source.h);
            return db;
         }
         case 5: {
            Object[] items = (Object[]) this.e;
            // getClass() throws NullPointerException on a null array, so a missing payload fails
            // here, before the iterator is made.
            items.getClass();
            return new e7.c_2(items);
         }
         case 11: {
            p1.c_2 entryImpl = ((m1.g_2) this.e).k;
            boolean isAdded = entryImpl.i;

            // The handle is only available between the entry being added and being destroyed;
            // outside that window the error is raised and null returned.
            if (isAdded) {
               // Any state other than DESTROYED passes once the entry is marked added in i.
               if (entryImpl.j.d != o_2.DESTROYED) {
                  // The handle is field b of the p1.b_2 view model returned by a provider built
                  // from entryImpl.a_3 and the lazily read entryImpl.m.
                  return ((p1.b_2) n4.g_2.e(entryImpl.a_3, (a1_2) entryImpl.m.getValue()).a(s7.t_2.a.b(p1.b_2.class))).b;
               }
            } else {
               a8.n_2.y("You cannot access the NavBackStackEntry's SavedStateHandle until it is added to the NavController's back stack (i.e., the Lifecycle of the NavBackStackEntry reaches the CREATED state).");
               return null;
            }

            // Reached only when the entry is added but already destroyed; the not-added case
            // returned above.
            a8.n_2.y("You cannot access the NavBackStackEntry's SavedStateHandle after the NavBackStackEntry is destroyed.");

            return null;
         }
         case 12: {
            NavHostFragment fragment = (NavHostFragment) this.e;
            // o() is the only attachment check; a null context ends the branch before any
            // controller exists.
            Context context = fragment.o();
            // The controller needs the fragment's context, so it cannot be built before attach.
            if (context == null) {
               a8.n_2.y("NavController cannot be created before the fragment is attached");
               return null;
            }
            m1.u_2 navController = new m1.u_2(context);
            // The inflater is read with getValue() only further down, and only when a graph id is
            // found.
            d7.l_2 navInflater = navController.h;
            p1.h controllerImpl = navController.b;
            a2.a_2 lifecycleObserver = controllerImpl.q_3;
            m1.h0_2 navigatorProvider = controllerImpl.r_3;
            // The lifecycle observer moves from the old owner to this fragment so the controller
            // follows one lifecycle; the same owner is skipped to avoid registering twice.
            if (!fragment.equals(controllerImpl.m)) {
               u_2 previousOwner = controllerImpl.m;
               if (previousOwner != null) {
                  w_2 previousLifecycle = previousOwner.j();
                  if (previousLifecycle != null) {
                     previousLifecycle.f(lifecycleObserver);
                  }
               }
               controllerImpl.m = fragment;
               // Recording the fragment in m first means the equality check above skips it on a
               // later call, so the observer is not added to fragment.T twice.
               fragment.T.a(lifecycleObserver);
            }
            d1_2 viewModelStore = fragment.h();
            m1.k_2 currentViewModel = controllerImpl.n;
            j1.d_2 factory = m1.l_2.a;
            j1.a_2 extras = j1.a_2.b;
            // Same null guard as in kind 5: each getClass() call here only forces a
            // NullPointerException if the value is null.
            factory.getClass();
            extras.getClass();
            // The provider reads the fragment's own store from h() with factory m1.l_2.a and
            // extras j1.a_2.b.
            a0.l_2 provider = new a0.l_2(viewModelStore, factory, extras);
            s7.u_2 reflectionFactory = s7.t_2.a;
            x7.d_2 viewModelClass = reflectionFactory.b(m1.k_2.class);
            // The lookup key is the fixed prefix plus this name, for example
            // androidx.lifecycle.ViewModelProvider.DefaultKey: followed by the class name of
            // m1.k_2; a class without a qualified name cannot form a key and ends the branch.
            String qualifiedName = viewModelClass.d();
            if (qualifiedName == null) {
               a8.n_2.u("Local and anonymous classes can not be ViewModels");
               return null;
            }
            // The view model is swapped only when the store holds a different one, and this has to
            // happen before any graph or back stack exists.
            if (!s7.k_2.a(currentViewModel,
                    (m1.k_2) provider.I(viewModelClass, "androidx.lifecycle.ViewModelProvider.DefaultKey:".concat(qualifiedName)))) {
               // A non-empty controllerImpl.f means the swap comes too late, so it is refused with
               // the setGraph message and null is returned.
               if (!controllerImpl.f.isEmpty()) {
                  a8.n_2.y("ViewModelStore should be set before setGraph call");
                  return null;
               }
               // The replacement is fetched through a fresh provider with the same store, factory,
               // extras and key, and stored in controllerImpl.n.
               a0.l_2 newProvider = new a0.l_2(viewModelStore, factory, extras);
               x7.d_2 newViewModelClass = reflectionFactory.b(m1.k_2.class);
               String newQualifiedName = newViewModelClass.d();
               if (newQualifiedName == null) {
                  a8.n_2.u("Local and anonymous classes can not be ViewModels");
                  return null;
               }
               controllerImpl.n = (m1.k_2) newProvider.I(newViewModelClass,
                       "androidx.lifecycle.ViewModelProvider.DefaultKey:".concat(newQualifiedName));
            }

            Context dialogContext = fragment.W();
            f1.u0_2 dialogFragmentManager = fragment.n();
            dialogFragmentManager.getClass();
            // The dialog navigator is added first, then the fragment navigator with the container
            // id; both take the context from W() and the manager from n().
            navigatorProvider.a(new o1.d_2(dialogContext, dialogFragmentManager));
            Context fragmentContext = fragment.W();
            f1.u0_2 fragmentManager = fragment.n();
            fragmentManager.getClass();
            int fragmentId = fragment.B;
            // A fragment id of 0 or -1 means the fragment has no usable id, so the default
            // container id is used.
            int containerId = fragmentId == 0 || fragmentId == -1 ? R.id.nav_host_fragment_container : fragmentId;
            // For example, an id of 0 selects R.id.nav_host_fragment_container, while an id of 7
            // is passed through unchanged.
            navigatorProvider.a(new o1.h(fragmentContext, fragmentManager, containerId));

            // Restoring happens only when saved state exists; the class loader is set first so
            // parcelables nested in the bundle can be read.
            Bundle savedState = ((y2.u_2) fragment.X.e).a("android-support-nav:fragment:navControllerState");
            if (savedState != null) {
               savedState.setClassLoader(context.getClassLoader());
               LinkedHashMap backStackStates = controllerImpl.l;
               Bundle navigatorState;
               if (savedState.containsKey("android-support-nav:controller:navigatorState")) {
                  navigatorState = savedState.getBundle("android-support-nav:controller:navigatorState");
                  // A key that is present but holds null counts as corrupt state and raises an
                  // error instead of being treated as absent.
                  if (navigatorState == null) {
                     n0.b2_2.B("android-support-nav:controller:navigatorState");
                     throw null;
                  }
               } else {
                  navigatorState = null;
               }
               // The navigator bundle goes to controllerImpl.d and the back-stack bundle list goes
               // to controllerImpl.e as an array; either one is null when its key is absent.
               controllerImpl.d = navigatorState;
               controllerImpl.e = savedState.containsKey("android-support-nav:controller:backStack")
                       ? (Bundle[]) o1.e_2.v("android-support-nav:controller:backStack", savedState)
                       .toArray(new Bundle[0]) : null;
               // The old per-id states are dropped before refilling, so only ids from this bundle
               // remain in l; controllerImpl.k is not cleared here, so restored pairs are added to
               // it or replace entries with the same destination id.
               backStackStates.clear();
               // Both keys must be present; with only one of them, no destination-to-id pairs are
               // restored.
               if (savedState.containsKey("android-support-nav:controller:backStackDestIds")
                       && savedState.containsKey("android-support-nav:controller:backStackIds")) {
                  int[] destIds = savedState.getIntArray("android-support-nav:controller:backStackDestIds");
                  if (destIds == null) {
                     n0.b2_2.B("android-support-nav:controller:backStackDestIds");
                     throw null;
                  }
                  List backStackIds = savedState.getStringArrayList("android-support-nav:controller:backStackIds");
                  if (backStackIds == null) {
                     n0.b2_2.B("android-support-nav:controller:backStackIds");
                     throw null;
                  }
                  int index = 0;
                  // destIds and backStackIds are parallel lists read by the same index, so
                  // backStackIds must be at least as long as destIds; an empty string is stored as
                  // null.
                  for (int destId : destIds) {
                     // For example, destIds [10, 20] with backStackIds ["a", ""] maps 10 to a and
                     // 20 to null.
                     int nextIndex = index + 1;
                     Integer destinationKey = destId;
                     controllerImpl.k.put(destinationKey,
                             !s7.k_2.a(backStackIds.get(index), "")
                             ? (String) backStackIds.get(index) : null);
                     index = nextIndex;
                  }
               }
               if (savedState.containsKey("android-support-nav:controller:backStackStates")) {
                  Iterable stateIds = savedState.getStringArrayList("android-support-nav:controller:backStackStates");
                  if (stateIds == null) {
                     n0.b2_2.B("android-support-nav:controller:backStackStates");
                     throw null;
                  }
                  // Ids listed without their own entry bundle are skipped, not restored as empty.
                  for (String stateId : (Iterable<String>) stateIds) {
                     if (savedState.containsKey("android-support-nav:controller:backStackStates:" + stateId)) {
                        // Each id that has its own key becomes a deque of m1.h entries, sized to
                        // the list and kept in bundle order; a repeated id replaces the deque
                        // stored before it.
                        List entryStates = o1.e_2.v("android-support-nav:controller:backStackStates:" + stateId, savedState);
                        int size = entryStates.size();
                        e7.k_2 entryDeque = new e7.k_2(size);
                        for (Bundle entryState : (List<Bundle>) entryStates) {
                           entryDeque.addLast(new m1.h(entryState));
                        }
                        backStackStates.put(stateId, entryDeque);
                     }
                  }
               }
               // Reading with both defaults tells a missing key apart from a stored false. Missing
               // gives false, then true, so null, so false. Stored true gives true.
               boolean deepLinkHandled = savedState.getBoolean("android-support-nav:controller:deepLinkHandled", false);
               Boolean storedDeepLinkHandled;
               if (!deepLinkHandled && savedState.getBoolean("android-support-nav:controller:deepLinkHandled", true)) {
                  storedDeepLinkHandled = null;
               } else {
                  storedDeepLinkHandled = deepLinkHandled;
               }
               navController.e = storedDeepLinkHandled != null ? storedDeepLinkHandled.booleanValue() : false;
            }

            ((y2.u_2) fragment.X.e).f("android-support-nav:fragment:navControllerState", new f1.h0_2(2, navController));
            // A graph id kept in saved state overrides the arguments; the provider below writes it
            // back on the next save.
            BaseBundle graphState = ((y2.u_2) fragment.X.e).a("android-support-nav:fragment:graphId");
            if (graphState != null) {
               fragment.f0 = graphState.getInt("android-support-nav:fragment:graphId");
            }
            ((y2.u_2) fragment.X.e).f("android-support-nav:fragment:graphId", new f1.h0_2(3, fragment));
            int graphId = fragment.f0;
            // 0 means no graph. The saved id wins, then the argument id; with neither, no graph is
            // set and the caller must set one.
            if (graphId != 0) {
               controllerImpl.p(((m1.v_2) navInflater.getValue()).b(graphId), null);
            } else {
               // Arguments are read only when no saved graph id exists; missing arguments give
               // graph id 0 and no start arguments, so no graph is set.
               Bundle arguments = fragment.i;
               int argumentGraphId;
               if (arguments != null) {
                  argumentGraphId = arguments.getInt("android-support-nav:fragment:graphId");
               } else {
                  argumentGraphId = 0;
               }
               Bundle startDestinationArgs = arguments != null
                       ? arguments.getBundle("android-support-nav:fragment:startDestinationArgs") : null;
               if (argumentGraphId != 0) {
                  // The start-destination arguments travel only with the argument graph; the saved
                  // graph id above is set with null.
                  controllerImpl.p(((m1.v_2) navInflater.getValue()).b(argumentGraphId), startDestinationArgs);
               }
            }
            return navController;
         }
         case 13:
            // Kind 13 builds an m1.p_2 from the payload string alone, with both other arguments
            // null.
            return new m1.p_2((String) this.e, null, null);
         case 14: {
            r7.a_2 supplier = (r7.a_2) this.e;
            // A peer verification failure yields an empty list; any other exception still
            // propagates.
            try {
               // makes the checked catch legal; the supplier may throw it undeclared
               if (false) {
                  throw (SSLPeerUnverifiedException) null;
               }
               return (List) supplier.c();
            } catch (SSLPeerUnverifiedException exception) {
               // The same static e7.v_2.d is returned on every such failure.
               return e7.v_2.d;
            }
         }
         case 18: {
            u1.t_2 database = ((u1.f_2) this.e).a;
            // True when database.i() is false or database.k() is true; false only when i() is true
            // and k() is false.
            return !database.i() || database.k() ? z : false;
         }
         case 19: {
            // Kind 19 only drops the file's absolute path from v0.d0_2.c; the file itself is not
            // touched.
            File file = (File) this.e;

            // The path map is shared, so removal holds the same lock as its other users.
            synchronized (v0.d0_2.d) {
               v0.d0_2.c.remove(file.getAbsolutePath());
            }

            return d7.o_2.a;
         }
         case 20:
            // Kind 20 passes the name :memory:, which SQLite treats as an in-memory database with
            // no file.
            return ((o4.d_2) this.e).d(":memory:");
         case 21:
            return ((w1.s_2) this.e).d.d(((w1.s_2) this.e).e);
         case 22: {
            xa.p_2 stream = (xa.p_2) this.e;
            stream.getClass();

            try {
               // If the write fails, the stream is closed with PROTOCOL_ERROR as both codes and
               // the IOException attached.
               stream.z.x(2, 0, false);
            } catch (IOException exception) {
               xa.b_2 protocolError = xa.b_2.PROTOCOL_ERROR;
               stream.a(protocolError, protocolError, exception);
            }

            // d7.o_2.a is returned whether or not the write failed, so the result does not show
            // the failure.
            return d7.o_2.a;
         }
         case 23: {
            File file = (File) ((e4.b_2) this.e).c();
            String name = file.getName();
            name.getClass();

            // Only files whose extension is preferences_pb are accepted; any other name raises an
            // error.
            if (fa.j_2.p0(name, '.', "").equals("preferences_pb")) {
               // For example, settings.preferences_pb is returned as an absolute file, while
               // settings.json or a name with no dot is rejected.
               return file.getAbsoluteFile();
            } else {
               gb.k_2.u(file, " does not match required extension for Preferences file: preferences_pb", "File extension for file: ");
               return null;
            }
         }
         case 24: {
            z1.d_2 owner = (z1.d_2) this.e;
            // Kind 24 hands owner.j().a a new z1.a_2 built from the owner itself, so the added
            // object refers back to the owner it is added to.
            owner.j().a(new z1.a_2(0, owner));

            return d7.o_2.a;
         }
         default: {
            try {
               Context context = (Context) this.e;
               // The key spec comes from the static b2.e_2.a, not from the payload, which only
               // supplies the Context.
               KeyGenParameterSpec spec = b2.e_2.a;
               // The master key must be AES-256, GCM, usable for both encrypt and decrypt (3 is
               // PURPOSE_ENCRYPT | PURPOSE_DECRYPT), NoPadding, and with at least a one-second
               // validity if authentication is required. Any mismatch stops here.
               if (spec.getKeySize() != 256) {
                  s6.a_2.e("invalid key size, want 256 bits got ", spec.getKeySize(), " bits");
                  return null;
               }

               if (!Arrays.equals(spec.getBlockModes(), new String[]{"GCM"})) {
                  a8.n_2.z(Arrays.toString(spec.getBlockModes()), "invalid block mode, want GCM got ");
                  return null;
               }

               if (spec.getPurposes() != 3) {
                  a8.n_2.q(spec.getPurposes(), "invalid purposes mode, want PURPOSE_ENCRYPT | PURPOSE_DECRYPT got ");
                  return null;
               }

               if (!Arrays.equals(spec.getEncryptionPaddings(), new String[]{"NoPadding"})) {
                  a8.n_2.z(Arrays.toString(spec.getEncryptionPaddings()), "invalid padding mode, want NoPadding got ");
                  return null;
               }

               // For example, authentication required with a validity of 0 seconds is rejected,
               // while 30 seconds, or no authentication at all, passes.
               if (spec.isUserAuthenticationRequired() && spec.getUserAuthenticationValidityDurationSeconds() < 1) {
                  a8.n_2.u("per-operation authentication is not supported (UserAuthenticationValidityDurationSeconds must be >0)");
                  return null;
               }

               String alias = spec.getKeystoreAlias();
               KeyStore keyStore = KeyStore.getInstance("AndroidKeyStore");
               // load(null) opens the Android keystore without a stream or password, which it
               // needs before aliases can be checked.
               keyStore.load(null);

               // The key is generated only when the alias is missing, so later runs reuse it and
               // can still decrypt existing data.
               if (!keyStore.containsAlias(alias)) {
                  KeyGenerator generator = KeyGenerator.getInstance("AES", "AndroidKeyStore");
                  generator.init(spec);
                  generator.generateKey();
               }

               String keystoreAlias = spec.getKeystoreAlias();
               // The alias must be non-null here; the getClass() call throws NullPointerException
               // before any URI is built from it.
               keystoreAlias.getClass();

               // Preference keys use deterministic AES256-SIV so the same key name always encrypts
               // the same way and can be looked up; values use AES256-GCM.
               b2.b_2 keyTemplate = b2.b_2.AES256_SIV;
               b2.c_2 valueTemplate = b2.c_2.AES256_GCM;

               // reading the field initialises its class
               int configMarker = m6.a_2.a;
               k6.d_2[] primitiveFactories = {new k6.d_2(9, j6.c_2.class)};
               j6.k_2.f(new k6.f_2(q6.y_2.class, primitiveFactories, 8), true);
               j6.k_2.g(new m6.c_2());
               k6.a_2.a();

               a3.d_2 configBuilder = new a3.d_2(8);
               // The builder is filled in a fixed order, template value, preference name, then
               // master-key URI, and d() is called only once all three are set.
               configBuilder.i = keyTemplate.d;
               // Each keyset is kept in preferences under its own name, wrapped by the keystore
               // master key the URI points to.
               configBuilder.H(context, "__androidx_security_crypto_encrypted_prefs_key_keyset__");
               String masterKeyUri = "android-keystore://".concat(keystoreAlias);

               if (!masterKeyUri.startsWith("android-keystore://")) {
                  a8.n_2.u("key URI must start with android-keystore://");
                  return null;
               }

               configBuilder.e = masterKeyUri;
               l.o_2 keyHandle = configBuilder.d();
               a0.b_2 keySetHandle;
               // The keyset handle is read while holding the lock on its manager.
               synchronized (keyHandle) {
                  keySetHandle = ((a0.b_2) keyHandle.e).o();
               }

               // The value keyset repeats the same steps with the GCM template and its own
               // preference name, under the same master-key alias, so both keysets depend on one
               // keystore key.
               a3.d_2 valueConfigBuilder = new a3.d_2(8);
               valueConfigBuilder.i = valueTemplate.d;
               valueConfigBuilder.H(context, "__androidx_security_crypto_encrypted_prefs_value_keyset__");
               String valueMasterKeyUri = "android-keystore://".concat(keystoreAlias);

               if (!valueMasterKeyUri.startsWith("android-keystore://")) {
                  a8.n_2.u("key URI must start with android-keystore://");
                  return null;
               }

               valueConfigBuilder.e = valueMasterKeyUri;
               l.o_2 valueKeyHandle = valueConfigBuilder.d();
               a0.b_2 valueKeySetHandle;
               synchronized (valueKeyHandle) {
                  valueKeySetHandle = ((a0.b_2) valueKeyHandle.e).o();
               }

               // aead comes from the key-name keyset (SIV) and daead from the value keyset (GCM).
               j6.c_2 aead = (j6.c_2) keySetHandle.p(j6.c_2.class);
               j6.a_2 daead = (j6.a_2) valueKeySetHandle.p(j6.a_2.class);
               // Mode 0 is Context.MODE_PRIVATE, so the preferences file holding the encrypted
               // entries is readable only by this app.
               SharedPreferences sharedPreferences = context.getSharedPreferences("taldetor_saved_login", 0);

               // The value primitive daead goes before the key-name primitive aead in the
               // arguments.
               return new b2.d_2(sharedPreferences, daead, aead);
            } catch (Throwable thrown) {
               // Checked keystore and crypto exceptions propagate unchanged and unwrapped.
               throw sneakyThrow(thrown);
            }
         }
      }
   }
   // rethrows checked keystore exceptions without declaring them
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      // The cast to T is erased at run time, so the original Throwable is thrown unchanged; the
      // RuntimeException return type only lets callers write throw in front.
      throw (T) thrown;
   }
}
