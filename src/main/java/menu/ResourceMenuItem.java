package menu;

import app.tracker.TipCategory2;

/**
 * One card of the resources menu: the category it opens.
 */
public class ResourceMenuItem {
    public TipCategory2 category;
}
