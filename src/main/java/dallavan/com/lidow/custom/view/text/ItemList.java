package dallavan.com.lidow.custom.view.text;

/**
 * The single-photo editor's name for CollageItemList.
 */
public class ItemList extends CollageItemList {
}
