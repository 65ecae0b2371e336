package app.indexbar;

/**
 * Registered on an IndexBar; the bar moves the listening layout's letter tip and list.
 */
public interface OnIndexSelectListener {
}
