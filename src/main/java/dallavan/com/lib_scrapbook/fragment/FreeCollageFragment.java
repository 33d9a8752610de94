package dallavan.com.lib_scrapbook.fragment;

/**
 * The name BlurFragment reads the collage's blur percentage by: FreeFragment.blurPercent,
 * inherited.
 */
public class FreeCollageFragment extends FreeFragment {
}
