package net.sytador.common.shopping.sidemenu;

/**
 * Told by the side menu when a setting that changes the shown pages was changed, or the user logged
 * out.
 */
public interface SearchSideMenuListener {
    void onChangedLanguage();

    void onChangedCurrency();

    void onChangedShipTo();

    void onLogout();
}
