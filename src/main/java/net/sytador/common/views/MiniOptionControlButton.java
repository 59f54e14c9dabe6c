package net.sytador.common.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;
import android.widget.LinearLayout;

import net.sytador.common.R;

/**
 * Small floating pair of buttons on goods pages: back to the top of the page, and the goods detail
 * page (mini_detail_btn, which the screen hides when the page is itself the detail page).
 */
public class MiniOptionControlButton extends LinearLayout {

    public interface ButtonClickListener {
        void topButtonClick();

        void detailButtonClick();
    }

    private ButtonClickListener mButtonClickListener;

    public MiniOptionControlButton(Context context) {
        this(context, null);
    }

    public MiniOptionControlButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);

        Button topButton = new Button(context);
        topButton.setId(R.id.mini_top_btn);
        topButton.setText(R.string.mini_option_top);
        topButton.setOnClickListener(v -> {
            if (mButtonClickListener != null) {
                mButtonClickListener.topButtonClick();
            }
        });
        addView(topButton);

        Button detailButton = new Button(context);
        detailButton.setId(R.id.mini_detail_btn);
        detailButton.setText(R.string.mini_option_detail);
        detailButton.setOnClickListener(v -> {
            if (mButtonClickListener != null) {
                mButtonClickListener.detailButtonClick();
            }
        });
        addView(detailButton);
    }

    public void setButtonClickListener(ButtonClickListener listener) {
        mButtonClickListener = listener;
    }
}
