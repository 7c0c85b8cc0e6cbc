/*
 * Type aliases that let this package use the dashboard item types unchanged.
 */
package w3

// The home grid's items under the package the home view model and loader import.
typealias BalanceItem = dashboard.BalanceItem
typealias MenuItem = dashboard.MenuItem
