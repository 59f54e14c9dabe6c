/*
 * Builds one full-width text view in code and fills it from a BrandClubInfo.
 */
package net.sytador.common.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.TextView;

import net.sytador.common.R;
import net.sytador.common.jsonentity.BrandClubInfo;

/**
 * The brand club's name under its logo on a brand club page.
 */
public class BrandClubInfoView extends FrameLayout {
    private final TextView mNameView;

    public BrandClubInfoView(Context context) {
        this(context, null);
    }

    public BrandClubInfoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mNameView = new TextView(context);
        // The id lets other code find the name view with findViewById.
        mNameView.setId(R.id.brand_club_name);
        addView(mNameView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void bind(BrandClubInfo info) {
        // A null info or name clears the text, so a reused view does not keep an earlier brand's
        // name.
        mNameView.setText(info != null && info.getBrandName() != null ? info.getBrandName() : "");
    }
}
