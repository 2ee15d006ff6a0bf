/*
 * Gives each item a view type by finding its class in three parallel lists of registered classes,
 * binders and linkers; the index found is the view type, and onCreateItemViewHolder and
 * onBindItemViewHolder fetch the binder back by that index. register(clazz, binder) replaces every
 * earlier entry for clazz with a single entry. register(clazz).to(...).withClassLinker(...) adds
 * one entry per binder, and all of them share the linker. Lookup tries the exact class first, then
 * the first registered supertype. Registering a class again removes its entries and appends new
 * ones at the end, which shifts the index, and so the view type, of every entry after them.
 */
package org.norveto.base.multitype;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import org.norveto.base.recyclerview.BaseRecyclerViewAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapter whose items are drawn by the ItemViewBinder registered for their class. One class can
 * also be shared by several binders, with a ClassLinker choosing one per item.
 */
public class MultiTypeAdapter<T> extends BaseRecyclerViewAdapter<T> {

    // Parallel lists, one entry per binder; the view type of a row is its binder's index.
    private final List<Class<?>> classes = new ArrayList<>();
    /**
     * Each binder's adapter field points back to this adapter once addBinder has run.
     */
    private final List<ItemViewBinder<?, ?>> binders = new ArrayList<>();
    /**
     * A null entry means the class has a single binder; a non-null entry is shared by every entry
     * of a one-to-many group and picks among them.
     */
    private final List<ClassLinker<?>> linkers = new ArrayList<>();

    public MultiTypeAdapter(Context context) {
        super(context);
    }

    /**
     * Old entries for clazz are dropped first, so a class registered twice keeps only the latest
     * binder.
     */
    public <E> void register(@NonNull Class<? extends E> clazz, @NonNull ItemViewBinder<E, ?> binder) {
        unregister(clazz);
        addBinder(clazz, binder, null);
    }

    /** One-to-many registration: continue with to(binders...).withClassLinker(linker). */
    public <E> OneToMany<E> register(@NonNull Class<? extends E> clazz) {
        return new OneToMany<>(this, clazz);
    }

    /**
     * Walks backwards so that removing index i does not shift the indices still to be visited; it
     * compares classes by identity, so entries for subclasses or supertypes stay.
     */
    private void unregister(Class<?> clazz) {
        for (int i = classes.size() - 1; i >= 0; i--) {
            if (classes.get(i) == clazz) {
                classes.remove(i);
                binders.remove(i);
                linkers.remove(i);
            }
        }
    }

    private void addBinder(Class<?> clazz, ItemViewBinder<?, ?> binder, ClassLinker<?> linker) {
        binder.adapter = this;
        classes.add(clazz);
        binders.add(binder);
        linkers.add(linker);
    }

    /**
     * An exact match wins; otherwise the first registered supertype is used, so an ArrayList item
     * with only List registered gets List's index. Throws when nothing matches.
     */
    private int firstIndexOf(Class<?> clazz) {
        int index = classes.indexOf(clazz);
        if (index >= 0) return index;
        for (int i = 0; i < classes.size(); i++) {
            if (classes.get(i).isAssignableFrom(clazz)) return i;
        }
        throw new IllegalStateException("No ItemViewBinder registered for " + clazz.getName());
    }

    @SuppressWarnings("unchecked")
    @Override
    protected int getItemType(int index) {
        Object item = items.get(index);
        // For a one-to-many class this is the first entry of its group, and every entry in the
        // group carries the same linker.
        int first = firstIndexOf(item.getClass());
        ClassLinker<Object> linker = (ClassLinker<Object>) linkers.get(first);
        if (linker == null) return first;
        // The linker names a binder class; the loop from first looks for the entry with the same
        // registered class whose binder is exactly that class (getClass ==, not a subclass).
        // Example: class A registered to binders X and Y at indices 2 and 3, linker returns
        // Y.class, type is 3.
        Class<?> binderClass = linker.index(index, item);
        // The registered class, which may be a supertype of the item's own class.
        Class<?> itemClass = classes.get(first);
        for (int i = first; i < classes.size(); i++) {
            if (classes.get(i) == itemClass && binders.get(i).getClass() == binderClass) return i;
        }
        throw new IllegalStateException(binderClass.getName() + " is not registered for " + itemClass.getName());
    }

    @Override
    protected RecyclerView.ViewHolder onCreateItemViewHolder(@NonNull ViewGroup parent, int viewType) {
        // viewType is an index from getItemType; the base class has already handled the header
        // type.
        return binders.get(viewType).onCreateViewHolder(LayoutInflater.from(parent.getContext()), parent);
    }

    @SuppressWarnings("unchecked")
    @Override
    protected void onBindItemViewHolder(@NonNull RecyclerView.ViewHolder holder, int index) {
        // The holder's view type is the index that created it, so the binder that binds it is the
        // same one that built it.
        ItemViewBinder<Object, RecyclerView.ViewHolder> binder =
                (ItemViewBinder<Object, RecyclerView.ViewHolder>) binders.get(holder.getItemViewType());
        binder.onBindViewHolder(holder, items.get(index));
    }

    /** The pending one-to-many registration of one item class. */
    public static final class OneToMany<E> {
        private final MultiTypeAdapter<?> adapter;
        private final Class<? extends E> clazz;
        private ItemViewBinder<E, ?>[] binders;

        OneToMany(MultiTypeAdapter<?> adapter, Class<? extends E> clazz) {
            this.adapter = adapter;
            this.clazz = clazz;
        }

        @SafeVarargs
        public final OneToMany<E> to(@NonNull ItemViewBinder<E, ?>... binders) {
            // Only stores the binders; nothing is registered until withClassLinker runs.
            this.binders = binders;
            return this;
        }

        /** Completes the registration; linker picks one of the to(...) binders per item. */
        public void withClassLinker(@NonNull ClassLinker<E> linker) {
            // Same replacement as the single-binder register, then each binder becomes its own
            // entry and view type in the order given to to().
            adapter.unregister(clazz);
            for (ItemViewBinder<E, ?> binder : binders) {
                adapter.addBinder(clazz, binder, linker);
            }
        }
    }
}
