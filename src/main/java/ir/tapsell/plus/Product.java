/*
 * Plain data for one shop item, compared and hashed by id alone, so lists and sets treat two
 * copies with the same id as one product.
 */
package ir.tapsell.plus;

/**
 * A product of the shop: a pack (type 1) or a book (type 2), with its price, features and the
 * discount the server may give it. Two products are equal when their ids are.
 */
public final class Product {
    public String id;
    public int price;
    public int basePrice;
    public int discount;
    public String title;
    public String[] features;
    public String discountLabel;
    public boolean owned;
    public int type;
    public String hpId;

    public Product(int type, String id, int price, String title, String[] features, String discountLabel, String hpId) {
        this.type = type;
        this.id = id;
        this.price = price;
        // basePrice starts out as the given price, so the original figure is still known if price
        // is changed later.
        this.basePrice = price;
        this.title = title;
        this.features = features;
        this.discountLabel = discountLabel;
        this.hpId = hpId;
    }

    @Override
    public boolean equals(Object obj) {
        // id must not be null on this object, because both equals and hashCode dereference it.
        return obj instanceof Product && ((Product) obj).id.equals(id);
    }

    @Override
    public int hashCode() {
        return id.hashCode();
    }
}
