/*
 * Hands out ResourceValue objects through three fixed getters and one indexed getter.
 */
package unnamed;

public interface Provider {
   ResourceValue getPrimary();

   ResourceValue getAt(int index);

   ResourceValue getSecondary();

   ResourceValue getTertiary();
}
