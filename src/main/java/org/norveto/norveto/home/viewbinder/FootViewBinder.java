/*
 * Supplies the footer row for Foot items. Creation inflates layout_home_foot using the parent's
 * layout params without attaching it, because the RecyclerView attaches rows itself.
 */
package org.norveto.norveto.home.viewbinder;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import org.norveto.base.multitype.ItemViewBinder;
import org.norveto.norveto.R;
import org.norveto.norveto.home.model.Foot;

public class FootViewBinder extends ItemViewBinder<Foot, FootViewBinder.ViewHolder> {

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return new ViewHolder((inflater.inflate(R.layout.layout_home_foot, parent, false)));
    }

    /**
     * Nothing is bound: Foot has no fields, so the inflated layout shows as is.
     */
    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull Foot foot) {

    }



    /**
     * Keeps no view references, since binding never touches the row.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }
}
