package resources;

import app.tracker.TipCategory2;
import app.tracker.TipSubcategory;

/**
 * One row of the resources lists: a resource from the web service (id, description, url, targeted
 * at the user's zip code) or a priority row labelled with a subcategory.
 */
public class ResourceItem {
    public int id;
    public String description = "";
    public String url = "";
    public boolean targeted;
    public boolean visible;
    public TipCategory2 category;
    public TipSubcategory subcategory;
    public boolean priority;
    public String label = "";
}
