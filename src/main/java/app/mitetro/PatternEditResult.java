package app.mitetro;

/**
 * Result of saving a scheduled follow-up: saved (PatternSaved) or the pattern-required warning
 * (ResIdMessage).
 */
public interface PatternEditResult {
}
