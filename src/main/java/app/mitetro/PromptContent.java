package app.mitetro;

/**
 * An event of the pattern edit screen: the pattern was saved (PatternEditSaved), a server message
 * (TextMessage), the empty-body warning (MessageResource), or a body to prefill (PrefillBody).
 */
public interface PromptContent {
}
