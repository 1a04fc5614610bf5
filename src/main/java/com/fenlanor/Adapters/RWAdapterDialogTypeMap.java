/*
 * Lists map type names in a dialog's RecyclerView. Tapping a name reports its one-based type
 * number to the listener and then closes the dialog. Row views are looked up by id in ViewHolder,
 * and the adapter keeps the dialog and listener passed to its constructor.
 */
package com.fenlanor.Adapters;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fenlanor.Dialogs.DialogSelectTypeMap;
import com.fenlanor.I;
import com.fenlanor.R;

import java.util.ArrayList;

public class RWAdapterDialogTypeMap extends RecyclerView.Adapter<RWAdapterDialogTypeMap.ViewHolder> {
    private ArrayList<String> mapTypeNames;
    private DialogSelectTypeMap dialogSelectTypeMap;
    /**
     * Receives the selected type before the dialog is dismissed.
     */
    private I.OnCSelectMapTypeListener listener;


    public RWAdapterDialogTypeMap(ArrayList<String> mapTypeNames, DialogSelectTypeMap dialogSelectTypeMap, I.OnCSelectMapTypeListener listener) {
        this.mapTypeNames = mapTypeNames;
        this.dialogSelectTypeMap = dialogSelectTypeMap;
        this.listener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_row_dialog_type_map, parent, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // The click listener is set on the text view, not on itemView.
        holder.txtRowDialogMap.setText(mapTypeNames.get(position));

        holder.txtRowDialogMap.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Types are reported one-based. Row 0 sends 1 and row 2 sends 3, so mapTypeNames
                // must be in that type order.
                listener.onMapTypeSelected(position + 1);
                // Dismissed after the listener returns, so the listener runs while the dialog is
                // still showing.
                dialogSelectTypeMap.dismiss();

            }
        });

    }

    @Override
    public int getItemCount() {
        return mapTypeNames.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        TextView txtRowDialogMap;

        /**
         * A plain findViewById lookup. txtRowDialogMap is null if the layout lacks that id, and
         * onBindViewHolder would then throw.
         */
        public ViewHolder(View itemView) {
            super(itemView);
            txtRowDialogMap = itemView.findViewById(R.id.txtRowDialogMap);
        }
    }
}
