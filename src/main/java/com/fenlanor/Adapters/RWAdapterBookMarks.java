/*
 * Shows bookmarked places in a RecyclerView, one row per BookMarkModelParamsData, using the list
 * the caller passed in. Tapping a row's delete button opens a confirmation dialog. Confirming
 * removes the entry, passes the remaining list to AddLocationIntoBookMarks.addBookMarks, redraws
 * every row and, when nothing is left, shows a snack bar whose button goes back. Tapping the row
 * itself finishes the current activity and sends the place's coordinates and name to the static
 * listener on C.
 */
package com.fenlanor.Adapters;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindString;
import butterknife.BindView;

import com.fenlanor.AppDelegate;
import com.fenlanor.C;
import com.fenlanor.Extensions.AddLocationIntoBookMarks;
import com.fenlanor.I;
import com.fenlanor.Models.BookMark.BookMarkModelParamsData;
import com.fenlanor.Models.BookMark.BookMarkModelParamsRoot;
import com.fenlanor.R;

import java.util.ArrayList;

public class RWAdapterBookMarks extends RecyclerView.Adapter<RWAdapterBookMarks.ViewHolder> {
    /**
     * Holds the same list object the caller passed in, so removals here also change the caller's
     * list.
     */
    private ArrayList<BookMarkModelParamsData> bookMarkModelParamsData;

    public RWAdapterBookMarks(ArrayList<BookMarkModelParamsData> bookMarkModelParamsData) {
        this.bookMarkModelParamsData = bookMarkModelParamsData;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_row_bookmark, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder viewHolder, final int position) {

        // Both click listeners below capture position. After a delete, notifyDataSetChanged
        // rebinds the rows, so each row gets listeners that hold its new position.
        final BookMarkModelParamsData _paramsData = bookMarkModelParamsData.get(position);

        viewHolder.itemRowBookMar_nameLocation.setText(_paramsData.getNameLocation());

        viewHolder.itemRowBookMar_deleteLocation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The dialog is built on AppDelegate.getCurrentActivity() rather than on the row's
                // context.
                AlertDialog.Builder builder = new AlertDialog.Builder(AppDelegate.getCurrentActivity());
                // The negative button, labelled with the deleted string, performs the deletion.
                // The positive button, labelled cancel, has no listener and only closes the
                // dialog.
                builder.setMessage(viewHolder.deletePlace);
                builder.setNegativeButton(viewHolder.deleted, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {

                        bookMarkModelParamsData.remove(position);
                        // The whole remaining list, not just the removed item, is wrapped in a new
                        // BookMarkModelParamsRoot and handed over.
                        AddLocationIntoBookMarks.addBookMarks(new BookMarkModelParamsRoot(bookMarkModelParamsData));
                        // Every row is redrawn instead of notifying a single removal, which also
                        // refreshes the positions that the other rows captured.
                        notifyDataSetChanged();
                        // Runs after the removal, so the check sees the new size: deleting the
                        // only entry leaves size 0 and shows the snack bar.
                        ifEmptyList(viewHolder);
                    }
                });

                builder.setPositiveButton(viewHolder.cancel, null);
                builder.show();


            }
        });

        viewHolder.itemRowBookMar_rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The current activity is finished first, then the coordinates and name are passed
                // on. C.onSelectLocationBookMarkListener must be set, or the call throws
                // NullPointerException.
                AppDelegate.getCurrentActivity().finish();
                C.onSelectLocationBookMarkListener.onSelectLocationBookMark(_paramsData.getLatLon(), _paramsData.getNameLocation());

            }
        });
    }

    @Override
    public int getItemCount() {
        return bookMarkModelParamsData.size();
    }

    /**
     * Its view and string fields are the ones RWAdapterBookMarks$ViewHolder_ViewBinding assigns;
     * the constructor only passes the row to BaseViewHolder.
     */
    class ViewHolder extends BaseViewHolder {

        @BindView(R.id.itemRowBookMar_nameLocation)
        TextView itemRowBookMar_nameLocation;
        @BindView(R.id.itemRowBookMar_deleteLocation)
        View itemRowBookMar_deleteLocation;
        @BindView(R.id.itemRowBookMar_rootView)
        View itemRowBookMar_rootView;

        @BindString(R.string.deletePlace)
        String deletePlace;
        @BindString(R.string.notSavePlace)
        String notSavePlace;
        @BindString(R.string.deleted)
        String deleted;
        @BindString(R.string.cancel)
        String cancel;
        @BindString(R.string.ok)
        String ok;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);

        }
    }

    /**
     * Acts only when the list is empty. The snack bar shows notSavePlace with an ok button that
     * calls onBackPressed on the current activity.
     */
    private void ifEmptyList(ViewHolder viewHolder) {
        if (bookMarkModelParamsData.size() == 0) {

            AppDelegate.getCurrentActivity().showSnackBar(viewHolder.notSavePlace, viewHolder.ok, new I.SnackBarButtonClickListener() {
                @Override
                public void onClick() {
                    AppDelegate.getCurrentActivity().onBackPressed();
                }
            });
        }
    }
}
