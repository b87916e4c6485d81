/*
 * Fetches an NPC definition from the cache, or else decodes file id of config group 20 and caches
 * the result.
 */
package unnamed;

/** Looks up NPC definitions, decoding each once and caching it. */
public class ModelLoader {

   public static EntityDef load(int id, int guard) {
      EntityDef definition = (EntityDef) EntityDef.cache.get(id);
      if (definition == null) {
         definition = new EntityDef();
         byte[] data = NpcDefinitions.configArchive.takeFile(20, id, null);
         // A missing file still yields a default, undecoded definition, and that is cached too.
         if (data != null) {
            definition.decode(new BitReader(data));
         }
         EntityDef.cache.put(definition, id);
      }
      return definition;
   }
}
