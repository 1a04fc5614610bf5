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
 * Shows matches_text in a list. The adapter gets this dialog as a click listener as well as the
 * activity.
 */
public class DialogSelectTypeMap extends BaseDialogs implements View.OnClickListener {


    @BindView(R.id.recyclerViewDialogMap)
    RecyclerView recyclerViewDialogMap;

    @BindView(R.id.dialogTypeMap_btnDismiss)
    View dialogTypeMap_btnDismiss;

    private MainActivity mainActivity;
    private ArrayList<String> matches_text;


    public DialogSelectTypeMap(MainActivity mainActivity, ArrayList<String> matches_text) {
        this.mainActivity = mainActivity;
        this.matches_text = matches_text;

    }

    @Override
    protected void onCreateBaseDialog() {
        super.onCreateBaseDialog();
        // The RecyclerView lays out no items until a layout manager is set.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mainActivity);
        this.recyclerViewDialogMap.setLayoutManager(linearLayoutManager);
        RWAdapterDialogTypeMap rwAdapterDialogTypeMap = new RWAdapterDialogTypeMap(this.matches_text, this, this.mainActivity);
        this.recyclerViewDialogMap.setAdapter(rwAdapterDialogTypeMap);
        rwAdapterDialogTypeMap.notifyDataSetChanged();
    }

    /**
     * This serves both the dismiss button and any clicks the adapter forwards through this
     * listener.
     */
    @Override
    @OnClick(R.id.dialogTypeMap_btnDismiss)
    public void onClick(View v) {
        if (v.getId() == R.id.dialogTypeMap_btnDismiss) {
            dismiss();
        }
        // Any click ends here, whatever the view id.
        dismiss();

    }

    //	------------------override mile stones mote------------------
    @Override
    protected int getLayoutId() {
        return R.layout.dialog_select_type_map;
    }

}
