/*
 * Keeps the cart count for the goods-page header as LiveData. A caller runs updateCartItemCount to
 * copy the count stored in PreferenceManager into it, and observers of getCartItemCount then get
 * each new value. The nested Factory builds the model with the Application it was given.
 */
package net.sytador.common.views;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import net.sytador.common.utils.database.PreferenceManager;

/**
 * State of the goods-page header: the cart count its cart button shows.
 */
public class WebGoodsPageHeaderVM extends AndroidViewModel {

    /**
     * Has no value until updateCartItemCount first runs, so observers are not called before then.
     */
    private final MutableLiveData<Integer> mCartItemCount = new MutableLiveData<>();

    public WebGoodsPageHeaderVM(@NonNull Application application) {
        super(application);
    }

    public LiveData<Integer> getCartItemCount() {
        return mCartItemCount;
    }

    /**
     * Reads the stored cart count again.
     */
    public void updateCartItemCount() {
        // LiveData.setValue needs the main thread, so this method must be called from it.
        mCartItemCount.setValue(PreferenceManager.getInstance(getApplication()).getCurrentCartCount());
    }

    public static class Factory implements ViewModelProvider.Factory {
        private final Application mApplication;

        public Factory(Application application) {
            mApplication = application;
        }

        @NonNull
        @Override
        @SuppressWarnings("unchecked")
        public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
            // modelClass is not checked: every request gets a WebGoodsPageHeaderVM built with the
            // stored Application.
            return (T) new WebGoodsPageHeaderVM(mApplication);
        }
    }
}
