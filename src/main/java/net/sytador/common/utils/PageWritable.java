package net.sytador.common.utils;

import android.view.View;

/**
 * A screen that shows a page: its address, the view holding it and its title.
 */
public interface PageWritable {
    String getPageUri();

    View getPageContainer();

    String getPageTitle();
}
