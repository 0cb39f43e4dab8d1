/*
 * A RefreshListViewModel subclass that adds no members of its own.
 */
package app.config;

import app.base.RefreshListViewModel;

public final class DefaultConfig extends RefreshListViewModel {
}
