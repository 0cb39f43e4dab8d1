package app.base;

/**
 * Marker type of the MVP models: every *Contract.Model extends it and the presenters and
 * fragments bound to a model take it as their model bound.
 */
public interface AppUpgradeInfo {
}
