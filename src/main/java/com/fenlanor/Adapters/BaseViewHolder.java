/*
 * Row holders extend this; binding happens in the superclass constructor, so a subclass's bound
 * fields are set before its own constructor body runs.
 */
package com.fenlanor.Adapters;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

/**
 * A ViewHolder whose subclass's views and strings are bound from the row view with ButterKnife.
 */
public abstract class BaseViewHolder extends RecyclerView.ViewHolder {

    public BaseViewHolder(@NonNull View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }
}
