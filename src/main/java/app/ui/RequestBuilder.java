package app.ui;

/**
 * A view binding built with RequestBuilder(int), each screen putting its views in the fields: the
 * home screen (chain the app title, method the greeting, body the swipe layout, target the grid,
 * values the root), the web view screen (chain the WebView, method the progress bar, target the
 * title, values the error block) and the profile's logout row (method the card, headers the icon,
 * body the progress, values the row, chain the title). R8 merged it with library classes
 * (OkHttp's Request.Builder, SavedStateHandle, ViewModelLazy, kotlin-reflect parts), whose copy is
 * app/ui/request/RequestBuilder.java, left out of the build.
 */
public final class RequestBuilder
{
  public Object tags;
  public Object method;
  public Object headers;
  public Object target;
  public Object body;
  public Object chain;
  public Object values;

  /**
   * Leaves every field null.
   */
  public RequestBuilder(int kind) {}
}
