/*
 * Lets the user name a map position and save it as a bookmark. The constructor stores the position
 * and a suggested address, and onCreateBaseDialog prefills the text field with that address. The
 * save control checks the position and the name, appends a new entry to the list read from
 * AddLocationIntoBookMarks, writes the list back and closes the dialog.
 */
package com.fenlanor.Dialogs;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindString;
import butterknife.BindView;

import com.fenlanor.AppDelegate;
import com.fenlanor.Extensions.AddLocationIntoBookMarks;
import com.fenlanor.Models.BookMark.BookMarkModelParamsData;
import com.fenlanor.Models.BookMark.BookMarkModelParamsRoot;
import com.fenlanor.R;
import com.google.android.gms.maps.model.LatLng;

import java.util.ArrayList;

public class DialogAddBookMArkEditText extends BaseDialogs {

    @BindView(R.id.txtSavingLocation)
    TextView txtSavingLocation;

    @BindView(R.id.editTextSaveLocation)
    EditText editTextSaveLocation;

    //    Cache string
    @BindString(R.string.setLocationOnMap)
    String setLocationOnMap;
    @BindString(R.string.writeNamePlace)
    String writeNamePlace;
    @BindString(R.string.addPlaceInBookMarks)
    String addPlaceInBookMarks;

    /**
     * May be null, and then saving is refused with the setLocationOnMap prompt.
     */
    private LatLng mockLatLng;
    private String addressText;


    public DialogAddBookMArkEditText(LatLng latLng, String address) {
        this.mockLatLng = latLng;
        this.addressText = address;

    }

    @Override
    protected void onCreateBaseDialog() {

        editTextSaveLocation.setText(addressText);

        txtSavingLocation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checks run in order, so with no position and an empty name only setLocationOnMap
                // is shown.
                if (mockLatLng == null) {
                    AppDelegate.getCurrentActivity().showSnackBar(setLocationOnMap);
                }
                else if (editTextSaveLocation.getText().toString().equals("")) {
                    AppDelegate.getCurrentActivity().showSnackBar(writeNamePlace);
                }
                else if (!editTextSaveLocation.getText().toString().equals("")) {

                    BookMarkModelParamsRoot bookMarks = AddLocationIntoBookMarks.getBookMarks();
                    // A null result gets a fresh root with an empty list, so the new entry becomes
                    // its only item.
                    if (bookMarks == null) {
                        bookMarks = new BookMarkModelParamsRoot(new ArrayList<>());
                    }
                    BookMarkModelParamsData bookMarkData = new BookMarkModelParamsData(
                            editTextSaveLocation.getText().toString(),
                            mockLatLng);
                    bookMarks.getBookMarkModelParamsData().add(bookMarkData);
                    // The whole list, old entries plus the new one, is handed back in one call.
                    AddLocationIntoBookMarks.addBookMarks(bookMarks);
                    AppDelegate.getCurrentActivity().showSnackBar(addPlaceInBookMarks);
                    cancel();
                }
            }
        });

        // This runs after BaseDialogs set both flags false, so this dialog can be closed by back
        // or by a tap outside.
        this.setCanceledOnTouchOutside(true);
        this.setCancelable(true);
    }

    //    ---------------------------- override mile stones-----------------------------
    @Override
    protected int getLayoutId() {
        return R.layout.dialog_add_name_bookmark;
    }


}
