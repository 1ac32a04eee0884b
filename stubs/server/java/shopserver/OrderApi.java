/*
 * Part of the stand-in for the shop's server (see ShopServer).
 */
package shopserver;

/** The paths of one part of the shop. */
final class OrderApi {

    private OrderApi() {
    }

    static void register(ShopServer s) {
    }
}
