/*
 * Lists map type names in a RecyclerView and closes on any click delivered to onClick. The names
 * and the MainActivity come in through the constructor and are handed to RWAdapterDialogTypeMap in
 * onCreateBaseDialog, with this dialog as the listener. The dismiss button and any click the
 * adapter passes on both end in dismiss.
 */
package com.fenlanor.Dialogs;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.fenlanor.Activities.Main.MainActivity;
import com.fenlanor.Adapters.RWAdapterDialogTypeMap;
import com.fenlanor.R;

import java.util.ArrayList;

/**
 * Shows mapTypeNames in a list. The adapter gets this dialog as a click listener as well as the
 * activity.
 */
public class DialogSelectTypeMap extends BaseDialogs implements View.OnClickListener {


    @BindView(R.id.recyclerViewDialogMap)
    RecyclerView recyclerViewDialogMap;

    @BindView(R.id.dialogTypeMap_btnDismiss)
    View dialogTypeMap_btnDismiss;

    private MainActivity mainActivity;
    private ArrayList<String> mapTypeNames;


    public DialogSelectTypeMap(MainActivity mainActivity, ArrayList<String> mapTypeNames) {
        this.mainActivity = mainActivity;
        this.mapTypeNames = mapTypeNames;

    }

    @Override
    protected void onCreateBaseDialog() {
        super.onCreateBaseDialog();
        // The layout manager is built on mainActivity rather than the dialog's own context, and it
        // gives LinearLayoutManager's default vertical list.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mainActivity);
        this.recyclerViewDialogMap.setLayoutManager(linearLayoutManager);
        RWAdapterDialogTypeMap rwAdapterDialogTypeMap = new RWAdapterDialogTypeMap(this.mapTypeNames, this, this.mainActivity);
        this.recyclerViewDialogMap.setAdapter(rwAdapterDialogTypeMap);
        rwAdapterDialogTypeMap.notifyDataSetChanged();
    }

    @Override
    @OnClick(R.id.dialogTypeMap_btnDismiss)
    public void onClick(View v) {
        // Every click ends in dismiss whatever the view's id, so a click passed on by the adapter
        // also closes the dialog.
        if (v.getId() == R.id.dialogTypeMap_btnDismiss) {
            dismiss();
        }
        dismiss();

    }

    //	------------------override mile stones mote------------------
    @Override
    protected int getLayoutId() {
        return R.layout.dialog_select_type_map;
    }

}
