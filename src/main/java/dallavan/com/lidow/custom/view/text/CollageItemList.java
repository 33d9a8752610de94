package dallavan.com.lidow.custom.view.text;

import java.util.ArrayList;

/**
 * The items of a CollageView in drawing order (the last is drawn on top).
 */
public class CollageItemList extends ArrayList<OverlayItem> {
}
