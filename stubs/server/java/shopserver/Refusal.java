/*
 * Part of the stand-in for the shop's server (see ShopServer): a refusal that the app shows.
 */
package shopserver;

/** A refusal: the reply carries this code (not "0") and the message. */
class Refusal extends Exception {

    final String code;

    Refusal(String code, String message) {
        super(message);
        this.code = code;
    }

    /** A refusal with the plain failure code "1". */
    Refusal(String message) {
        this("1", message);
    }
}
