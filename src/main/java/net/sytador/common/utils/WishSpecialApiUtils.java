package net.sytador.common.utils;

import android.app.Activity;
import android.text.TextUtils;

import com.android.volley.VolleyError;

import net.sytador.common.APIConstants;
import net.sytador.common.jsonentity.JsonBaseObject;
import net.sytador.common.utils.network.CommJsonObject;
import net.sytador.common.utils.network.CommNetWorkErrorListener;
import net.sytador.common.utils.network.GsonRequest;
import net.sytador.common.utils.network.GsonResponseListener;
import net.sytador.common.utils.network.RetrofitErrorUtil;
import net.sytador.common.utils.network.VolleyRequestHelper;

/**
 * Adds a special to the user's favourites, or removes it (SetFavoriteSpecialList_510 with the
 * special id and method "I" insert / "D" delete). When the server has answered, the local list
 * (WishSpecialDataHelper) follows and onAddWishItem or onRemoveWishItem is called; a network error
 * changes nothing and is shown to the user.
 */
public abstract class WishSpecialApiUtils {

    protected abstract void onAddWishItem();

    protected abstract void onRemoveWishItem();

    /** isFavorite: the special is a favourite now, so it is removed; otherwise it is added. */
    @SuppressWarnings("unchecked")
    public void requestAddOrRemoveWishItem(Activity activity, boolean isFavorite, String sid) {
        if (TextUtils.isEmpty(sid)) {
            return;
        }
        final boolean add = !isFavorite;

        CommJsonObject param = new CommJsonObject();
        param.insert("sid", sid);
        param.insert("method", add ? "I" : "D");

        GsonRequest<JsonBaseObject> request = VolleyRequestHelper.getInstance().createGsonRequest(JsonBaseObject.class,
                VolleyRequestHelper.getOpenAPIFullUrl(APIConstants.Common.SET_FAVORITE_SPECIAL), param,
                new GsonResponseListener<JsonBaseObject>(activity) {
                    @Override
                    public void onResult(JsonBaseObject result) {
                        if (result == null || result.isExistNotice()) {
                            return;
                        }
                        if (add) {
                            WishSpecialDataHelper.getInstance(activity).addWishItemDataMap(sid);
                            onAddWishItem();
                        } else {
                            WishSpecialDataHelper.getInstance(activity).removeWishItemDataMap(sid);
                            onRemoveWishItem();
                        }
                    }
                }, new CommNetWorkErrorListener() {
                    @Override
                    public void onNetworkError(VolleyError error) {
                        new RetrofitErrorUtil().showNetworkErrorDialog(activity);
                    }
                });
        request.setTag(activity);
        VolleyRequestHelper.getVolleyRequestQueue().add(request);
    }
}
