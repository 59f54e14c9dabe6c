package net.sytador.common.jsonentity;

import java.util.ArrayList;

/**
 * The goods of a Qoobo recommend list.
 */
public class QooboBestSellerGoodsList extends ArrayList<SytadorSearchAPIResult> {
}
