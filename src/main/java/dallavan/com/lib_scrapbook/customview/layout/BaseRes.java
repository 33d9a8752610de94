package dallavan.com.lib_scrapbook.customview.layout;

/**
 * Common type of the collage resources (backgrounds and borders) the managers hand out.
 */
public class BaseRes {
}
