package net.sytador.common.jsonentity;

import java.util.ArrayList;

/**
 * Contents "ContentsBestSellerSideMenu": the best-seller category strip. Icons are file names
 * under the contents folder; Action is the group code of the category.
 */
public class ContentsBestSellerSideMenuDataList extends ArrayList<ContentsBestSellerSideMenuDataList.ContentsBestSellerSideMenuData> {

    public static class ContentsBestSellerSideMenuData {
        public String IconImage;
        public String IconImage2;
        public String Action;
        public int SeqNo;
        public String Title;
    }
}
