/*
 * Four-way status that selects a row's status chip background and text colour.
 */
package app.ui.listeners;

public enum ResultStatus {
    Success,
    Error,
    Pending,
    Neutral,
}
