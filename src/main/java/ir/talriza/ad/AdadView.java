/*
 * FrameLayout base for view-based ads. Each instance gets a random UUID container id, a
 * transparent background and the banner container type, then hides itself through a posted task.
 * The one- and two-argument constructors chain to the three-argument one, so this setup also runs
 * when the view is inflated from XML.
 */
package ir.talriza.ad;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import java.util.UUID;

public abstract class AdadView extends FrameLayout implements Ad {
    protected final String adContainerId;
    public String adContainerToken;
    public AdContainerType adContainerType;
    protected String appToken;
    protected AdadAdListener adListener;
    protected String jobTag;
    protected boolean testMode;
    protected boolean ready;
    protected boolean visible;


    public AdadView(Context context) {
        this(context, null);
    }

    public AdadView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AdadView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.ready = false;
        this.visible = false;
        this.jobTag = "j_t_b_a";
        adContainerType = AdContainerType.BANNER;
        adContainerId = UUID.randomUUID().toString();
        setBackgroundColor(Color.TRANSPARENT);
        // The hide is posted to the view's queue, so it happens after the constructor returns
        // rather than inside it.
        this.post(new Runnable() {
            @Override
            public void run() {
                setVisibility(View.GONE);
            }
        });
    }

    @Override
    public void destroy() {
        // Only child views are removed; the listener and flags keep their values.
        removeAllViews();
    }

    @Override
    public void setAdListener(AdadAdListener listener) {
        this.adListener = listener;
    }

    @Override
    public String getAdContainerId() {
        return this.adContainerId;
    }

    @Override
    public String getAdContainerToken() {
        return this.adContainerToken;
    }
}
