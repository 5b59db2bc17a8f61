/*
 * A plain holder whose category stays null until the card's builder sets it.
 */
package menu;

import app.tracker.ResourceCategoryType;

/**
 * One card of the resources menu: the category it opens.
 */
public class ResourceMenuItem {
    public ResourceCategoryType category;
}
