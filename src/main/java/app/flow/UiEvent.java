package app.flow;

/** An event of the bulk SMS screen: a message (TextMessage) or opening compose (NavigateCompose). */
public interface UiEvent {
}
