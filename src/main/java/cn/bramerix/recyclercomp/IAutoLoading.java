package cn.bramerix.recyclercomp;

/**
 * A list that loads its next page by itself when the user scrolls near its end.
 */
public interface IAutoLoading {

    /**
     * Turns loading the next page on scroll on or off.
     */
    void setAutoLoading(boolean auto);

    /**
     * Loading starts once the item this many positions from the end becomes visible.
     */
    void setTriggerLoadItemCount(int itemCount);
}
