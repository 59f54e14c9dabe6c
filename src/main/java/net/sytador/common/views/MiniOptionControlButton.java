package net.sytador.common.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.Button;
import android.widget.LinearLayout;

import net.sytador.common.R;
import net.sytador.common.databinding.CommViewMiniOptionBinding;

/**
 * Small floating pair of buttons on goods pages: back to the top of the page, and the goods detail
 * page (mini_detail_btn of comm_view_mini_option, which the screen hides when the page is itself
 * the detail page).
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
        setOrientation(VERTICAL);

        Button topButton = new Button(context);
        topButton.setId(R.id.mini_top_btn);
        topButton.setText(R.string.mini_option_top);
        topButton.setOnClickListener(v -> {
            if (mButtonClickListener != null) {
                mButtonClickListener.topButtonClick();
            }
        });
        addView(topButton);

        CommViewMiniOptionBinding binding = CommViewMiniOptionBinding.inflate(LayoutInflater.from(context), this, true);
        binding.miniDetailBtn.setText(R.string.mini_option_detail);
        binding.miniDetailBtn.setOnClickListener(v -> {
            if (mButtonClickListener != null) {
                mButtonClickListener.detailButtonClick();
            }
        });
    }

    public void setButtonClickListener(ButtonClickListener listener) {
        mButtonClickListener = listener;
    }
}
