/*
 * Value object for a purchase request: a product id, an optional payload and dynamic price token,
 * plus a mutable consumed flag.
 */
package ir.tapsell.plus;

public final class PurchaseRequest3 {
    public boolean consumed;
    public final String payload;
    public final String productId;
    public final String dynamicPriceToken;

    public PurchaseRequest3(String str, String str2, String str3) {
        // productId must be non-null; payload and dynamicPriceToken may be null.
        Preconditions2.checkParameterNotNull(str, "productId");
        this.productId = str;
        this.payload = str2;
        this.dynamicPriceToken = str3;
    }

    @Override
    public final boolean equals(Object obj) {
        // Equal when all three strings match, nulls included; consumed is ignored here, as it is
        // in hashCode and toString.
        if (this != obj) {
            if (obj instanceof PurchaseRequest3) {
                PurchaseRequest3 purchaseRequest3 = (PurchaseRequest3) obj;
                if (Preconditions2.equalsNullable(this.productId, purchaseRequest3.productId)
                        && Preconditions2.equalsNullable(this.payload, purchaseRequest3.payload)
                        && Preconditions2.equalsNullable(this.dynamicPriceToken, purchaseRequest3.dynamicPriceToken)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        String str = this.productId;
        // Combines the three hashes with multiplier 31, null counting as 0: productId "a" with
        // both others null gives (97*31)*31 = 93217.
        int hashCode = (str != null ? str.hashCode() : 0) * 31;
        String str2 = this.payload;
        int hashCode2 = (hashCode + (str2 != null ? str2.hashCode() : 0)) * 31;
        String str3 = this.dynamicPriceToken;
        return hashCode2 + (str3 != null ? str3.hashCode() : 0);
    }

    @Override
    public final String toString() {
        return "PurchaseRequest(productId=" + this.productId + ", payload=" + this.payload
                + ", dynamicPriceToken=" + this.dynamicPriceToken + ")";
    }

}
