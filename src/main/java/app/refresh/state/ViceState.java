/*
 * The five phases of the refresh layout; Loading is the paging phase, separate from the pull-down
 * phases.
 */
package app.refresh.state;

/**
 * States of BaseSmartRefreshLayout: idle, pulling the header, released over the trigger line,
 * refreshing, loading the next page.
 */
public enum ViceState {
    None,
    PullDownToRefresh,
    ReleaseToRefresh,
    Refreshing,
    Loading
}
