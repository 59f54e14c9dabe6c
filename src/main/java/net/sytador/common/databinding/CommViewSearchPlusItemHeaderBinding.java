/*
 * Gives typed access to a layout whose root view is itself a MainSessionView, so no child lookup
 * is needed. inflate builds the tree and passes it to bind. bind casts the root and stores that
 * one object as both the root and plusItemSession.
 */
package net.sytador.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import net.sytador.common.R;
import net.sytador.common.views.MainSessionView;

public final class CommViewSearchPlusItemHeaderBinding implements ViewBinding {
    @NonNull
    private final MainSessionView rootView;

    @NonNull
    public final MainSessionView plusItemSession;

    private CommViewSearchPlusItemHeaderBinding(@NonNull MainSessionView rootView, @NonNull MainSessionView plusItemSession) {
        this.rootView = rootView;
        this.plusItemSession = plusItemSession;
    }

    @NonNull
    @Override
    public MainSessionView getRoot() {
        return rootView;
    }

    @NonNull
    public static CommViewSearchPlusItemHeaderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CommViewSearchPlusItemHeaderBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent
    ) {
        View root = inflater.inflate(R.layout.comm_view_search_plus_item_header, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CommViewSearchPlusItemHeaderBinding bind(@NonNull View rootView) {
        // Casting null would succeed silently and yield a binding with null fields, so a null
        // argument is rejected here with the message rootView.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // A root of any type other than MainSessionView fails this cast with ClassCastException.
        MainSessionView plusItemSession = (MainSessionView) rootView;

        // The same object fills both constructor arguments, so getRoot() and plusItemSession
        // always refer to one view.
        return new CommViewSearchPlusItemHeaderBinding(plusItemSession, plusItemSession);
    }
}
