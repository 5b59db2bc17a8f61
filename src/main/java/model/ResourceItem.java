/*
 * A mutable row shared by resources and headers. Its string fields start empty rather than null,
 * so ResourceDiffCallback's equals calls also work on rows whose strings were never filled in.
 */
package model;

import app.tracker.ResourceCategoryType;
import app.tracker.ResourceSubcategoryType;

/**
 * One row of the resources lists: a resource from the web service (id, name, url, targeted at the
 * user's zip code) or a section header (isHeader) titled with a subcategory.
 */
public class ResourceItem {
    public int id;
    public String name = "";
    public String url = "";
    public boolean targeted;
    public boolean visible;
    public ResourceCategoryType category;
    public ResourceSubcategoryType subcategory;
    public boolean isHeader;
    public String sectionTitle = "";
}
