/*
 * Shows a prepared banner on a screen of its own and reports what the user does back to the ad
 * over local broadcasts. The ad passes the container id, the parcelled model and the cached image
 * path as extras from createIntent. onCreate decodes the image, builds the layout in code and
 * reports that it is shown. A tap reports the action and follows the ad's target, and onDestroy
 * reports the close.
 */
package ir.talriza.fullscreen;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.fenlanor.R;

import ir.talriza.core.Intents;
import ir.talriza.fullscreen.model.FullscreenBannerAdModel;

/**
 * The SDK's fullscreen screen: the banner image over the whole screen and a close button. It
 * tells the ad what happens through local broadcasts on the ad's container id: "m_s" when shown,
 * "m_a" when the banner is tapped, "m_c" when the screen closes.
 */
public class FullscreenBannerActivity extends Activity {

    private static final String EXTRA_AD_CONTAINER_ID = "a_c_i";
    private static final String EXTRA_AD_MODEL = "a_m";
    private static final String EXTRA_IMAGE_PATH = "i_p";

    private String adContainerId;
    private FullscreenBannerAdModel adModel;

    /**
     * Package-private, so only code in this package opens the screen. The three extras are the
     * only input onCreate reads.
     */
    static Intent createIntent(Context context, String adContainerId, FullscreenBannerAdModel adModel, String imagePath) {
        return new Intent(context, FullscreenBannerActivity.class)
                .putExtra(EXTRA_AD_CONTAINER_ID, adContainerId)
                .putExtra(EXTRA_AD_MODEL, adModel)
                .putExtra(EXTRA_IMAGE_PATH, imagePath);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        adContainerId = getIntent().getStringExtra(EXTRA_AD_CONTAINER_ID);
        adModel = getIntent().getParcelableExtra(EXTRA_AD_MODEL);
        // decodeFile gives null for a null, missing or undecodable path, and the check below
        // treats that as nothing to show.
        Bitmap bitmap = BitmapFactory.decodeFile(getIntent().getStringExtra(EXTRA_IMAGE_PATH));
        // Without the model or a readable image there is nothing to show: the screen closes, and
        // onDestroy reports it.
        if (adModel == null || bitmap == null) {
            finish();
            return;
        }

        FrameLayout root = new FrameLayout(this);
        root.setBackgroundColor(Color.BLACK);

        ImageView banner = new ImageView(this);
        // FIT_CENTER keeps the image's aspect ratio, and the root's black background fills the
        // bars around it.
        banner.setScaleType(ImageView.ScaleType.FIT_CENTER);
        banner.setImageBitmap(bitmap);
        banner.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The tap is broadcast first, then the target opens; the banner screen stays open
                // behind it.
                sendMessage("m_a");
                Intents.handleDeepLinking(FullscreenBannerActivity.this, adModel.getTargetModel());
            }
        });
        root.addView(banner, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        Button close = new Button(this);
        close.setText(R.string.adad_close);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // Added after the banner, so it draws on top and takes the touches in the top end corner.
        root.addView(close, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                Gravity.TOP | Gravity.END));

        setContentView(root);
        // Sent only after the content is set, so a screen that closed for lack of an image never
        // reports being shown.
        sendMessage("m_s");
    }

    /**
     * The close button and the back key both finish the screen, so closing is reported here,
     * once. A destroy for a configuration change is not a close.
     */
    @Override
    protected void onDestroy() {
        if (isFinishing()) {
            sendMessage("m_c");
        }
        super.onDestroy();
    }

    private void sendMessage(String message) {
        // The action string is the container id, so only the receiver registered for that id gets
        // the message, which is carried in the extra "m".
        LocalBroadcastManager.getInstance(this).sendBroadcast(new Intent(adContainerId).putExtra("m", message));
    }
}
