/*
 * Builds its whole view tree in code: a title bar with a close button above a scrolling column of
 * goods images. initTodayList rebuilds that column from the list TodayViewDataManager stores, one
 * square image per item. The close button only forwards to the CloseListener, so the owner decides
 * how the drawer is hidden. destroyView empties the column and drops the listeners.
 */
package net.sytador.common.shopping.todaysmenu;

import android.content.Context;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import net.sytador.common.R;
import net.sytador.common.jsonentity.TodayGoodsData;
import net.sytador.common.utils.Qoo10GlideImageLoader;
import net.sytador.common.utils.managers.TodayViewDataManager;
import net.sytador.common.views.AnimationPopupView;

/**
 * Right drawer listing the goods viewed today, newest first, with a button that closes it.
 */
public class TodayListView extends AnimationPopupView {

    /**
     * Called when the close button is tapped; with no listener set, the tap does nothing.
     */
    public interface CloseListener {
        void onClose();
    }

    private final LinearLayout mItemLayout;
    private CloseListener mCloseListener;
    private PointF mCartPopupTarget;

    public TodayListView(Context context) {
        this(context, null);
    }

    public TodayListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(0xFFFFFFFF);
        // A clickable view takes the touches on its empty parts, so they do not reach the views
        // behind the drawer.
        setClickable(true);

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);

        LinearLayout titleBar = new LinearLayout(context);
        titleBar.setGravity(Gravity.CENTER_VERTICAL);
        TextView title = new TextView(context);
        title.setText(R.string.today_list_title);
        // Zero width with weight 1 gives the title all the width the button leaves, which pushes
        // the button to the right end.
        titleBar.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        Button closeButton = new Button(context);
        closeButton.setId(R.id.today_list_close);
        closeButton.setText(R.string.today_list_close);
        closeButton.setOnClickListener(v -> {
            if (mCloseListener != null) {
                mCloseListener.onClose();
            }
        });
        titleBar.addView(closeButton);
        root.addView(titleBar);

        ScrollView scrollView = new ScrollView(context);
        mItemLayout = new LinearLayout(context);
        mItemLayout.setOrientation(LinearLayout.VERTICAL);
        scrollView.addView(mItemLayout);
        // Zero height with weight 1 gives the scroll area all the height below the title bar.
        root.addView(scrollView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));

        addView(root);
    }

    public void setCloseListener(CloseListener listener) {
        mCloseListener = listener;
    }

    /**
     * Point (in window coordinates) of the cart button that an added item flies to.
     */
    public void setCartPopupTarget(PointF target) {
        mCartPopupTarget = target;
    }

    /**
     * Shows the stored today's view list again.
     */
    public void initTodayList() {
        // Clearing first keeps repeated calls from adding the items twice. A missing stored list,
        // or one without items, leaves the column empty.
        mItemLayout.removeAllViews();
        TodayGoodsData data = TodayViewDataManager.getInstance(getContext()).getItemList();
        if (data == null || data.items == null) {
            return;
        }
        // This is 96 dp in pixels, and the cast drops the fraction: density 2.0 gives 192, and
        // 1.33 gives 127.68, so 127.
        int size = (int) (getResources().getDisplayMetrics().density * 96);
        for (TodayGoodsData.TodayViewItem item : data.items) {
            ImageView imageView = new ImageView(getContext());
            // The goods number labels each image for accessibility.
            imageView.setContentDescription(item.gd_no);
            mItemLayout.addView(imageView, new LinearLayout.LayoutParams(size, size));
            Qoo10GlideImageLoader.displayImageDefaultScale(getContext(), item.gd_image, imageView);
        }
    }

    /**
     * After this call the close button does nothing until setCloseListener is called again.
     */
    public void destroyView() {
        mItemLayout.removeAllViews();
        mCloseListener = null;
        mPopupListener = null;
    }
}
