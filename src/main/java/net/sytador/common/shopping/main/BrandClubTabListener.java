package net.sytador.common.shopping.main;

/**
 * Told which brand club tab was picked, with the tab's page URL.
 */
public interface BrandClubTabListener {
    void tabSelected(String url);
}
