package cn.bramerix.recyclercomp;

/**
 * Common base of component helpers. RecyclerViewBaseActivity and RecyclerViewBaseFragment only
 * declare a field of this type; the status views are handled by {@link ComponentStatusHelper}.
 */
public class BaseComponentHelper {
}
