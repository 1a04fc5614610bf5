/*
 * Fragment content for a map info window about one coordinate pair. newInstance stores the
 * coordinates and the hosting MainActivity, and builds a Google Maps link for sharing. ButterKnife
 * routes clicks on five views to onClick, which bookmarks, shares the link, closes the window or
 * opens directions in Google Maps or Waze.
 */
package com.fenlanor.Fragments;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.fenlanor.Activities.Main.MainActivity;
import com.fenlanor.Dialogs.DialogAddBookMArkEditText;
import com.fenlanor.M;
import com.fenlanor.R;

public class InfoWindowFragment extends BaseFragment implements View.OnClickListener {
    @BindView(R.id.txtShareLocationProviders)
    View txtShareLocationProviders;
    @BindView(R.id.txtNameLocation)
    public TextView txtNameLocation;
    private double lat, lon;
    private String strUri;
    private MainActivity activity;

    /**
     * Values sit in plain fields rather than in fragment arguments, so they exist only on the
     * instance built here.
     */
    public static InfoWindowFragment newInstance(double lat, double lon, MainActivity activity) {
        InfoWindowFragment fragment = new InfoWindowFragment();
        fragment.activity = activity;
        fragment.lat = lat;
        fragment.lon = lon;
        fragment.strUri = "http://maps.google.com/maps?q=loc:" + lat + "," + lon;
        return fragment;
    }


    @Override
    protected int getLayoutId() {
        return R.layout.info_window_form_fragment;
    }

    @Override
    @OnClick({R.id.txtShareLocationProviders, R.id.infoWindow_BtnBookMarkLocation, R.id.imgDirectionWaze,
            R.id.imgCloseInfoWindow, R.id.imgDirectionGoogleMap})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.infoWindow_BtnBookMarkLocation:
                // The bookmark takes the activity's current mockLatLng and addressText, not this
                // fragment's lat and lon.
                new DialogAddBookMArkEditText(activity.mockLatLng, activity.addressText).show();
                break;

            case R.id.txtShareLocationProviders:
                Intent intent = new Intent(android.content.Intent.ACTION_SEND);
                intent.setType("text/plain");
                intent.putExtra(android.content.Intent.EXTRA_SUBJECT, "Subject Here");
                intent.putExtra(android.content.Intent.EXTRA_TEXT, strUri);
                // The chooser lets the user pick which app receives the plain-text link.
                startActivity(Intent.createChooser(intent, "share_using"));
                break;
            case R.id.imgCloseInfoWindow:
                activity.onCloseInfoWindow();
                break;
            case R.id.imgDirectionGoogleMap:
                M.openGoogleMap("" + lat, "" + lon);
                break;
            case R.id.imgDirectionWaze:
                M.openWaze("" + lat, "" + lon);
                break;
        }
    }
}
