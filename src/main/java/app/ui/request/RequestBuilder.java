/*
 * One class carries four unrelated jobs, each started by its own constructor and served by its own
 * methods. The no-argument constructor, with header, method and tag, shapes an HTTP request. The
 * Map constructor, with set, keeps saved values and mirrors them into state flows. The producers
 * constructor, with getValue, creates a view model on first read and caches it in tags. The visit
 * methods pass annotation arguments on to the binding in target, and visitEnd stores a finished
 * annotation. Nothing checks which constructor ran.
 */
package app.ui.request;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;

import app.fragment.FilterConfirmListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import app.check.Checks;
import app.collections.ListUtils;
import app.constants.AnnotationConstant;
import app.constants.ClassLiteral;
import app.defaults.EmptyTags;
import app.descriptors.AnnotationInfo;
import app.extras.Extras;

import app.flow2.MutableStateFlow;
import app.flow2.TemplatesState;

import app.detail.LbsDetailBinding;

import app.functions.Producer;
import app.headers.HeaderChecks;
import app.lazy.LazyValue;
import app.names.QualifiedId;
import app.names.SimpleName;
import app.net.HeadersBuilder;
import app.reflect.ReflectionSupport;
import app.resolve.ResolverComponents;
import app.resolve.TypeParameterLookup;
import app.tags.TagMap;
import app.types.ClassRef;

import app.util.AppUtils;

import app.viewmodel.ViewModelLookup;
import app.visitors.ArgumentVisitor;
import app.visitors.ArrayArgumentVisitor;

import app.net.SyncFlowProvider;

/*
 * Library copy, kept out of the build (tools/left-out.txt): the library classes R8 merged with the
 * screens' view binding app.ui.RequestBuilder (built with RequestBuilder(int), in the build):
 * OkHttp's Request.Builder (the no-argument constructor, header, method, tag), lifecycle's
 * SavedStateHandle (the Map constructor and set), lifecycle's ViewModelLazy (the producers
 * constructor and getValue), and kotlin-reflect's annotation-argument visitor and lazy Java
 * resolver context. All these libraries are in the build; the app calls them directly.
 */

/**
 * Every field is declared as Object and means something different depending on which constructor
 * built the instance. Each method casts the fields to the types its own constructor stores, so
 * calling it on an instance built another way throws ClassCastException.
 */
public final class RequestBuilder implements LazyValue, ArgumentVisitor
{
  /**
   * tags holds the tag map for a request, a FilterConfirmListener in the Map form, the view-model
   * cache in the producers form, and a ToolbarBinding in the resolver form; visitEnd reads it as a
   * list.
   */
  public Object tags;
  /**
   * method holds the HTTP method string, the store producer, an empty map, or the type-parameter
   * lookup; visitEnd reads it as a binding.
   */
  public Object method;
  /**
   * headers holds the header list, the factory producer, an empty map of flows, or the defaults.
   */
  public Object headers;
  /**
   * target holds the saved map, the view-model class, or the resolver components; the no-argument
   * form leaves it null.
   */
  public Object target;
  /**
   * body holds the request body, the extras producer, an empty map of flows, or the same defaults
   * as headers.
   */
  public Object body;

  /**
   * Target gets its own insertion-ordered copy of the map. Method, headers and body start as empty
   * maps because set() reads headers and body as maps.
   */
  public RequestBuilder(Map map) {
    // LinkedHashMap's copy constructor keeps the caller's order, and later changes to either map
    // do not reach the other.
    target = new LinkedHashMap<>(map);
    method = new LinkedHashMap<>();
    headers = new LinkedHashMap<>();
    body = new LinkedHashMap<>();
    tags = new FilterConfirmListener(1, this);
  }

  /**
   * Both checks run before anything is removed, so a rejected name or value never drops the
   * existing entries. Removing first makes this replace every earlier value for the name instead
   * of appending to them.
   */
  public void header(String name, String value) {
    // Only the no-argument constructor puts a HeadersBuilder in headers, so on other forms this
    // cast throws. Example: header("Accept", "a") then header("Accept", "b") leaves only Accept:
    // b.
    HeadersBuilder headerList = (HeadersBuilder) headers;
    HeaderChecks.checkName(name);
    HeaderChecks.checkValue(value, name);
    headerList.removeAll(name);
    HeaderChecks.addLenient(headerList, name, value);
  }

  /**
   * An empty method is rejected outright. POST, PUT, PATCH, PROPPATCH, QUERY and REPORT need a
   * non-null body, and any non-null body must pass permitsRequestBody. The fields change only
   * after every check passes.
   */
  public void method(String method, SyncFlowProvider body) {
    if (method.length() > 0) {
      if (body == null) {
        // Example: method("DELETE", null) passes, since DELETE is not in this list, while
        // method("PUT", null) fails with method PUT must have a request body.
        if (method.equals("POST") || method.equals("PUT") || method.equals("PATCH") || method.equals("PROPPATCH")
            || method.equals("QUERY") || method.equals("REPORT")) {
          Checks.fail(androidx.datastore.preferences.protobuf.c_2.p("method ", method, " must have a request body."));
          return;
        }
      } else if (!AppUtils.permitsRequestBody(method)) {
        Checks.fail(androidx.datastore.preferences.protobuf.c_2.p("method ", method, " must not have a request body."));
        return;
      }
      // method and body are set together, so each accepted call replaces any earlier body, with
      // null as well.
      this.method = method;
      this.body = body;
      return;
    }
    Checks.failWith("method.isEmpty() == true");
  }

  /**
   * The value always lands in target. It is pushed to a state flow only when headers or body holds
   * one under the same key, and a key in both updates both flows.
   */
  public void set(Object value, String key) {
    ((LinkedHashMap) target).put(key, value);
    // The Map constructor leaves both flow maps empty, so until flows are put in them, set only
    // writes target.
    TemplatesState flow = (TemplatesState) ((LinkedHashMap) headers).get(key);
    if (flow != null) {
      ((MutableStateFlow) flow).setValue(value);
    }
    TemplatesState stateFlow = (TemplatesState) ((LinkedHashMap) body).get(key);
    if (stateFlow != null) {
      ((MutableStateFlow) stateFlow).setValue(value);
    }
  }

  /**
   * Each call replaces tags with the map returned by with(), so the previous map is not mutated
   * here.
   */
  public void tag(Class type, Object tag) {
    // The Java class is turned into a Kotlin class reference, which keys the tag map.
    ClassRef classRef = ReflectionSupport.factory.getKotlinClass(type);
    tags = ((TagMap) tags).with(classRef, tag);
  }

  // Creates the view model on first access and caches it.
  @Override
  public Object getValue() {
    // Tags doubles as the cache, and null means not created yet. The three producers run only on
    // that first pass, in store, factory, extras order.
    ViewModel cached = (ViewModel) tags;
    if (cached == null) {
      // A later call finds tags set and returns it without running any producer.
      ViewModelStore store = (ViewModelStore) ((Producer) method).produce();
      ViewModelProvider.Factory factory = (ViewModelProvider.Factory) ((Producer) headers).produce();
      Extras extras = (Extras) ((Producer) body).produce();
      ViewModelLookup provider = new ViewModelLookup(store, factory, extras);
      ClassRef viewModelClass = (ClassRef) target;
      String qualifiedName = viewModelClass.getQualifiedName();
      if (qualifiedName != null) {
        // For a class named com.example.MainViewModel the key is
        // "androidx.lifecycle.ViewModelProvider.DefaultKey:com.example.MainViewModel".
        return tags = provider.getViewModel(viewModelClass, "androidx.lifecycle.ViewModelProvider.DefaultKey:".concat(qualifiedName));
      }
      // A null qualified name marks a local or anonymous class. That case reaches the failure and
      // returns null without caching.
      Checks.failWith("Local and anonymous classes can not be ViewModels");
      cached = null;
    }
    return cached;
  }

  // Stores the single collected annotation under the argument name.
  @Override
  public void visitEnd() {
    ((LbsDetailBinding) method).finishArguments();
    // By this point, finishArguments has run on the binding in method. The value then goes into
    // the arguments map of the binding in headers, keyed by the name held in body.
    LbsDetailBinding owner = (LbsDetailBinding) headers;
    SimpleName name = (SimpleName) body;
    AnnotationConstant value = new AnnotationConstant((AnnotationInfo) ListUtils.single((ArrayList) tags));
    ((HashMap) owner.arguments).put(name, value);
  }

  /**
   * These visit methods hand each argument unchanged to the binding held in target.
   */
  @Override
  public void visit(SimpleName name, Object value) {
    ((LbsDetailBinding) target).putValue(name, value);
  }

  @Override
  public void visitEnum(SimpleName name, QualifiedId enumClassId, SimpleName entryName) {
    ((LbsDetailBinding) target).putEnum(name, enumClassId, entryName);
  }

  @Override
  public void visitClassLiteral(SimpleName name, ClassLiteral value) {
    ((LbsDetailBinding) target).putClassLiteral(name, value);
  }

  @Override
  public ArrayArgumentVisitor visitArray(SimpleName name) {
    // The returned visitor comes from the binding, so the array's elements are read by it, not by
    // this instance.
    return ((LbsDetailBinding) target).openArray(name);
  }

  @Override
  public ArgumentVisitor visitAnnotation(QualifiedId classId, SimpleName name) {
    // Nested annotation arguments are likewise visited by the binding's own visitor.
    return ((LbsDetailBinding) target).openAnnotation(classId, name);
  }

  /**
   * Tags stays null so the first getValue builds the view model. The producers are only stored
   * here, not called.
   */
  public RequestBuilder(ClassRef viewModelClass, Producer storeProducer, Producer factoryProducer,
                        Producer extrasProducer) {
    target = viewModelClass;
    method = storeProducer;
    headers = factoryProducer;
    body = extrasProducer;
  }

  /**
   * target, method and headers take the three arguments in order. tags is assigned last, from a
   * ToolbarBinding given this instance and typeParameters.
   */
  public RequestBuilder(ResolverComponents components, TypeParameterLookup typeParameters, LazyValue defaults) {
    target = components;
    method = typeParameters;
    headers = defaults;
    // Headers and body hold the same defaults object.
    body = defaults;
    tags = new ToolbarBinding(this, typeParameters);
  }

  /**
   * Starts as a GET with empty tags and an empty header list. Target and body stay null.
   */
  public RequestBuilder() {
    tags = EmptyTags.INSTANCE;
    method = "GET";
    // headers is a HeadersBuilder only here, which is the type header() casts it to.
    headers = new HeadersBuilder();
  }
}
