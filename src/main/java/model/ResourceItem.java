package model;

import app.tracker.TipCategory2;
import app.tracker.TipSubcategory;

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
    public TipCategory2 category;
    public TipSubcategory subcategory;
    public boolean isHeader;
    public String sectionTitle = "";
}
