package cn.bramerix.recyclercomp;

/**
 * Status of a component; each one has its own view in {@link ComponentStatusHelper}.
 */
public enum CompStatus {
    /**
     * No data.
     */
    EMPTY,
    /**
     * No data yet, the first load is running.
     */
    EMPTY_REFRESHING,
    /**
     * No data, and no network to load it.
     */
    EMPTY_INVALID_NEWWORK,
    /**
     * The data is shown.
     */
    CONTENT,
    /**
     * No data, the load failed.
     */
    EMPTY_ERROR
}
