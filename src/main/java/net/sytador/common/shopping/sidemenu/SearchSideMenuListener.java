package net.sytador.common.shopping.sidemenu;

/**
 * TEMP (home owns it): the side menu's setting changes, as CameraGalleryActivity implements them.
 */
public interface SearchSideMenuListener {
    void onChangedLanguage();

    void onChangedCurrency();

    void onChangedShipTo();

    void onLogout();
}
