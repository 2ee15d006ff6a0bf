package org.norveto.base.multitype;

import android.support.annotation.NonNull;

/**
 * Picks, for one item, which of the binders registered together for its class draws it.
 */
public interface ClassLinker<T> {

    /** position is the item's index in the adapter's items. */
    @NonNull
    Class<? extends ItemViewBinder<T, ?>> index(int position, @NonNull T t);
}
