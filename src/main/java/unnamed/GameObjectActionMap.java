/*
 * Holds one static method taking a GeOffer and an Integer price.
 */
package unnamed;

class GameObjectActionMap {
    public static void reportPrice(GeOffer offer, Integer price) {
        if (offer == null) {
            offer.getPrice();
        }
    }
}
