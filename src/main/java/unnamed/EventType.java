package unnamed;

/**
 * An item definition as the item lookups hand it out, with the shared caches of item icons
 * (spriteCache), of item definitions (current) and the font that writes stack sizes on icons.
 */
public class EventType extends ItemDefinition {
   public static LruCache current = new LruCache(64);
   public static LruCache spriteCache = new LruCache(64);
   public static Resource2 font;

   /**
    * The item's model for a stack of quantity: the model of the last stack variant whose amount
    * the quantity reaches, else its own model with its colours replaced. Null while not loaded.
    */
   public ModelData getModel(int quantity, byte guard) {
      if (this.stackVariantIds != null && quantity > 1) {
         int variant = -1;
         // Ten tiers, and the last qualifying tier wins. Amounts rising by tier therefore pick the
         // largest stack reached.
         for (int tier = 0; tier < 10; tier++) {
            // An amount of 0 marks an unused tier.
            if (this.stackVariantAmounts[tier] != 0 && quantity >= this.stackVariantAmounts[tier]) {
               variant = this.stackVariantIds[tier];
            }
         }
         if (variant != -1) {
            // The variant is asked for quantity 1, so it does not pick a variant of its own.
            return ItemDefinitionLoader.load(variant, 0).getModel(1, guard);
         }
      }
      return ModelStore.readModel(ItemDefinitions.modelsArchive, this.model, this.recolorFrom, this.recolorTo);
   }
}
