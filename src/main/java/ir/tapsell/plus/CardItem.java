/*
 * Plain data for a home-grid card, read by a multi-type adapter through getItemType.
 */
package ir.tapsell.plus;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * One card of the home tab's grid: an id the screen switches on, an icon, a title, a short
 * description and its colours (0 = the default colour). Every home card uses the half-width
 * layout (item type 3), two cards to a row.
 */
public final class CardItem implements MultiItemEntity {
    /**
     * Every instance starts at 3 unless a caller reassigns it, and getItemType returns this value.
     */
    public int itemType = 3;
    public int icon;
    public String title;
    public String description;
    public int id;
    public int descriptionColor;
    /**
     * The constructor leaves both colours at 0, meaning the default colour until they are set.
     */
    public int backgroundColor;

    public CardItem(int id, int icon, String title, String description) {
        this.id = id;
        this.icon = icon;
        this.title = title;
        this.description = description;
    }

    @Override
    public int getItemType() {
        return itemType;
    }
}
