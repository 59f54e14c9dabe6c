/*
 * Declares a HashMap that maps string keys to IntroImageItem values.
 */
package net.sytador.common.shopping;

import java.util.HashMap;

import net.sytador.common.jsonentity.IntroImageItem;

public class ContentsIntroDataMap extends HashMap<String, IntroImageItem> {
}
